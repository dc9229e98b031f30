/*
 * Renders one pre/post test card as a binary-choice, multiple-choice or match-pairs widget, chosen
 * by the item's render type, and reports the outcome through answer(correct, wrong). Each widget
 * makes its random picks (question text, answer order, option subset) inside remember blocks keyed
 * on item.reviewData. Those picks therefore stay fixed across recompositions and are drawn anew
 * only for a new item. Match pairs reads and updates MatchPairState flows, and multiple choice
 * keeps its selection in local state. Binary choice links drag deltas, an offset Animatable and a
 * LaunchedEffect keyed on the drag phase, and reports counts such as (1,0) for a correct pick.
 */
package xyz.calvevan.ui.prepost

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.ui.common.StandardButton
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import xyz.calvevan.ui.reviews.ReviewQuestionFixedHeight
import xyz.calvevan.ui.reviews.matchPairs.MatchPairState
import xyz.calvevan.ui.reviews.matchPairs.SelectedState
import xyz.calvevan.ui.reviews.matchPairs.rememberPairState
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.draw.clip
import xyz.calvevan.components.basic.AutoResizeText
import xyz.calvevan.ui.theme.calvevanShapes
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.alpha
import xyz.calvevan.ui.reviews.multichoice.MCAnswerOptionData
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import xyz.calvevan.ui.common.CalvevanButtonDefaults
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

// Chooses the review widget for the item's render type; unknown types get a fallback screen.
@Composable
fun PrePostTestReview(modifier: Modifier, item: ReviewCardItem, answer: (Int, Int) -> Unit) {
    // White is provided as the default content colour, so Material Text in any branch draws white
    // unless it is given a colour of its own.
    CompositionLocalProvider(value = LocalContentColor provides Color.White) {
        // Every branch receives the same callback, whose two arguments are counts of correct and
        // wrong answers for this card.
        when (item.renderType) {
            ReviewType.BINARY_CHOICE -> BinaryChoice(modifier, item, answer)
            ReviewType.MULTIPLE_CHOICE -> MultiChoice(modifier, item, answer)
            ReviewType.MATCH_PAIRS -> MatchPairs(modifier, item, answer)
            else -> UnsupportedType(modifier, answer)
        }
    }
}

@Composable
private fun UnsupportedType(
    modifier: Modifier,
    answer: (Int, Int) -> Unit
) {
    // The weighted spacers at the top and bottom take equal shares of the free height, which
    // centres the message and button vertically.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(R.string.pre_post_unsupported_question_type),
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.large_padding) * 2))

        // The button reports (0,0), so the card is passed over without counting anything as
        // correct or wrong.
        StandardButton(
            modifier = Modifier.fillMaxWidth(0.7f),
            onClick = { answer(0,0) },
            text = stringResource(R.string.btn_next)
        )

        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
private fun MatchPairs(modifier : Modifier, item : ReviewCardItem, answer : (Int, Int) -> Unit) {
    // One question text is picked at random once per reviewData and kept across recompositions.
    // The !! throws if the item carries no match-pairs questions.
    val q = remember(item.reviewData) { item.reviewData.matchPairsQuestion!!.random() }
    val pairs = item.reviewData.matchPairsPairs
    // A null pair list is replaced with an empty list before it is handed to rememberPairState.
    val pairState = rememberPairState(pairs ?: emptyList())
    // The completed count is collected as state so that the button label below recomposes each
    // time the count changes.
    val currentCompletedCount = pairState.currentCompletedCount.collectAsState()

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        ReviewQuestionFixedHeight(Modifier.weight(1f), q)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_padding)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painterResource(R.drawable.img_match_pair_arrows),
                "left-right-arrows",
                modifier = Modifier.height(dimensionResource(R.dimen.icon_medium))
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        // Each pair index gets one row of weight 1f, so the rows share the remaining height
        // equally; with four pairs, each row takes a quarter.
        repeat(pairState.pairCount) { i ->
            MatchPairRow(
                Modifier
                    .weight(1f)
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                    .padding(bottom = dimensionResource(R.dimen.standard_padding))
                    ,
                pairState,
                i
            )
        }
        val buttonText = when {
            currentCompletedCount.value == 0 -> R.string.btn_do_not_know_any
            currentCompletedCount.value < pairState.pairCount -> R.string.btn_all_i_know
            else -> R.string.btn_next
        }
        // Only the left column is inspected on click. MATCHED and MATCHED_PREVIOUSLY count as
        // correct, WRONG counts as wrong, and any other state counts as neither. For example, left
        // states MATCHED, WRONG, DEFAULT and MATCHED_PREVIOUSLY give answer(2, 1).
        StandardButton(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .padding(vertical = dimensionResource(R.dimen.standard_padding)),
            onClick = {
                val correct = pairState.left.value.count { it.selectedState == SelectedState.MATCHED || it.selectedState == SelectedState.MATCHED_PREVIOUSLY }
                val wrong = pairState.left.value.count { it.selectedState == SelectedState.WRONG }
                answer(correct, wrong)
            },
            text = stringResource(buttonText)
        )
    }
}

