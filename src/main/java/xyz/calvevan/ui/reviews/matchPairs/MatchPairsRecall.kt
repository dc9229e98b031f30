/*
 * Shows a recall review card where each pair's left text is visible and the user taps a box to
 * uncover its right-hand answer. The pairs are shuffled once and one random index starts revealed.
 * Revealed indices live in a single `MutableState<Set<Int>>`, which the content reads to draw each
 * row and to decide when to show the rating buttons. Each tap adds that row's index and plays a
 * sound. Once all indices are present, rating the card awaits `common.complete` and then reports
 * the quality through `onCompleted`.
 */
package xyz.calvevan.ui.reviews.matchPairs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.compose.ui.util.dashedBorder
import xyz.calvevan.dto.MatchPairDto
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.components.basic.AutoResizeText
import xyz.calvevan.ui.common.staticStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.ui.reviews.ReviewBackground
import xyz.calvevan.ui.reviews.ReviewBackgroundState
import xyz.calvevan.ui.reviews.ReviewQuestion
import xyz.calvevan.ui.reviews.ReviewQuestionHint
import xyz.calvevan.ui.reviews.SelfRatedAnswerButtons
import xyz.calvevan.ui.reviews.rememberReviewCommonState
import xyz.calvevan.ui.theme.matchPairsRecallGradientBottom
import xyz.calvevan.ui.theme.matchPairsRecallGradientTop
import xyz.calvevan.ui.theme.calvevanShapes
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects
import java.util.concurrent.ThreadLocalRandom

@Composable
fun MatchPairsRecall(
    modifier: Modifier = Modifier,
    item: ReviewCardItem,
    visible: Boolean,
    onCompleted: (Int) -> Unit,
) {


    // This scope is tied to the composition and runs the sound effects and the completion call,
    // because both are launched from click callbacks rather than from composition.
    val coroutineScope = rememberCoroutineScope()
    val effects = LocalCalvevanSoundEffects.current

    val common = rememberReviewCommonState(item)
    val questionText by common.questionText.collectAsState()

    // The `!!` makes a non-null pair list a precondition. `remember` has no key here, so the
    // shuffled order stays fixed across recompositions and is not rebuilt when `item` changes.
    val pairs = remember {
        item.reviewData.matchPairsRecallPairs!!.shuffled()
    }
    // One randomly chosen pair starts out revealed
    val revealedIndices = remember {
        // `nextInt(0, size)` picks from 0 up to `size - 1`, so with 4 pairs it gives one of 0 to 3
        // in the shuffled list. An empty list makes the bound equal the origin, and `nextInt`
        // throws.
        mutableStateOf(setOf(ThreadLocalRandom.current().nextInt(0, pairs.size)))
    }

    // White is provided as the content colour so the texts and buttons below draw light on the
    // gradient background.
    CompositionLocalProvider(
        LocalContentColor provides Color.White,
    ) {
        ReviewBackground(
            modifier = modifier.fillMaxSize(),
            topColor = staticStateOf(matchPairsRecallGradientTop),
            bottomColor = staticStateOf(matchPairsRecallGradientBottom),
            item = item,
            state = common,
            visible = visible,
        ) {
            MatchPairsRecallContent(
                questionText,
                item,
                pairs,
                common,
                revealedIndices,
                coroutineScope,
                effects,
                onCompleted
            )
        }
    }
}

/**
 * The card body: the question and its hint, one row per pair with the answers hidden but for the
 * revealed ones, and once every answer is revealed the self-rating buttons.
 */
