/*
 * Renders a match-the-pairs review question in Compose and reports its score. MatchPairs2 reads
 * options and matches from a pair state object by collecting its flows, shows each left option
 * beside the right option at the same position, and forwards every tap to that state's onClick.
 * Once the state's validate runs, a LaunchedEffect marks the container answered and plays a
 * success or failure sound. Continue then works out points, counts and an answer string for
 * onCompleted. MatchPairRow finds the matched pair for each side, and MatchPairBox draws one
 * option, animating border and fill colours by MatchState.
 */
package xyz.calvevan.components.reviews.matchPairs

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.basic.spToDp
import xyz.calvevan.components.reviews.DoNotKnowConfirmButtons
import xyz.calvevan.components.reviews.ReviewContainerState2
import xyz.calvevan.components.reviews.ReviewHeaderSpacing
import xyz.calvevan.components.reviews.ReviewQuestion
import xyz.calvevan.components.reviews.ReviewQuestionHint
import xyz.calvevan.components.reviews.SingleRightAlignedButton
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.dto2.content.data.MatchPairDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring

/**
 * Drives one match-pairs question: the screen changes only through the pair state's flows, and the
 * result leaves only through onCompleted when Continue is pressed after validation. With
 * showExample, pairs in EXAMPLE state are shown but left out of every count and score.
 */
@Composable
fun MatchPairs2(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    question: String,
    continueColor: Color,
    pairs: List<MatchPairDto>,
    hint: String?,
    showExample: Boolean = false,
    containerState: ReviewContainerState2,
    hideDontKnow: Boolean,
    onCompleted: (points: Int, correct: Int, incorrect: Int, correctAnswer: String, questionScores: List<Int>) -> Unit,
) {
    // The pair state owns all selection and matching logic; this composable only reads its flows
    // and passes its onClick, validate and showCorrectScreen as callbacks.
    val state = rememberPairState2(
        dtos = pairs,
        showCorrectAnswers = showExample
    )
    val sfx = LocalCalvevanSoundEffects.current
    // Each collected flow recomposes the screen on change, so the rows, buttons and the effect
    // below always reflect the state's latest value.
    val leftOptions = state.leftOptions.collectAsState()
    val rightOptions = state.rightOptions.collectAsState()
    val matchedPairs = state.matchedPairs.collectAsState()
    val validated = state.validated.collectAsState()
    val showCorrect = state.correctScreen.collectAsState()

    // Built as a lambda so the score is computed from the matches as they stand when Continue is
    // pressed, not when the screen was composed.
    val onContinue = {
        val mp = matchedPairs.value
        val correct = mp.count {
            it.state != MatchState.EXAMPLE
                    && it.leftIndex != null
                    && it.state == MatchState.CORRECT
        }
        val wrongAnswers = mp.count {
            // Only pairs with both sides set count as wrong, so a half-made match adds nothing to
            // the incorrect total.
            it.state != MatchState.EXAMPLE
                    && it.leftIndex != null
                    && it.rightIndex != null
                    && it.state != MatchState.CORRECT
        }
        val points = if (showExample && correct == pairs.size - 1
            || !showExample && correct == pairs.size
        ) 5 else 0
        val questionScores = pairs.indices.map { index ->
            if (
                mp.any { pair ->
                    pair.leftIndex == index
                            && pair.state == MatchState.CORRECT
                }
            ) 5
            else 0
        }
        val correctAnswer =
            mp.filter { it.state != MatchState.EXAMPLE }.joinToString(";") { pair ->
                "${pair.leftIndex?.let { pairs[it].left }}->${
                    pair.rightIndex?.let {
                        pairs[it].right
                    }
                }"
            }
        onCompleted(
            points,
            correct,
            wrongAnswers,
            correctAnswer,
            questionScores
        )
    }


        // Keyed on validated, so it reruns on each change of that flag but only acts when it turns
        // true: the container is marked answered and one sound is played.
        LaunchedEffect(validated.value) {
            if (validated.value) {
                containerState.setAnswered()
                // Must match the correct count and threshold used in onContinue, or the sound
                // could disagree with the points awarded.
                val correct = matchedPairs.value.count {
                    it.state != MatchState.EXAMPLE
                            && it.leftIndex != null
                            && it.state == MatchState.CORRECT
                }
                val threshold = if (showExample) pairs.size - 1 else pairs.size
                if (correct != threshold) {
                    sfx.performSoundEffect(CalvevanSoundIds.FAILURE)
                } else {
                    sfx.performSoundEffect(CalvevanSoundIds.CHIMES)
                }
            }
        }

        Column(
            modifier = modifier
                .verticalScroll(scrollState)
        ) {
            ReviewHeaderSpacing()
            ReviewQuestion(text = question)
            hint?.let { ReviewQuestionHint(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_vertical_24)),
                text = it
            ) }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_vertical_32)))
            // Rows are paired by position, so rightOptions must have at least as many entries as
            // leftOptions or the indexing below fails.
            for (i in leftOptions.value.indices) {
                val left = leftOptions.value[i]
                val right = rightOptions.value[i]
                val showCorrectValue = showCorrect.value
                val pairedValue = matchedPairs.value
                MatchPairRow(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(id = R.dimen.padding_horizontal_16)
                    ),
                    leftOption = left,
                    rightOption = right,
                    matchedPairs = pairedValue,
                    showCorrect = showCorrectValue,
                    onClick = state::onClick
                )
                if (i < leftOptions.value.size)
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_vertical_surfaces)))
            }

            Spacer(modifier = Modifier.weight(1f))
            // Confirm is allowed only once there is a match for every pair and each match has both
            // a left and a right index.
            val allMatched = matchedPairs.value.size == pairs.size && matchedPairs.value.all {
                it.rightIndex != null && it.leftIndex != null
            }
            // Used after validation to decide whether the show-correct button is offered.
            val allCorrect = allMatched && matchedPairs.value.all {
                it.state == MatchState.CORRECT
            }

            // check if user has answered
            if (!hideDontKnow &&  !validated.value) {
                // Don't-know is enabled only while no non-example match exists; both of its
                // buttons call validate, so giving up and confirming end in the same validated
                // state.
                DoNotKnowConfirmButtons(
                    doNotKnowEnabled = matchedPairs.value.none { it.state != MatchState.EXAMPLE },
                    doNotKnowClicked = state::validate,
                    confirmEnabled = allMatched,
                    confirmClicked = state::validate
                )

            } else if (!validated.value) {
                SingleRightAlignedButton(
                    enabled = allMatched,
                    clicked = state::validate,
                    text = stringResource(id = jallalix.android.util.R.string.btn_confirm),
                )
            } else if (validated.value) {
                // After validation the left button switches to show-correct, enabled only while
                // some match is not correct and the correct screen is not already on; the right
                // button runs onContinue.
                DoNotKnowConfirmButtons(
                    doNotKnowEnabled = !allCorrect && !showCorrect.value,
                    doNotKnowClicked = state::showCorrectScreen,
                    doNotKnowText = stringResource(id = jallalix.android.util.R.string.btn_show_correct),
                    confirmEnabled = true,
                    confirmClicked = onContinue,
                    confirmText = stringResource(id = jallalix.android.util.R.string.btn_continue),
                    confirmColor = continueColor
                )
            }
        }
    }