@Composable
private fun MatchPairRow(
    modifier: Modifier = Modifier,
    state: MatchPairState,
    index: Int
) {
    // Both columns are collected as state, so a select() that emits new lists recomposes the row
    // with the current text and selection state.
    val leftBoxes by state.left.collectAsState()
    val rightBoxes by state.right.collectAsState()

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The index picks this row's left entry, and the click handler passes the entry read
        // during this composition to state.select.
        MatchPairBox(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            text = leftBoxes[index].text,
            style = leftBoxes[index].selectedState,
            onClick = {
                state.select(
                    leftBoxes[index]
                )
            }
        )

        Spacer(
            modifier = Modifier.width(dimensionResource(R.dimen.standard_padding))
        )

        // The right cell mirrors the left one, reading the same index from the right column.
        MatchPairBox(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            text = rightBoxes[index].text,
            style = rightBoxes[index].selectedState,
            onClick = {
                state.select(
                    rightBoxes[index]
                )
            }
        )
    }
}

// Draws a bordered, clickable box whose border and fill colours animate with the
// selected state, and places the centred text inside it.
@Composable
private fun MatchPairBox(
    modifier: Modifier,
    text: String,
    style: SelectedState,
    onClick: () -> Unit
) {

    // A single transition drives both colours, so the border and the fill animate together
    // whenever style changes.
    val transition = updateTransition(style, label = "match-pair-box")

    // The border is 0.2-alpha white only in DEFAULT and 0.4-alpha white in every other state.
    val borderColor by transition.animateColor(label = "border-color") { state ->
        when (state) {
            SelectedState.DEFAULT -> Color.White.copy(alpha = 0.2f)
            else -> Color.White.copy(alpha = 0.4f)
        }
    }

    // The fill is 0.15-alpha white in DEFAULT; SELECTED and all remaining states share 0.4 alpha.
    val borderColourChange by transition.animateColor(label = "border-color") { state ->
        when (state) {
            SelectedState.DEFAULT -> Color.White.copy(alpha = 0.15f)
            SelectedState.SELECTED -> Color.White.copy(alpha = 0.4f)
            else -> Color.White.copy(alpha = 0.4f)
        }
    }

    val borderWidth = dimensionResource(id = R.dimen.border_standard)
    val matchPairBoxShape = MaterialTheme.calvevanShapes.matchPairBoxShape

    // The border is drawn before the clip, so it is not cut by it. Clipping then keeps the
    // background and the click ripple inside the same shape.
    val boxModifier = modifier
        .border(borderWidth, borderColor, matchPairBoxShape)
        .clip(matchPairBoxShape)
        .background(borderColourChange, matchPairBoxShape)
        .clickable { onClick() }

    Box(
        boxModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) places the text in the middle of the box, overriding the box's TopStart
        // default for this child.
        AutoResizeText(
            text = AnnotatedString(text),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(dimensionResource(id = R.dimen.small_padding)),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun MultiChoice(
    modifier: Modifier,
    item: ReviewCardItem,
    answer: (correct: Int, mistake: Int) -> Unit,
) {
    // The string is read here because stringResource is composable and cannot be called inside the
    // remember calculation below.
    val doNotKnow = stringResource(id = R.string.multi_choice_option_do_not_know)
    // The question text is drawn at random once per reviewData; !! throws if none are present.
    val question = remember(item.reviewData) { item.reviewData.multiChoiceQuestion!!.random() }
    // The selection starts as null and resets to null whenever reviewData changes.
    val selectedOption = remember(item.reviewData) { mutableStateOf<MCAnswerOptionData?>(null) }
    // The transition tracks only whether any option is chosen, so the button fades from alpha 0 to
    // 1 on the first selection and stays visible afterwards.
    val transition = updateTransition(targetState = selectedOption.value != null, "ButtonTransition")
    val buttonAlpha by transition.animateFloat(label = "alpha") { selected ->
        if (selected) 1f else 0f
    }
    // The option list is built once per reviewData. It takes one random correct answer and up to
    // three incorrect ones, picked as a prefix of a shuffled copy, then shuffles them together and
    // appends don't-know. With 5 incorrect answers, 3 are taken and the indices run 0..4 with
    // don't-know at 4. With 2 incorrect, 4 options result and don't-know sits at 3.
    val answerOptions = remember(item.reviewData) {
        val correctOptions =
            listOf(MCAnswerOptionData(0, item.reviewData.multiChoiceCorrect!!.random(), true))
        val incorrectOptions =
            item.reviewData.multiChoiceIncorrect!!.shuffled()
                .subList(0, 3.coerceAtMost(item.reviewData.multiChoiceIncorrect.size))
                .map { MCAnswerOptionData(0, it, false) }
        // Don't-know is marked as not correct, like a wrong answer; only its final index tells it
        // apart from one.
        val dontKnow = MCAnswerOptionData(0, doNotKnow, false)

        // The "don't know" option always stays last
        mutableStateOf<List<MCAnswerOptionData>>(
            ((correctOptions + incorrectOptions).shuffled() + dontKnow).mapIndexed { index, option ->
                option.copy(
                    index = index,
                )
            }
        )
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        ReviewQuestionFixedHeight(
            modifier = Modifier.weight(1f),
            text = question
        )
        // Weight 3 against the question's weight 1 gives the options three quarters of the height
        // left over, and the column scrolls if they overflow it.
        Column(
            modifier = Modifier
                .weight(3f)
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(0.8f),
            horizontalAlignment = Alignment.Start
        ) {
            answerOptions.value.forEach {
                // Each entry carries its own index after mapIndexed, so the entries are told apart
                // even when two option texts are the same.
                val isSelected = selectedOption.value == it
                MultiChoiceOption(
                    selected = isSelected,
                    onClick = { selectedOption.value = it },
                    text = it.text
                )
            }
        }
        // Until an option is chosen the button has alpha 0 but is still laid out and clickable.
        // The let makes a click with no selection do nothing.
        StandardButton(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .alpha(buttonAlpha)
                .padding(
                    vertical = dimensionResource(id = R.dimen.standard_padding)
                ),
            onClick = {
                selectedOption.value?.let {
                    // With five options: picking the correct one gives (1,0), a wrong one at index
                    // 2 gives (0,1), and don't-know at index 4 (the lastIndex) gives (0,0).
                    val isCorrect = if (it.correct) 1 else 0
                    // Picking "don't know" (the last option) doesn't count as a mistake
                    val isIncorrect =
                        if (!it.correct && (it.index != answerOptions.value.lastIndex)) 1 else 0
                    answer(isCorrect, isIncorrect)
                }
            },
            text = stringResource(id = R.string.btn_next)
        )
    }
}

@Composable
private fun MultiChoiceOption(selected: Boolean, onClick: () -> Unit, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The selected and unselected colours are both onSurface, so selection shows only through
        // the radio button's inner dot.
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = Material3Theme.colorScheme.onSurface,
                unselectedColor = Material3Theme.colorScheme.onSurface
            )
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.standard_padding)))
        // The label sits after a standard-padding gap and takes the same onSurface colour as the
        // radio button.
        Material3Text(
            text = text,
            style = Material3Theme.typography.bodySmall,
            color = Material3Theme.colorScheme.onSurface
        )
    }
}

