/*
 * Shows a recall review where each pair's left term is visible and the learner taps the right-hand
 * cell to reveal its match, then rates themselves. MatchPairsRecall shuffles the pairs once, keeps
 * the set of revealed row positions in Compose state and draws one RecallPairRow per pair. Each
 * row's reveal callback adds its position, plays a sound through matchPairsRecallReveal and, when
 * the set's size reaches the pair count, marks the container answered. The self-rating buttons
 * stay disabled until that same size test passes. RecallPairBox and RecallBoxState describe an
 * animated box that swaps a dashed hidden look for a solid bordered one with fading text.
 */
package xyz.calvevan.components.reviews.matchPairs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.AutoResizeText
import xyz.calvevan.components.basic.VerticalDashedDivider
import xyz.calvevan.components.basic.dashedBorder
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.basic.spToDp
import xyz.calvevan.components.reviews.ReviewContainerState2
import xyz.calvevan.components.reviews.ReviewHeaderSpacing
import xyz.calvevan.components.reviews.ReviewQuestion
import xyz.calvevan.components.reviews.ReviewQuestionHint
import xyz.calvevan.components.reviews.SelfRatedAnswerButtons
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.dto2.content.data.MatchPairDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

@Composable
fun MatchPairsRecall(
    modifier: Modifier = Modifier,
    question: String,
    scrollState: ScrollState,
    pairs: List<MatchPairDto>,
    questionHint: String?,
    color: Color,
    revealFirst: Boolean = false,
    containerState: ReviewContainerState2,
    onCompleted: (Int, String) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val effects = LocalCalvevanSoundEffects.current
    // remember has no keys, so the shuffle runs once when this composable enters composition and
    // the order then stays fixed across recompositions, which the position set below depends on.
    val shuffledPairs = remember { pairs.shuffled() }
    // Holds positions in shuffledPairs, not in pairs. With revealFirst, position 0 of the shuffled
    // list starts revealed, so the pre-shown pair is whichever one the shuffle put first.
    val revealedIndices = remember {
        mutableStateOf(
            if (revealFirst)
                setOf(0)
            else
                setOf()
        )
    }

    Column(
        modifier = modifier
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ReviewHeaderSpacing()
        ReviewQuestion(question)
        questionHint?.let { ReviewQuestionHint(Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_24)), it) }

        Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_32)))

        shuffledPairs.forEachIndexed { index, pair ->
            val revealed = index in revealedIndices.value
            // The lambda captures this row's index, and adding to a Set ignores a repeat, so the
            // count only grows with distinct rows.
            RecallPairRow(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16)),
                pair = pair,
                revealed = revealed,
                reveal = {
                    revealedIndices.value = revealedIndices.value + index
                    coroutineScope.launch { effects.matchPairsRecallReveal() }

                    if (revealedIndices.value.size == pairs.size) {
                        // With three pairs and revealFirst, the set starts as {0}; tapping rows 2
                        // then 1 gives {0,2} then {0,1,2}, whose size 3 equals pairs.size, so the
                        // container is marked answered on that last tap.
                        containerState.setAnswered()
                    }
                }
            )
            // Puts a gap only between rows: with three pairs lastIndex is 2, so spacers follow
            // rows 0 and 1 but not row 2. pairs and shuffledPairs have the same size, so either
            // list gives the same bound.
            if (index < pairs.lastIndex)
                Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_surfaces)))
        }

        Spacer(Modifier.weight(1f))

        Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_20)))

        // Uses the same size test as the reveal callback; with an empty pair list it is 0 == 0, so
        // the buttons start enabled.
        SelfRatedAnswerButtons(
            onCompleted = onCompleted,
            enabled = (revealedIndices.value.size == pairs.size)
        )
    }

}