/**
 * Lays out one row as two equal-width boxes with a gap, choosing each box's state, colour and dot
 * label from the match list.
 */
@Composable
private fun MatchPairRow(
    modifier: Modifier = Modifier,
    leftOption: Option,
    rightOption: Option,
    matchedPairs: List<MatchedPair>,
    showCorrect: Boolean,
    onClick: (Option) -> Unit
) {
    // IntrinsicSize.Max with fillMaxHeight on both boxes makes them equal in height; the minimum
    // fits three lines of h4 plus two 8-step vertical paddings.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .defaultMinSize(
                minHeight = MaterialTheme.calvevanTypography.h4.lineHeight.spToDp() * 3
                        + dimensionResource(R.dimen.padding_vertical_8) * 2
            ),
        verticalAlignment = Alignment.Top
    ) {
        // A left option is found by its own index in leftIndex and a right option by its index in
        // rightIndex; null means the option is unmatched and the box shows DEFAULT.
        val matchedLeft = matchedPairs.firstOrNull {
            it.leftIndex == leftOption.index
        }
        val matchedRight = matchedPairs.firstOrNull {
            it.rightIndex == rightOption.index
        }
        // When showCorrect is on, SHOW_CORRECT overrides every box's own match state; otherwise
        // the match state is used, falling back to DEFAULT.
        MatchPairBox(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            text = leftOption.text,
            state = if (showCorrect) MatchState.SHOW_CORRECT else matchedLeft?.state
                ?: MatchState.DEFAULT,
            color = matchedLeft?.color,
            dots = matchedLeft?.dots,
            onClick = {
                onClick(leftOption)
            },
            style = MaterialTheme.calvevanTypography.h4
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_horizontal_surfaces)))
        MatchPairBox(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            text = rightOption.text,
            state = if (showCorrect) MatchState.SHOW_CORRECT else matchedRight?.state
                ?: MatchState.DEFAULT,
            color = if (showCorrect) matchedPairs.firstOrNull {
                // In the correct screen a right option takes the colour and dots of the match
                // whose leftIndex equals the right option's index, so options sharing an index are
                // shown as belonging together.
                it.leftIndex == rightOption.index
            }?.color else matchedRight?.color,
            dots = if (showCorrect) matchedPairs.firstOrNull {
                it.leftIndex == rightOption.index
            }?.dots else matchedRight?.dots,
            onClick = {
                onClick(rightOption)
            },
            style = MaterialTheme.calvevanTypography.p2
        )
    }
}