// One selectable multiple-choice row: a ringed circle whose white fill fades in
// with the selected state, followed by the option text.
@Composable
private fun RingedMultiChoiceOption(selected: Boolean, select: () -> Unit, text: String) {
    val transition = updateTransition(selected, label = "SelectedTransition")
    // Fill alpha runs from 0 when unselected to 1 when selected.
    val alpha by transition.animateFloat(label = "alpha") { state -> if (state) 1f else 0f }
    // A remembered interaction source with a null indication makes the whole row clickable without
    // a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 10.dp)
        .clickable(indication = null, interactionSource = interactionSource) {
            select()
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        // A 60dp box with 10dp padding on every side leaves a 40dp area for the circle.
        Box(modifier = Modifier
            .size(60.dp)
            .padding(10.dp)) {
            // A white circle is drawn, inset by 2dp, and then filled with the fixed colour,
            // leaving a 2dp white ring around a 36dp disc.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color.White, CircleShape)
                .padding(2.dp)
                .background(color = Color(0xFF2D7DAD), shape = CircleShape))
            // This overlay covers the full 40dp circle in white, fading in as alpha rises to 1.
            Box(modifier = Modifier
                .fillMaxSize()
                .alpha(alpha)
                .background(Color.White, CircleShape))
        }
        // The option text follows the circle in h5 style.
        Text(text, style = MaterialTheme.typography.h5)
    }
}

