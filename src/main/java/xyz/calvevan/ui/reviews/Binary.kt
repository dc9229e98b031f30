/*
 * Renders a two-choice review card: the user drags the question text up or down, or taps one of
 * two answer buttons, to choose between a correct and an incorrect option placed at random top or
 * bottom. Drag deltas and taps write targetState and dragState. An effect keyed on dragState
 * slides the text to its resting place and grades the choice into answerState. A second effect
 * keyed on answerState plays a sound and a shake or Lottie animation, then reports 0 or 5 through
 * the common review state and onCompleted. A transition on targetState maps the choice to label
 * colors and to arrow and button alphas, and several pieces of per-question state are re-created
 * whenever the question text changes.
 */
package xyz.calvevan.ui.reviews

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import java.util.concurrent.ThreadLocalRandom
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.sin
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.theme.binaryGradientBottom
import xyz.calvevan.ui.theme.binaryGradientTop
import xyz.calvevan.ui.theme.grey400
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Expects item.reviewData to carry both binaryCorrect and binaryIncorrect; either being null
 * throws at the !! below. onCompleted receives 5 for a correct choice and 0 for a wrong one, only
 * after the matching feedback animation ends.
 */
@Composable
fun BinaryReview2(
    modifier: Modifier = Modifier,
    item: ReviewCardItem,
    visible: Boolean,
    onCompleted: (Int) -> Unit
) {
    val commonState = rememberReviewCommonState(item)
    // The collected question text doubles as the key that resets the per-question remembered state
    // below.
    val reviewText by commonState.questionText.collectAsState()
    // Randomly places the correct answer at the top or bottom; it is re-rolled only when
    // reviewData or the question text changes, so plain recompositions keep the same layout.
    val correctPositionType = remember(item.reviewData, reviewText) {
        if (ThreadLocalRandom.current().nextBoolean()) BinaryCorrectPosition.TOP else BinaryCorrectPosition.BOTTOM
    }
    // Text for the top button: the correct answer when it was placed at the top, otherwise the
    // incorrect one.
    val correctPositionText = remember(item.reviewData, correctPositionType, reviewText) {
        if (correctPositionType == BinaryCorrectPosition.TOP) item.reviewData.binaryCorrect!!
        else item.reviewData.binaryIncorrect!!
    }

    // Mirror of the top text for the bottom button, so one button shows binaryCorrect and the
    // other binaryIncorrect.
    val reversePositionText = remember(item.reviewData, correctPositionType, reviewText) {
        if (correctPositionType == BinaryCorrectPosition.BOTTOM) item.reviewData.binaryCorrect!!
        else item.reviewData.binaryIncorrect!!
    }
    // Vertical pixel offset of the question text, negative upward; the drag handler clamps it to
    // plus or minus parentHeightPx.
    val offset = remember(reviewText) { Animatable(0f) }
    // Height of the draggable box in pixels, filled by onSizeChanged; while it is still 0 every
    // drag clamps the offset back to 0.
    val parentHeightPx = remember { mutableStateOf(0) }

    // Which side the user is heading for; written by drag deltas and button taps, and read by the
    // grading effect and the transition.
    val targetState = remember(reviewText) { mutableStateOf(BinaryTargetStateValue.DEFAULT) }
    // Drag lifecycle flag whose change to STOPPED starts grading; the buttons set it too, so a tap
    // behaves like a finished drag.
    val dragState = remember(reviewText) { mutableStateOf(DragStateValue.NOT_STARTED) }


    val dragTransition = updateTransition(targetState, label = "DragTransition")

    // The top color keeps the top gradient unless BOTTOM is targeted; the bottom color mirrors
    // this, so a chosen side tints both labels with its own gradient.
    val topLabelColor = dragTransition.animateColor(
        transitionSpec = { tween() },
        label = "DragTransition"
    ) {
        when (it.value) {
            BinaryTargetStateValue.DEFAULT -> binaryGradientTop
            BinaryTargetStateValue.TOP -> binaryGradientTop
            BinaryTargetStateValue.BOTTOM -> binaryGradientBottom
        }
    }

    val bottomLabelColor = dragTransition.animateColor(
        transitionSpec = { tween() },
        label = "DragTransition"
    ) {
        when (it.value) {
            BinaryTargetStateValue.DEFAULT -> binaryGradientBottom
            BinaryTargetStateValue.TOP -> binaryGradientTop
            BinaryTargetStateValue.BOTTOM -> binaryGradientBottom
        }
    }

    // The arrow and button on the side not targeted fade to alpha 0, while both stay fully visible
    // in DEFAULT; these use the transition's default spec, unlike the tween colors.
    val topLabelAlpha by dragTransition.animateFloat(
        label = "DragTransition"
    ) {
        when (it.value) {
            BinaryTargetStateValue.DEFAULT -> 1f
            BinaryTargetStateValue.TOP -> 1f
            BinaryTargetStateValue.BOTTOM -> 0f
        }
    }

    val bottomLabelAlpha by dragTransition.animateFloat(
        label = "DragTransition"
    ) {
        when (it.value) {
            BinaryTargetStateValue.DEFAULT -> 1f
            BinaryTargetStateValue.TOP -> 0f
            BinaryTargetStateValue.BOTTOM -> 1f
        }
    }

    // Grade of the current question; DEFAULT means no side has been chosen yet.
    val answerState = remember(reviewText) { mutableStateOf(BinaryAnswerState.DEFAULT) }
    // Fades the question and arrows to 0 once an answer is graded; starts again at 1 for a new
    // question.
    val answerStateAlpha: Animatable<Float, AnimationVector1D> =
        remember(reviewText) { Animatable(1f) }
    // Progress from 0 to 1 of the wrong-answer shake applied to both buttons.
    val wrongAnswerShake: Animatable<Float, AnimationVector1D> =
        remember { Animatable(0f) }
    val coroutineScope = rememberCoroutineScope()
    // Restarts on every dragState change but only acts on STOPPED.
    LaunchedEffect(dragState.value) {
        if (dragState.value != DragStateValue.STOPPED) {
            return@LaunchedEffect
        }
        // Example: with an 800 px tall box, TOP gives -800 so the text slides fully off upward,
        // BOTTOM gives 800, and DEFAULT returns it to 0.
        val finalTarget = when (targetState.value) {
            BinaryTargetStateValue.DEFAULT -> 0
            BinaryTargetStateValue.BOTTOM -> parentHeightPx.value
            BinaryTargetStateValue.TOP -> parentHeightPx.value.unaryMinus()
        }.toFloat()
        offset.animateTo(finalTarget)
        // Grading waits for the slide to finish; a non-DEFAULT target on the same side as
        // correctPositionType is correct and the opposite side is wrong.
        answerState.value =
            if (targetState.value == BinaryTargetStateValue.TOP && correctPositionType == BinaryCorrectPosition.TOP) {
                BinaryAnswerState.CORRECT
            } else if (targetState.value == BinaryTargetStateValue.BOTTOM && correctPositionType == BinaryCorrectPosition.BOTTOM) {
                BinaryAnswerState.CORRECT
            } else if (targetState.value == BinaryTargetStateValue.DEFAULT) {
                BinaryAnswerState.DEFAULT
            } else {
                BinaryAnswerState.WRONG
            }
        if (answerState.value != BinaryAnswerState.DEFAULT) {
            answerStateAlpha.animateTo(0f)
        }
        // Resetting to NOT_STARTED is needed because the effect is keyed on the value: without it
        // the next STOPPED would equal the current value, the effect would not restart, and a
        // later drag or tap would never be graded.
        if (answerState.value == BinaryAnswerState.DEFAULT) {
            dragState.value = DragStateValue.NOT_STARTED
        }
    }

    // Drives the Lottie frame position; it reaches 1 over 1000 ms for a correct answer.
    val correctAnimationProgress = remember { Animatable(0f) }
    val soundEffects = LocalCalvevanSoundEffects.current
    val haptics = LocalCalvevanHaptics.current
    // Each branch suspends until its animation finishes before completing the common state and
    // notifying the caller, so onCompleted fires after the feedback has played.
    LaunchedEffect(answerState.value) {
        if (answerState.value == BinaryAnswerState.WRONG) {
            soundEffects.performSoundEffect(CalvevanSoundIds.FAILURE)
            // 500 ms of linear progress gives two full sine periods in the button offset below.
            wrongAnswerShake.animateTo(
                1f,
                tween(500, 0, LinearEasing)
            )
            commonState.complete(0)
            onCompleted(0)
        }
        if (answerState.value == BinaryAnswerState.CORRECT) {
            soundEffects.performSoundEffect(CalvevanSoundIds.CHIMES)
            correctAnimationProgress.animateTo(1f, tween(1_000))
            commonState.complete(5)
            onCompleted(5)
        }
    }
    // The two label colors are passed as the State objects returned by animateColor, not as
    // unwrapped values.
    ReviewBackground(
        modifier = modifier.fillMaxSize(),
        topLabelColor,
        bottomLabelColor,
        item = item,
        state = commonState,
        visible = visible,
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .weight(1f)
                .draggable(
                    orientation = Orientation.Vertical,
                    state = rememberDraggableState { delta ->
                        coroutineScope.launch {
                            // Each delta is applied in its own coroutine with snapTo, so the text
                            // follows the finger without animating.
                            val newOffset = offset.value + delta
                            // Example: height 800, offset 780, delta 40 gives 820, which exceeds
                            // 800, so the offset snaps to 800 with the drag's sign kept.
                            if (newOffset.absoluteValue > parentHeightPx.value.toFloat()) {
                                val sign = if (newOffset > 0) 1 else -1
                                offset.snapTo(parentHeightPx.value * sign.toFloat())
                            } else {
                                offset.snapTo(newOffset)
                            }
                            // Offsets within 150.5 px of the centre count as no choice; beyond
                            // that the sign picks the side, e.g. -200 targets TOP and 200 targets
                            // BOTTOM.
                            targetState.value = if (offset.value.absoluteValue <= 150.5) {
                                BinaryTargetStateValue.DEFAULT
                            } else if (offset.value > 0) {
                                BinaryTargetStateValue.BOTTOM
                            } else {
                                BinaryTargetStateValue.TOP
                            }
                            // The haptic tick fires on every delta, not only when the target
                            // changes.
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.TextHandleMove)
                        }
                    },
                    onDragStarted = {
                        dragState.value = DragStateValue.IN_PROGRESS
                    },
                    onDragStopped = {
                        dragState.value = DragStateValue.STOPPED
                    }
                )
                .onSizeChanged {
                    // Updates both the clamp limit and the slide distance whenever the box is
                    // resized.
                    parentHeightPx.value = it.height
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The column fades with answerStateAlpha, so the arrows vanish along with the question
            // after grading.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(answerStateAlpha.value),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Two weighted rows around a weighted spacer split the column into thirds; the up
                // arrow sits at the bottom of the top third and the down arrow at the top of the
                // bottom third.
                Row(
                    modifier = Modifier
                        .weight(1f),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_binary_arrow_up),
                        contentDescription = "background arrow up",
                        modifier = Modifier
                            .alpha(topLabelAlpha)
                    )
                }

                Spacer(Modifier.weight(1f))
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_binary_arrow_down),
                        contentDescription = "background arrow down",
                        modifier = Modifier
                            .alpha(bottomLabelAlpha)
                    )
                }
            }
            // From DEFAULT a tap chooses TOP and sets STOPPED as a drag would; when TOP is already
            // targeted it sets the target back to DEFAULT; when BOTTOM is targeted it does
            // nothing.
            OutlinedButton(
                onClick = {
                    when (targetState.value) {
                        BinaryTargetStateValue.DEFAULT -> {
                            targetState.value = BinaryTargetStateValue.TOP
                            dragState.value = DragStateValue.STOPPED
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                        }

                        BinaryTargetStateValue.BOTTOM -> {}
                        BinaryTargetStateValue.TOP -> {
                            targetState.value = BinaryTargetStateValue.DEFAULT
                            dragState.value = DragStateValue.STOPPED
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                        }
                    }
                },
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .graphicsLayer {
                        // translationX is 100 times sin(4πv): at v 0.125 it is 100 px, at 0.375 it
                        // is -100 px, and it ends at 0 when v reaches 1. It is skipped while v is
                        // 0, so the button keeps its place.
                        if (wrongAnswerShake.value > 0f)
                            translationX = 100 * (sin(wrongAnswerShake.value * PI * 4)).toFloat()
                    }
                    .padding(top = 10.dp)
                    .alpha(topLabelAlpha),
                shape = RoundedCornerShape(50),
                border = BorderStroke(2.dp, Color.White),
                colors = CalvevanButtonDefaults.buttonColors(
                    backgroundColor = grey400.copy(alpha = 0.3f),
                    contentColor = Color.White,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = Color.White,
                ),
            ) {
                // Shows whichever option was placed at the top.
                Text(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = Color.White,
                    text = correctPositionText,
                    style = MaterialTheme.typography.h2,
                    textAlign = TextAlign.Center
                )
            }

            // Mirror of the top button: it chooses BOTTOM from DEFAULT, returns to DEFAULT from
            // BOTTOM, and ignores taps while TOP is targeted.
            OutlinedButton(
                onClick = {
                    when (targetState.value) {
                        BinaryTargetStateValue.DEFAULT -> {
                            targetState.value = BinaryTargetStateValue.BOTTOM
                            dragState.value = DragStateValue.STOPPED
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                        }

                        BinaryTargetStateValue.BOTTOM -> {
                            targetState.value = BinaryTargetStateValue.DEFAULT
                            dragState.value = DragStateValue.STOPPED
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                        }

                        BinaryTargetStateValue.TOP -> {}
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .graphicsLayer {
                        // Same shake formula as the top button, so both buttons move together.
                        if (wrongAnswerShake.value > 0f)
                            translationX = 100 * (sin(wrongAnswerShake.value * PI * 4)).toFloat()
                    }
                    .padding(bottom = 10.dp)
                    .alpha(bottomLabelAlpha),
                shape = RoundedCornerShape(50),
                border = BorderStroke(2.dp, Color.White),
                colors = CalvevanButtonDefaults.buttonColors(
                    backgroundColor = grey400.copy(alpha = 0.3f),
                    contentColor = Color.White,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = Color.White,
                ),
            ) {
                // Shows whichever option was placed at the bottom.
                Text(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = Color.White,
                    text = reversePositionText,
                    style = MaterialTheme.typography.h2,
                    textAlign = TextAlign.Center,
                )
            }

            // The question follows the drag through translationY and fades out with the grade.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 10.dp)
                    .alpha(answerStateAlpha.value)
                    .graphicsLayer { translationY = offset.value },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier,
                    text = reviewText,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3
                )
            }
            // The Lottie overlay exists only while the answer is CORRECT; its frame comes from
            // correctAnimationProgress rather than from its own clock.
            if (answerState.value == BinaryAnswerState.CORRECT) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .fillMaxHeight(0.5f)
                        .align(Alignment.Center),
                    contentAlignment = Alignment.TopStart
                ) {
                    val composition by rememberLottieComposition(
                        spec = LottieCompositionSpec.RawRes(R.raw.lottie_binary_correct)
                    )
                    LottieAnimation(
                        composition = composition,
                        progress = { correctAnimationProgress.value },
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
    }
}
