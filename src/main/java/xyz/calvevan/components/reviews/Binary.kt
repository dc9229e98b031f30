/*
 * A two-choice review card: a question sits between two answer cards, and the user picks one by
 * dragging the question up or down or by tapping a card. The correct string is put on a random
 * side once. Each drag step goes through binaryDragDelta, which moves the question's offset and
 * updates which side it leans to. When the drag stops, or a card is tapped, one effect slides the
 * question off to that side or back to the centre and works out the answer. A second effect reacts
 * to the answer with sound, animation, containerState.setAnswered() and then onCompleted with
 * score 5 or 0.
 */
package xyz.calvevan.components.reviews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import xyz.calvevan.util.haptics.CalvevanHaptics
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.basic.spToDp
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.theme.R
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects
import java.util.concurrent.ThreadLocalRandom
import kotlin.math.sin

/**
 * Both top and bottom option can be selected by dragging a text field. Only one of them is the correct
 */
@Composable
fun Binary(
    modifier: Modifier = Modifier,
    question: String,
    correct: String,
    incorrect: String,
    fontStyle: TextStyle = MaterialTheme.calvevanTypography.h3b,
    questionStyle: TextStyle = MaterialTheme.calvevanTypography.h3a,
    containerState: ReviewContainerState2,
    onCompleted: (Int, String) -> Unit,
) {

    // The side is drawn once per composition by a coin flip and kept by remember, so the card
    // texts and the answer check below always agree on where the correct string is.
    val correctAt: BinaryCorrectPosition = remember {
        when (ThreadLocalRandom.current().nextBoolean()) {
            true -> BinaryCorrectPosition.TOP
            false -> BinaryCorrectPosition.BOTTOM
        }
    }
    // With no remember keys, both card texts are fixed at first composition and do not follow
    // later changes to correct or incorrect.
    val textTop: String = remember {
        when (correctAt) {
            BinaryCorrectPosition.TOP -> correct
            BinaryCorrectPosition.BOTTOM -> incorrect
        }
    }

    val textBottom: String = remember {
        when (correctAt) {
            BinaryCorrectPosition.TOP -> incorrect
            BinaryCorrectPosition.BOTTOM -> correct
        }
    }
    // Vertical offset of the question in pixels, where negative is up; both the drag steps and the
    // settle animation write it.
    val yState = remember { Animatable(0f) }
    // Height in pixels of the drag box, written by onSizeChanged. It is 0 until first layout,
    // which makes the drag threshold 0 and the settle distance 0.
    val windowHeight = remember { mutableIntStateOf(0) }
    // The side the question currently leans to. binaryDragDelta sets it during a drag, and a tap
    // sets it directly.
    val dragPosition = remember { mutableStateOf(BinaryTargetStateValue.DEFAULT) }
    // Drives the settle effect below: only a change to STOPPED makes it act.
    val draggableState = remember { mutableStateOf(DragStateValue.NOT_STARTED) }
    val answerState = remember { mutableStateOf(BinaryAnswerState.DEFAULT) }
    val transition = updateTransition(targetState = dragPosition, label = "DragTransition")

    // The top card and the up arrow fade out only while the question leans to the bottom. In
    // DEFAULT both cards stay fully visible.
    val topOptionAlpha by transition.animateFloat(
        label = "DragTransition",
        targetValueByState = {
            when (it.value) {
                BinaryTargetStateValue.DEFAULT -> 1f
                BinaryTargetStateValue.TOP -> 1f
                BinaryTargetStateValue.BOTTOM -> 0f
            }
        },
    )

    // This mirrors topOptionAlpha: the bottom card and the down arrow fade out only while the
    // question leans to the top.
    val bottomOptionAlpha by transition.animateFloat(
        label = "DragTransition",
        targetValueByState = {
            when (it.value) {
                BinaryTargetStateValue.DEFAULT -> 1f
                BinaryTargetStateValue.TOP -> 0f
                BinaryTargetStateValue.BOTTOM -> 1f
            }
        },
    )

    // Fades the question and arrows to 0 once an answer is given; flashTopOptionAnimation is a 0
    // to 1 progress that shakes both cards on a wrong answer.
    val alphaAnimation = remember { Animatable(1f) }
    val flashTopOptionAnimation = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // The effect relaunches on every change of draggableState, cancelling any running settle, but
    // it does nothing unless the new value is STOPPED.
    LaunchedEffect(key1 = draggableState.value) {
        if (draggableState.value != DragStateValue.STOPPED) return@LaunchedEffect
        // The question slides a full box height off toward the chosen side, or back to 0 with no
        // choice. For example, with a height of 1200 and BOTTOM it animates to 1200.
        val targetY = when (dragPosition.value) {
            BinaryTargetStateValue.DEFAULT -> 0f
            BinaryTargetStateValue.BOTTOM -> windowHeight.intValue.toFloat()
            BinaryTargetStateValue.TOP -> -windowHeight.intValue.toFloat()
        }
        yState.animateTo(targetY)
        // The answer is decided only after the slide finishes, so the feedback below starts once
        // the question has left.
        answerState.value = when {
            dragPosition.value == BinaryTargetStateValue.TOP && correctAt == BinaryCorrectPosition.TOP -> BinaryAnswerState.CORRECT
            dragPosition.value == BinaryTargetStateValue.BOTTOM && correctAt == BinaryCorrectPosition.BOTTOM -> BinaryAnswerState.CORRECT
            dragPosition.value == BinaryTargetStateValue.DEFAULT -> BinaryAnswerState.DEFAULT
            else -> BinaryAnswerState.WRONG
        }
        // A real choice fades the question and arrows out, which leaves only the cards for the
        // result feedback.
        if (answerState.value != BinaryAnswerState.DEFAULT) {
            alphaAnimation.animateTo(0f)
        }
        // With no choice, the state returns to NOT_STARTED so the next stop is again a change of
        // key and relaunches this effect; left at STOPPED, a later stop would not.
        if (answerState.value == BinaryAnswerState.DEFAULT) {
            draggableState.value = DragStateValue.NOT_STARTED
        }
    }

    val lottieProgress = remember { Animatable(0f) }

    val effects = LocalCalvevanSoundEffects.current
    val haptics = LocalCalvevanHaptics.current

    // This runs on each change of answer, and does nothing for DEFAULT. If the composable leaves
    // composition first, the effect is cancelled and onCompleted is not reached.
    LaunchedEffect(key1 = answerState.value) {
        if (answerState.value == BinaryAnswerState.WRONG) {
            // The container is marked answered before the sound and animation start, not after
            // they end.
            containerState.setAnswered()
            effects.performSoundEffect(CalvevanSoundIds.FAILURE)
            // The 500 ms shake runs to the end before the score of 0 and the incorrect string are
            // reported.
            flashTopOptionAnimation.animateTo(
                targetValue = 1f,
                animationSpec = tween(500, easing = LinearEasing)
            )
            onCompleted(0, incorrect)
        }
        if (answerState.value == BinaryAnswerState.CORRECT) {
            containerState.setAnswered()
            effects.performSoundEffect(CalvevanSoundIds.CHIMES)
            // The one-second Lottie playback finishes before the score of 5 and the correct string
            // are reported.
            lottieProgress.animateTo(1f, tween(1000))
            onCompleted(5, correct)
        }
    }

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        ReviewHeaderSpacing()
        // The box takes the rest of the column's height. Its measured height becomes windowHeight,
        // which sets both the quarter-height threshold and the slide distance.
        Box(
            modifier = Modifier
                .weight(1f)
                .draggable(
                    state = rememberDraggableState { delta ->
                        scope.launch {
                            // The draggable callback is not suspending while snapTo is, so each
                            // delta runs in its own coroutine on the remembered scope.
                            binaryDragDelta(
                                dragOffsetY = yState,
                                floatAmount = delta,
                                windowSizeVertical = windowHeight,
                                dragTargetState = dragPosition,
                                hapticFeedback = haptics,
                            )
                        }
                    },
                    orientation = Orientation.Vertical,
                    onDragStarted = {
                        draggableState.value = DragStateValue.IN_PROGRESS
                    },
                    onDragStopped = {
                        draggableState.value = DragStateValue.STOPPED
                    }
                )
                .onSizeChanged { composableSize ->
                    windowHeight.intValue = composableSize.height
                }

        ) {
            // Background arrows
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(alphaAnimation.value)
                , horizontalAlignment = Alignment.CenterHorizontally) {
                // Weights of 1, 0.8 and 1 keep the arrows against the central gap, the up arrow
                // bottom-aligned above it and the down arrow top-aligned below it.
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Bottom) {
                    Image(
                        painter = painterResource(id = R.drawable.img_binary_arrow_up),
                        contentDescription = "background arrow up",
                        modifier = Modifier
                            .alpha(topOptionAlpha),
                    )
                }
                Spacer(modifier = Modifier.weight(0.8f))
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) {
                    // The up-arrow drawable is reused for the down arrow by flipping it, so only
                    // one image resource is needed.
                    Image(
                        painter = painterResource(id = R.drawable.img_binary_arrow_up),
                        contentDescription = "background arrow down",
                        modifier = Modifier
                            .alpha(bottomOptionAlpha)
                            // rotate arrow 180 degrees
                            .graphicsLayer { rotationX = 180f },
                    )
                }
            }

            // Top option
            Surface(
                onClick = {
                    dragPosition.value = BinaryTargetStateValue.TOP
                    draggableState.value = DragStateValue.STOPPED
                    haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .graphicsLayer {
                        // The shake offset is 15dp times sin(progress × 20). At progress 0 there
                        // is no offset. Over 0 to 1 the argument sweeps 20 radians, about three
                        // full swings, and at 1 it ends at sin(20) ≈ 0.91, about 13.7dp.
                        translationX = 15.dp.toPx() * sin((flashTopOptionAnimation.value * 20).toDouble())
                            .toFloat()
                    }
                    .padding(top = dimensionResource(id = R.dimen.padding_vertical_20))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32))
                    .alpha(topOptionAlpha),
                shape = MaterialTheme.shapes.large,
                color = ReviewColorTokens.BinaryOptionContainerColor,
                contentColor = ReviewColorTokens.BinaryOptionContentColor,
            ) {
                // The minimum height fits two lines of fontStyle plus the vertical padding on both
                // sides, so one-line and two-line answers give equal cards. For example, a 28sp
                // line height gives 56dp plus twice padding_vertical_16.
                Box(
                    modifier = Modifier
                        .defaultMinSize(minHeight = fontStyle.lineHeight.spToDp() * 2 + dimensionResource(id = R.dimen.padding_vertical_16) * 2)
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.padding_horizontal_24),
                            vertical = dimensionResource(id = R.dimen.padding_vertical_16)
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = textTop,
                        style = fontStyle.rememberScaledFont(LocalCalvevanSessionFontScale.current),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // Bottom option
            Surface(
                onClick = {
                    dragPosition.value = BinaryTargetStateValue.BOTTOM
                    draggableState.value = DragStateValue.STOPPED
                    haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .graphicsLayer {
                        // This uses the same progress and formula as the top card, so both cards
                        // shake together in step.
                        translationX = 15.dp.toPx() * sin((flashTopOptionAnimation.value * 20).toDouble())
                            .toFloat()
                    }
                    .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_20))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32))
                    .alpha(bottomOptionAlpha),
                shape = MaterialTheme.shapes.large,
                color = ReviewColorTokens.BinaryOptionContainerColor,
                contentColor = ReviewColorTokens.BinaryOptionContentColor,
            ) {
                // This uses the same two-line minimum height as the top card, so the two cards
                // match in size.
                Box(
                    modifier = Modifier
                        .defaultMinSize(minHeight = fontStyle.lineHeight.spToDp() * 2 + dimensionResource(id = R.dimen.padding_vertical_16) * 2)
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.padding_horizontal_24),
                            vertical = dimensionResource(id = R.dimen.padding_vertical_16)
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = textBottom,
                        style = fontStyle.rememberScaledFont(LocalCalvevanSessionFontScale.current),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // Question
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32))
                    .alpha(alphaAnimation.value)
                    .graphicsLayer {
                        // Reading yState.value inside graphicsLayer moves the question on each
                        // drag step and animation frame by translation alone, without a new layout
                        // pass.
                        translationY = yState.value
                    }
            ) {
                Text(
                    text = question,
                    color = MaterialTheme.calvevanColorScheme.onPathwayColor,
                    textAlign = TextAlign.Center,
                    style = questionStyle.rememberScaledFont(LocalCalvevanSessionFontScale.current)
                )
            }
            // The Lottie view exists only once the answer is CORRECT. Its frames follow
            // lottieProgress, which the answer effect animates.
            if (answerState.value == BinaryAnswerState.CORRECT) {
                // correct answer animation
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .fillMaxHeight(0.5f)
                        .align(Alignment.Center)
                ) {
                    // The composition loads from a raw resource and is null until it is ready;
                    // LottieAnimation draws nothing until then.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(
                            xyz.calvevan.compose_components.R.raw.lottie_binary_correct
                        )
                    )

                    // FillWidth scales the animation to the box's width, which is 80% of the drag
                    // area's width.
                    LottieAnimation(
                        composition = composition,
                        progress = { lottieProgress.value },
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
    }
}