// Binary question card: the question is dragged up or down (or an answer button is tapped)
// to pick one of the two answers, shown in random order.
@Composable
private fun BinaryChoice(
    modifier: Modifier,
    item: ReviewCardItem,
    answer: (correct: Int, wrong: Int) -> Unit
) {
    // The scope launches offset updates from the drag callback, which is not itself a coroutine.
    val coroutineScope = rememberCoroutineScope()
    val hapticFeedback = LocalCalvevanHaptics.current

    val binaryData = item.reviewData

    // The question text is picked at random once per item.
    val binaryQuestion = remember(binaryData) { binaryData.binaryQuestion!!.random() }

    // A coin flip, fixed per item, decides whether the correct answer goes in the top slot or the
    // bottom slot.
    val correctAnswerPosition = remember(binaryData) {
        if (ThreadLocalRandom.current().nextBoolean()) {
            BinaryCorrectPosition.TOP
        } else {
            BinaryCorrectPosition.BOTTOM
        }
    }

    // The top slot shows the correct text when the flip chose TOP and the incorrect text
    // otherwise; bottomAnswer below is the complement.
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

    // This is the question's vertical offset in pixels: 0 is centred and negative values move it
    // up.
    val animatedOffsetPx = remember(binaryData) { Animatable(0f) }
    // This value is not keyed, so it keeps the last measured height of the drag area set by
    // onSizeChanged. That height is both the drag distance that counts as an answer and how far
    // the question flies off.
    val maxOffsetPx = remember { mutableStateOf(0) }

    // These three states reset per item. targetState holds which edge was reached, dragState holds
    // the gesture phase and keys the effect below, and answerState holds the resolved result.
    val targetState = remember(binaryData) { mutableStateOf(BinaryTargetStateValue.DEFAULT) }
    val dragState = remember(binaryData) { mutableStateOf(DragStateValue.NOT_STARTED) }
    val answerState = remember(binaryData) { mutableStateOf(BinaryAnswerState.DEFAULT) }

    val animateArrowsTransition = updateTransition(targetState, label = "DragTransition")
    // The up arrow and the top button share this alpha, fading out only when BOTTOM is chosen; the
    // down arrow and the bottom button fade when TOP is chosen. Both are visible in DEFAULT.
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

    // The question's alpha is faded to 0 once an answer resolves and before it is reported.
    val animatedAnswerAlpha = remember(binaryData) { Animatable(1f) }
    // The effect relaunches on every change of dragState.value but acts only on STOPPED, which is
    // set when a drag is released or an answer button is tapped.
    LaunchedEffect(dragState.value) {
        if (dragState.value != DragStateValue.STOPPED) return@LaunchedEffect

        // With an 800 px drag area, TOP animates to -800, BOTTOM to 800, and DEFAULT to 0, so a
        // drag released short of an edge slides back to the centre.
        val targetOffset = when (targetState.value) {
//            For both top and bottom answer moves question out of the screen
//            In case of top answer it will be -height, in case of bottom answer +height
            BinaryTargetStateValue.TOP -> -maxOffsetPx.value.toFloat()
            BinaryTargetStateValue.BOTTOM -> maxOffsetPx.value.toFloat()
            BinaryTargetStateValue.DEFAULT -> 0f
        }

        animatedOffsetPx.animateTo(targetOffset)

        // Reaching the edge that holds the correct answer gives CORRECT, the other edge gives
        // WRONG, and not reaching an edge gives DEFAULT.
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

        // After a snap-back, dragState goes back to NOT_STARTED so that a later button tap, which
        // sets STOPPED, changes the key and relaunches this effect. If the key stayed STOPPED,
        // such a tap would not rerun it.
        if (answerState.value == BinaryAnswerState.DEFAULT) {
            dragState.value = DragStateValue.NOT_STARTED
        }

        if (answerState.value == BinaryAnswerState.DEFAULT) return@LaunchedEffect

        // The question fades out first, and then the result is reported exactly once. answerState
        // keeps its CORRECT or WRONG value afterwards.
        animatedAnswerAlpha.animateTo(0f)

        when (answerState.value) {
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
        // This box is the drag area. Its measured height feeds maxOffsetPx, and its vertical drag
        // deltas and release events drive targetState and dragState.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .draggable(
                    state = rememberDraggableState {
                        // Each delta launches its own coroutine from the same scope.
                        coroutineScope.launch {
                            val liveCurrentState = targetState.value
                            // If the question already sits at an edge, a new drag first resets it
                            // to DEFAULT at offset 0, so the arrows and buttons reappear and the
                            // drag starts from the centre.
                            if (liveCurrentState != BinaryTargetStateValue.DEFAULT) {
                                targetState.value = BinaryTargetStateValue.DEFAULT
                                animatedOffsetPx.snapTo(0f)
                            }

                            // The new offset is clamped to the range from minus height to plus
                            // height. With height 800, offset 790 and delta +30, the sum 820 is
                            // clamped to 800.
                            animatedOffsetPx.snapTo(
                                targetValue = max(
                                    min(
                                        animatedOffsetPx.value + it,
                                        maxOffsetPx.value.toFloat()
                                    ),
                                    -maxOffsetPx.value.toFloat()
                                )
                            )

                            // Hitting a clamp bound sets the target and fires one confirm haptic;
                            // 800 >= 800 gives BOTTOM. Upward drags produce negative deltas and so
                            // reach TOP. The next delta at an edge takes the reset branch above.
                            if (animatedOffsetPx.value <= -maxOffsetPx.value) {
                                targetState.value = BinaryTargetStateValue.TOP
                                hapticFeedback.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                            } else if (animatedOffsetPx.value >= maxOffsetPx.value) {
                                targetState.value = BinaryTargetStateValue.BOTTOM
                                hapticFeedback.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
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

            // Tapping jumps straight to STOPPED with a TOP target, so the effect animates the
            // question from its current offset to minus height, just as a completed upward drag
            // would.
            OutlinedButton(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 10.dp)
                    .alpha(animatedUpArrowAlpha),
                shape = RoundedCornerShape(50),
                onClick = {
                    targetState.value = BinaryTargetStateValue.TOP
                    dragState.value = DragStateValue.STOPPED
                    hapticFeedback.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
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

            // This mirrors the top button: a tap sets the BOTTOM target and STOPPED, and its alpha
            // follows the down arrow.
            OutlinedButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp)
                    .alpha(animatedDownArrowAlpha),
                shape = RoundedCornerShape(50),
                onClick = {
                    targetState.value = BinaryTargetStateValue.BOTTOM
                    dragState.value = DragStateValue.STOPPED
                    hapticFeedback.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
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

            // The offset is read inside the graphicsLayer block, so drag updates move the question
            // where it is drawn without changing layout. Its alpha follows the fade-out
            // Animatable.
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

        // This button maps the current answerState to counts; before any answer resolves it is
        // DEFAULT, which reports (0,0).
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