@Composable
private fun ColumnScope.MatchPairsRecallContent(
    questionText: String,
    item: ReviewCardItem,
    pairs: List<MatchPairDto>,
    common: ReviewBackgroundState,
    revealedIndices: MutableState<Set<Int>>,
    coroutineScope: CoroutineScope,
    effects: CalvevanSoundEffects,
    onCompleted: (Int) -> Unit,
) {
    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
    ReviewQuestion(text = questionText)
    item.reviewData.questionHint?.let { ReviewQuestionHint(text = it) }
    Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
    // The index is the position in the shuffled list, matching the indices stored in
    // `revealedIndices`.
    pairs.forEachIndexed { index, dto ->
        RecallPairRow(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            dto = dto,
            revealed = index in revealedIndices.value,
            reveal = {
                revealedIndices.value = revealedIndices.value + index
                coroutineScope.launch { effects.performSoundEffect(CalvevanSoundIds.PAPER) }
            }
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
    }
    // The weighted spacer takes the leftover column height, which pushes the rating buttons to the
    // bottom of the card.
    Spacer(Modifier.weight(1f))
    // Every stored index lies in `0 until pairs.size`, so the set size equals `pairs.size` only
    // when all rows are revealed. For example, with 3 pairs the buttons appear once the set is {0,
    // 1, 2}.
    if (revealedIndices.value.size == pairs.size) {
        SelfRatedAnswerButtons(
            reviewCommonState = common,
            onCompleted = { quality -> coroutineScope.launch { common.complete(quality); onCompleted(quality) } },
            showRationalLink = false,
            onRationalLinkClicked = {}
        )
    }
}

/**
 * Lays out one pair as two equal-width halves separated by a fixed gap: the left text and the
 * tappable answer box.
 */
@Composable
internal fun RecallPairRow(
    modifier: Modifier = Modifier,
    dto: MatchPairDto,
    revealed: Boolean,
    reveal: () -> Unit,
) {
    // `IntrinsicSize.Min` height gives the row the height of its taller child. The `fillMaxHeight`
    // halves then stretch to match, so both boxes stay the same height however long their texts
    // are.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(
                color = Color.White.copy(alpha = 0.1f),
                shape = MaterialTheme.calvevanShapes.matchPairBoxShape
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(MaterialTheme.calvevanShapes.matchPairBoxShape),
            contentAlignment = Alignment.Center,
        ) {
            AutoResizeText(
                modifier = Modifier.padding(
                    dimensionResource(id = R.dimen.small_padding),
                ),
                text = AnnotatedString(dto.left),
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center,
            )
        }

        Spacer(
            modifier = Modifier.width(
                dimensionResource(id = R.dimen.standard_padding),
            )
        )

        RecallPairBox(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            text = dto.right,
            state = if (revealed) RecallBoxState.REVEALED else RecallBoxState.HIDDEN,
            onClick = reveal,
        )
    }
}

/**
 * Draws the answer box. A transition keyed on the state animates the dashed outline and the solid
 * border with springs, so a hidden box shows a dashed outline and a revealed box a solid one.
 */
@Composable
private fun RecallPairBox(
    modifier: Modifier,
    text: String,
    state: RecallBoxState,
    onClick: () -> Unit,
) {
    val transition =
        updateTransition(targetState = state, label = "match-pair-box")
    val dashedBorderAlpha by transition.animateFloat(
        transitionSpec = { spring() },
        label = "dashed-border-alpha",
    ) {
        // In the hidden state the dashed outline is drawn at 0.7 alpha; in any other state its
        // alpha springs to 0.
        when (it) {
            RecallBoxState.HIDDEN -> 0.7f
            else -> 0f
        }
    }
    val borderColor by transition.animateColor(
        transitionSpec = { spring() },
        label = "border-color",
    ) {
        when (it) {
            // In the hidden state the solid border is fully transparent. On reveal its colour
            // springs to 0.9-alpha white while the dashed outline fades out, so one border
            // replaces the other.
            RecallBoxState.HIDDEN -> Color.White.copy(alpha = 0f)
            else -> Color.White.copy(alpha = 0.9f)
        }
    }
    // Both borders are always attached, and their animated alphas decide which one shows. Clipping
    // comes before `clickable`, so the touch feedback stays inside the box shape.
    Box(
        modifier = modifier
            .border(
                width = dimensionResource(id = R.dimen.border_standard),
                color = borderColor,
                shape = MaterialTheme.calvevanShapes.matchPairBoxShape,
            )
            .dashedBorder(
                cornerRadius = dimensionResource(id = R.dimen.corner_radius_match_pair_box),
                color = Color.White,
                width = dimensionResource(id = R.dimen.border_standard),
                alpha = dashedBorderAlpha,
            )
            .clip(MaterialTheme.calvevanShapes.matchPairBoxShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // The answer text fades in only when the state is no longer `HIDDEN`.
        AnimatedVisibility(
            visible = state != RecallBoxState.HIDDEN,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            AutoResizeText(
                modifier = Modifier.padding(
                    dimensionResource(id = R.dimen.small_padding),
                ),
                text = AnnotatedString(text),
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center,
            )
        }
        AnimatedVisibility(
            visible = state == RecallBoxState.HIDDEN,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
        }
    }
}