@Composable
private fun RecallPairRow(
    modifier: Modifier = Modifier,
    pair: MatchPairDto,
    revealed: Boolean,
    reveal: () -> Unit,
) {
    // One row: the left term, a dashed divider, and a tappable right cell that shows either a
    // reveal prompt or the right term.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = ReviewColorTokens.MatchPairOptionDefaultContainer,
        contentColor = ReviewColorTokens.MatchPairOptionDefaultContent
    ) {
        // IntrinsicSize.Max lets both halves fill the height of the taller one, so the divider and
        // tap area span the whole row. The minimum height is three h4 lines plus two vertical
        // paddings: a 24sp line height read as 24dp with an 8dp padding gives 72 + 16 = 88dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .defaultMinSize(
                    minHeight = MaterialTheme.calvevanTypography.h4.lineHeight.spToDp() * 3f +
                            (dimensionResource(R.dimen.padding_vertical_8) * 2f)
                )
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_8))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = AnnotatedString(pair.left),
                    style = MaterialTheme.calvevanTypography.h4.rememberScaledFont(LocalCalvevanSessionFontScale.current),
                    textAlign = TextAlign.Center
                )
            }

            VerticalDashedDivider(
                width = dimensionResource(R.dimen.border_thick),
                color = ReviewColorTokens.MatchPairLineSeparator,
                dashOn = 10.dp,
                dashOff = 5.dp
            )

            // The click is disabled once revealed, so a shown answer cannot fire reveal again; the
            // tap area is the whole right half, not just the text.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable(onClick = reveal, enabled = !revealed)
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The revealed answer uses the smaller p2 style, while the prompt keeps h4 to
                // match the left term.
                if (revealed) {
                    Text(
                        text = AnnotatedString(pair.right),
                        style = MaterialTheme.calvevanTypography.p2.rememberScaledFont(LocalCalvevanSessionFontScale.current),
                        textAlign = TextAlign.Center
                    )
                } else {
                    Text(
                        text = stringResource(xyz.calvevan.compose_components.R.string.default_tap_to_reveal),
                        style = MaterialTheme.calvevanTypography.h4.rememberScaledFont(LocalCalvevanSessionFontScale.current),
                        color = ReviewColorTokens.MatchPairRevealText,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

@Composable
private fun RecallPairBox(
    modifier: Modifier,
    text: String,
    state: RecallBoxState,
    onClick: () -> Unit,
) {
    // One transition drives both border animations, so the solid and dashed borders cross-fade
    // together whenever state changes.
    val transition = updateTransition(targetState = state, label = "match-pair-box")
    val dashedBorderAlpha = transition.animateFloat(
        label = "dashed-border-alpha",
        targetValueByState = {
            when (it) {
                // Only HIDDEN shows the dashed outline; every other state fades it to fully
                // transparent.
                RecallBoxState.HIDDEN -> 0.7f
                else -> 0f
            }
        }
    )
    val borderColor = transition.animateColor(
        label = "border-color",
        targetValueByState = {
            when (it) {
                // The inverse of the dashed alpha: the solid border is invisible while hidden and
                // 0.9-opaque white in every other state.
                RecallBoxState.HIDDEN -> Color.White.copy(alpha = 0f)
                else -> Color.White.copy(alpha = 0.9f)
            }
        }
    )

    val borderStandard = dimensionResource(R.dimen.border_standard)

    val matchPairBoxShape = MaterialTheme.calvevanShapes.matchPairBoxShape
    // Both borders are drawn before clip, so the clip trims the content and click ripple to the
    // box shape.
    val modifier = modifier
        .border(borderStandard, borderColor.value, matchPairBoxShape)
        .dashedBorder(
            cornerRadius = dimensionResource(xyz.calvevan.compose_components.R.dimen.corner_radius_match_pair_box),
            color = Color.White,
            width = dimensionResource(R.dimen.border_standard),
            alpha = dashedBorderAlpha.value
        )
        .clip(matchPairBoxShape)
    Box(
        modifier = modifier
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // This block and the one below have opposite visible conditions, so the text and the
        // placeholder cross-fade rather than both showing at once.
        AnimatedVisibility(
            visible = (state != RecallBoxState.HIDDEN),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            AutoResizeText(
                modifier = Modifier.padding(all = dimensionResource(R.dimen.padding_small)),
                text = AnnotatedString(text),
                style = MaterialTheme.typography.titleMedium.rememberScaledFont(LocalCalvevanSessionFontScale.current),
                textAlign = TextAlign.Center
            )
        }

        AnimatedVisibility(
            visible = (state == RecallBoxState.HIDDEN),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ComposableSingletonsMatchPairsRecall.tapToRevealPlaceholder(this)
        }
    }

}

/**
 * The code here only tells HIDDEN apart; REVEALED and both DEFAULT states all get the same
 * revealed look.
 */
private enum class RecallBoxState {
  HIDDEN,
  REVEALED,
  DEFAULT,
  DEFAULT_OTHER_REVEALED,
}

/** Revealing a row's answer plays the reveal sound, as the image recall's first tap does. */
private suspend fun CalvevanSoundEffects.matchPairsRecallReveal() {
    // This is a suspend function, so callers must run it in a coroutine; MatchPairsRecall launches
    // it in its remembered scope to keep the tap handler from blocking.
    performSoundEffect(CalvevanSoundIds.PAPER)
}