/**
 * Draws one option box whose border and fill animate between MatchState colours, with optional
 * result icon and dot label.
 */
@Composable
private fun MatchPairBox(
    modifier: Modifier,
    text: String,
    state: MatchState,
    color: Color?,
    dots: Int?,
    style: TextStyle,
    onClick: () -> Unit
) {
    // One transition drives both colour animations, so border and fill move to a new state
    // together.
    val transition = updateTransition(targetState = state, label = "match-pair-box")
    val border by transition.animateColor(
        label = "border-color",
        targetValueByState = { current ->
            when (current) {
                // Border is transparent only for DEFAULT and EXAMPLE; every other state shows a
                // white outline.
                MatchState.DEFAULT -> Color.Transparent
                MatchState.SELECTED -> Color.White
                MatchState.INCORRECT -> Color.White
                MatchState.CORRECT -> Color.White
                MatchState.EXAMPLE -> Color.Transparent
                MatchState.MATCHED -> Color.White
                MatchState.SHOW_CORRECT -> Color.White
            }
        }
    )

    val fill by transition.animateColor(
        label = "border-color",
        targetValueByState = { current ->
            when (current) {
                // Unmatched and selected boxes use the default container colour; result states
                // take the pair colour, or transparent when no colour is given.
                MatchState.DEFAULT -> ReviewColorTokens.MatchPairOptionDefaultContainer
                MatchState.SELECTED -> ReviewColorTokens.MatchPairOptionDefaultContainer
                MatchState.INCORRECT -> color ?: Color.Transparent
                MatchState.CORRECT -> color ?: Color.Transparent
                MatchState.EXAMPLE -> Color.Transparent
                MatchState.MATCHED -> color ?: Color.Transparent
                MatchState.SHOW_CORRECT -> color ?: Color.Transparent
            }
        }
    )
    // The border is drawn before clip and background, all with the same shape, so the outline
    // follows the rounded box.
    Box(
        modifier = modifier
            .border(
                dimensionResource(R.dimen.border_standard),
                border,
                MaterialTheme.calvevanShapes.matchPairBoxShape
            )
            .clip(MaterialTheme.calvevanShapes.matchPairBoxShape)
            .background(
                fill,
                shape = MaterialTheme.calvevanShapes.matchPairBoxShape
            )
            .clickable(enabled = state.clickable) {
                onClick()
            }
    ) {
        // A red cross in the bottom-end corner marks a wrong match, and the green tick below marks
        // a correct one; other states show no icon.
        if (state == MatchState.INCORRECT) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = dimensionResource(R.dimen.padding_horizontal_4),
                        bottom = dimensionResource(R.dimen.padding_vertical_4)
                    )
            ) {
                Image(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.icon_12)),
                    painter = painterResource(R.drawable.ic_c_x_filled_red),
                    contentDescription = "wrong match"
                )
            }
        }
        if (state == MatchState.CORRECT) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = dimensionResource(R.dimen.padding_horizontal_4),
                        bottom = dimensionResource(R.dimen.padding_vertical_4)
                    )
            ) {
                Image(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.icon_12)),
                    painter = painterResource(R.drawable.ic_c_tick_filled_green),
                    contentDescription = "correct match"
                )
            }
        }
        // The option text is scaled by the session font scale, so the row's minimum height may not
        // fit the text when the scale is large.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_8),
                    vertical = dimensionResource(R.dimen.padding_vertical_4)
                ),
            text = AnnotatedString(text),
            textAlign = TextAlign.Center,
            style = style.rememberScaledFont(
                scale = LocalCalvevanSessionFontScale.current
            )
        )
        // The dot label shows only for matched and result states and only when dots is given.
        if (state in setOf(
                MatchState.MATCHED,
                MatchState.CORRECT,
                MatchState.INCORRECT,
                MatchState.SHOW_CORRECT
            ) && dots != null
        ) {
            // dots is 1-based: dots 1 picks the first entry of the dot string array, and the value
            // must lie between 1 and the array's size or the lookup fails.
            Text(
                modifier = Modifier
                    .align(
                        Alignment.BottomStart
                    )
                    .padding(
                        start = dimensionResource(R.dimen.padding_horizontal_8),
                        bottom = dimensionResource(R.dimen.padding_vertical_4)
                    ),
                text = stringArrayResource(xyz.calvevan.compose_components.R.array.match_pair_dot_ids).get(dots - 1),
                style = MaterialTheme.calvevanTypography.h5.rememberScaledFont(
                    scale = LocalCalvevanSessionFontScale.current
                )
            )
        }
    }
}

// Default spring used to animate colours between match states.
private val firstColorTransitionSpec: @Composable Transition.Segment<MatchState>.() -> SpringSpec<Color> = { spring() }

// Default spring used to animate colours between match states.
private val secondColorTransitionSpec: @Composable Transition.Segment<MatchState>.() -> SpringSpec<Color> = { spring() }
