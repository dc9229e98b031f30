package xyz.calvevan.ui.prepost

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.calvevan.R
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.reviews.BinaryAnswerState
import xyz.calvevan.ui.reviews.BinaryCorrectPosition
import xyz.calvevan.ui.reviews.BinaryTargetStateValue
import xyz.calvevan.ui.reviews.DragStateValue
import xyz.calvevan.ui.theme.grey400
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import java.util.concurrent.ThreadLocalRandom
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch

// Binary question card: the question is dragged up or down (or an answer button is tapped)
// to pick one of the two answers, shown in random order.
@Composable
private fun BinaryChoice(
    modifier: Modifier,
    item: ReviewCardItem,
    answer: (correct: Int, witeout: Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val hapticFeedback = LocalCalvevanHaptics.current

    val binaryData = item.reviewData

    // Picks one question text at random each time binaryData changes and keeps it across
    // recompositions. The !! throws if binaryQuestion is null, and random() throws if the list is
    // empty.
    val binaryQuestion = remember(binaryData) { binaryData.binaryQuestion!!.random() }

    // The correct answer's position is drawn once per binaryData, so the answer order stays fixed
    // while the same card is shown.
    val correctAnswerPosition = remember(binaryData) {
        if (ThreadLocalRandom.current().nextBoolean()) {
            BinaryCorrectPosition.TOP
        } else {
            BinaryCorrectPosition.BOTTOM
        }
    }

    // The two answers are always opposite: whichever slot holds binaryCorrect, the other holds
    // binaryIncorrect. The !! throws if either is null.
    val topAnswer = remember(binaryData, correctAnswerPosition) {
        if (correctAnswerPosition == BinaryCorrectPosition.TOP) {
            binaryData.binaryCorrect!!
        } else {
            binaryData.binaryIncorrect!!
        }
    }

    val bottomAnswer = remember(binaryData, correctAnswerPosition) {
        if (correctAnswerPosition == BinaryCorrectPosition.BOTTOM) {
            binaryData.binaryCorrect!!
        } else {
            binaryData.binaryIncorrect!!
        }
    }

    // Keyed on binaryData so a new card starts centred. maxOffsetPx is not keyed; it keeps the
    // last measured height until onSizeChanged runs again.
    val animatedOffsetPx = remember(binaryData) { Animatable(0f) }
    val maxOffsetPx = remember { mutableStateOf(0) }

    val targetState = remember(binaryData) { mutableStateOf(BinaryTargetStateValue.DEFAULT) }
    val dragState = remember(binaryData) { mutableStateOf(DragStateValue.NOT_STARTED) }
    val answerState = remember(binaryData) { mutableStateOf(BinaryAnswerState.DEFAULT) }

    // While moving toward one side, the opposite arrow and its answer button fade out. In DEFAULT,
    // both stay visible.
    val animateArrowsTransition = updateTransition(targetState, label = "DragTransition")
    val animatedUpArrowAlpha by animateArrowsTransition
        .animateFloat(
            label = "DragTransition",
            targetValueByState = {
                when (it.value) {
                    BinaryTargetStateValue.TOP,
                    BinaryTargetStateValue.DEFAULT -> 1f
                    BinaryTargetStateValue.BOTTOM -> 0f
                }
            }
        )
    val animatedDownArrowAlpha by animateArrowsTransition
        .animateFloat(
            label = "DragTransition",
            targetValueByState = {
                when (it.value) {
                    BinaryTargetStateValue.DEFAULT,
                    BinaryTargetStateValue.BOTTOM -> 1f
                    BinaryTargetStateValue.TOP -> 0f
                }
            }
        )

    val animatedAnswerAlpha = remember { Animatable(1f) }
    // Restarts whenever dragState changes, but only a change to STOPPED does any work. That covers
    // both a drag release and a button tap.
    LaunchedEffect(dragState.value) {
        if (dragState.value != DragStateValue.STOPPED) return@LaunchedEffect

        val targetOffset = when (targetState.value) {
//            For both top and bottom answer moves question out of the screen
//            In case of top answer it will be -height, in case of bottom answer +height
            BinaryTargetStateValue.TOP -> -maxOffsetPx.value.toFloat()
            BinaryTargetStateValue.BOTTOM -> maxOffsetPx.value.toFloat()
            BinaryTargetStateValue.DEFAULT -> 0f
        }

        // Suspends until the question reaches the edge or the centre, so the answer is judged only
        // after the move finishes.
        animatedOffsetPx.animateTo(targetOffset)

        answerState.value = when {
            targetState.value == BinaryTargetStateValue.TOP &&
                    correctAnswerPosition == BinaryCorrectPosition.TOP -> {
                BinaryAnswerState.CORRECT
            }
            targetState.value == BinaryTargetStateValue.BOTTOM &&
                    correctAnswerPosition == BinaryCorrectPosition.BOTTOM -> {
                BinaryAnswerState.CORRECT
            }
            targetState.value == BinaryTargetStateValue.DEFAULT -> {
                BinaryAnswerState.DEFAULT
            }
            else -> BinaryAnswerState.WRONG
        }

        // Resets to NOT_STARTED so that the next release sets STOPPED again as a real change and
        // relaunches this effect.
        if (answerState.value == BinaryAnswerState.DEFAULT) {
            dragState.value = DragStateValue.NOT_STARTED
        }

        if (answerState.value == BinaryAnswerState.DEFAULT) return@LaunchedEffect

        // Fades the question out before reporting, so the answer callback runs only after the card
        // has visibly gone.
        animatedAnswerAlpha.animateTo(0f)

        when (answerState.value) {
            // The first argument counts correct answers and the second counts wrong ones, so (1,
            // 0) is correct and (0, 1) is wrong.
            BinaryAnswerState.CORRECT -> answer(1, 0)
            BinaryAnswerState.WRONG -> answer(0, 1)
            else -> return@LaunchedEffect
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drag range is the height of this Box, as set by onSizeChanged. The question travels
        // at most one full height up or down.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .draggable(
                    state = rememberDraggableState {
                        // snapTo is a suspend function, so each drag delta is applied in a
                        // coroutine.
                        coroutineScope.launch {
                            val liveCurrentState = targetState.value
                            // Once an edge has been reached, the next drag event drops the choice
                            // and restarts from the centre before adding the new delta.
                            if (liveCurrentState != BinaryTargetStateValue.DEFAULT) {
                                targetState.value = BinaryTargetStateValue.DEFAULT
                                animatedOffsetPx.snapTo(0f)
                            }

                            // Keeps the offset within [-max, max]. For example, with a height of
                            // 800, an offset of 780 and a delta of 50, the result is 800 rather
                            // than 830.
                            animatedOffsetPx.snapTo(
                                targetValue = max(
                                    min(
                                        animatedOffsetPx.value + it,
                                        maxOffsetPx.value.toFloat()
                                    ),
                                    -maxOffsetPx.value.toFloat()
                                )
                            )

                            // Negative offsets move up, so reaching -max selects the top answer
                            // and +max selects the bottom one. Anything between the edges leaves
                            // the target unchanged.
                            if (animatedOffsetPx.value <= -maxOffsetPx.value) {
                                targetState.value = BinaryTargetStateValue.TOP
                                hapticFeedback.performHapticFeedback(CalvevanHapticFeedbackType.confirm)
                            } else if (animatedOffsetPx.value >= maxOffsetPx.value) {
                                targetState.value = BinaryTargetStateValue.BOTTOM
                                hapticFeedback.performHapticFeedback(CalvevanHapticFeedbackType.confirm)
                            }
                        }
                    },
                    orientation = Orientation.Vertical,
                    onDragStopped = { dragState.value = DragStateValue.STOPPED },
                    onDragStarted = { dragState.value = DragStateValue.IN_PROGRESS }
                )
                .onSizeChanged { maxOffsetPx.value = it.height }
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.Bottom
                ) {
                    Image(
                        modifier = Modifier.alpha(animatedUpArrowAlpha),
                        painter = painterResource(id = R.drawable.img_binary_arrow_up),
                        contentDescription = "background arrow up"
                    )
                }

                Spacer(modifier = Modifier.weight(1f))

                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        modifier = Modifier.alpha(animatedDownArrowAlpha),
                        painter = painterResource(id = R.drawable.img_binary_arrow_down),
                        contentDescription = "background arrow down"
                    )
                }

            }

            // A tap sets the target before STOPPED, so the effect slides the question off toward
            // this side exactly as a release at the edge would.
            OutlinedButton(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 10.dp)
                    .alpha(animatedUpArrowAlpha),
                shape = RoundedCornerShape(50),
                onClick = {
                    targetState.value = BinaryTargetStateValue.TOP
                    dragState.value = DragStateValue.STOPPED
                    hapticFeedback.performHapticFeedback(CalvevanHapticFeedbackType.confirm)
                },
                border = BorderStroke(2f.dp, Color.White),
                colors = CalvevanButtonDefaults.buttonColors(
                    backgroundColor = grey400.copy(alpha = 0.3f),
                    contentColor = Color.White,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = Color.White
                )
            ) {
                Text(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(id = R.dimen.standard_padding),
                        vertical = dimensionResource(id = R.dimen.small_padding),
                    ),
                    textAlign = TextAlign.Center,
                    text = topAnswer,
                    style = MaterialTheme.typography.h5
                )
            }

            OutlinedButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp)
                    .alpha(animatedDownArrowAlpha),
                shape = RoundedCornerShape(50),
                onClick = {
                    targetState.value = BinaryTargetStateValue.BOTTOM
                    dragState.value = DragStateValue.STOPPED
                    hapticFeedback.performHapticFeedback(CalvevanHapticFeedbackType.confirm)
                },
                border = BorderStroke(2f.dp, Color.White),
                colors = CalvevanButtonDefaults.buttonColors(
                    backgroundColor = grey400.copy(alpha = 0.3f),
                    contentColor = Color.White,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = Color.White
                )
            ) {
                Text(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(id = R.dimen.standard_padding),
                        vertical = dimensionResource(id = R.dimen.small_padding),
                    ),
                    textAlign = TextAlign.Center,
                    text = bottomAnswer,
                    style = MaterialTheme.typography.h5
                )
            }

            // translationY moves the question at draw time, so the drag offset does not change the
            // layout.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 10.dp)
                    .alpha(animatedAnswerAlpha.value)
                    .graphicsLayer { translationY = animatedOffsetPx.value }
            ) {
                Text(
                    text = binaryQuestion,
                    color = Color.White,
                    style = MaterialTheme.typography.h3,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Reports the current answerState. If nothing was chosen, it reports (0, 0), neither
        // correct nor wrong.
        StandardButton(
            Modifier
                .fillMaxWidth(0.6f)
                .padding(vertical = dimensionResource(id = R.dimen.standard_padding)),
            {
                when (answerState.value) {
                    BinaryAnswerState.CORRECT -> answer(1, 0)
                    BinaryAnswerState.WRONG -> answer(0, 1)
                    BinaryAnswerState.DEFAULT -> answer(0, 0)
                }
            },
            stringResource(id = R.string.btn_do_not_know)
        )
    }
}