/**
 * Moves the question by one drag step; past a quarter of the height up or down it leans to the
 * top or bottom option (with a haptic tick when the side changes), otherwise to neither.
 */
private suspend fun binaryDragDelta(
    dragOffsetY: Animatable<Float, AnimationVector1D>,
    floatAmount: Float,
    windowSizeVertical: MutableIntState,
    dragTargetState: MutableState<BinaryTargetStateValue>,
    hapticFeedback: CalvevanHaptics,
) {
    // The delta is added to the current offset and applied by snapTo with no animation, so the
    // question follows the finger directly.
    val offset = dragOffsetY.value + floatAmount
    dragOffsetY.snapTo(offset)
    // The threshold is a quarter of the box height. At a height of 800 it is 200: an offset of
    // −250 gives TOP, 150 gives DEFAULT and 200 gives BOTTOM.
    val threshold = windowSizeVertical.intValue / 4f
    val target = when {
        offset <= -threshold -> BinaryTargetStateValue.TOP
        offset >= threshold -> BinaryTargetStateValue.BOTTOM
        else -> BinaryTargetStateValue.DEFAULT
    }
    // Writing and vibrating only on a change of side gives one tick per crossing, not one per
    // delta.
    if (target != dragTargetState.value) {
        dragTargetState.value = target
        hapticFeedback.performHapticFeedback(CalvevanHapticFeedbackType.TextHandleMove)
    }
}
