/*
 * Renders a match-pairs review card. MatchPairs builds the pair state from the item's pairs,
 * collects its result and match count, and passes that state to MatchPairsContent inside a
 * ReviewBackground. MatchPairRow draws one row from the left and right entries at the same index
 * and sends taps back through select. MatchPairBox animates each entry's border and fill from its
 * SelectedState. A MATCHED result plays a success overlay and then completes with 5, while a WRONG
 * result plays a failure sound and completes with 0 one second later.
 */
package xyz.calvevan.ui.reviews.matchPairs

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import xyz.calvevan.R
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.components.basic.AutoResizeText
import xyz.calvevan.ui.common.staticStateOf
import xyz.calvevan.ui.reviews.ReviewBackground
import xyz.calvevan.ui.reviews.rememberReviewCommonState
import xyz.calvevan.ui.theme.calvevanShapes
import xyz.calvevan.ui.theme.matchPairsGradientBottom
import xyz.calvevan.ui.theme.matchPairsGradientTop
import xyz.calvevan.ui.theme.matchQuestionCorrectColor
import xyz.calvevan.ui.theme.matchQuestionWrongColor
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

@Composable
fun MatchPairs(
    modifier: Modifier = Modifier,
    item: ReviewCardItem,
    visible: Boolean,
    onCompleted: (Int) -> Unit
) {
    val effects = LocalCalvevanSoundEffects.current

    val reviewCommonState = rememberReviewCommonState(item)

    val selectedQuestion = reviewCommonState.questionText.collectAsState()

    // A null pair list becomes an empty list, so the pair state always receives a list.
    val pairState = rememberPairState(item.reviewData.matchPairsPairs ?: listOf())

    val result by pairState.result.collectAsState()
    val currentMatchCount by pairState.currentMatchCount.collectAsState()

    // Progress runs from 0 to 1 and drives the success overlay. It is remembered so recomposition
    // does not reset it. It only moves in the MATCHED branch of the effect below.
    val allCorrectAnimationProgress = remember { Animatable(0f, Float.VectorConverter) }

    // Keying on the count restarts this effect on every change. The positive check keeps the chime
    // silent while the count is 0.
    LaunchedEffect(currentMatchCount) {
        if (currentMatchCount > 0) effects.performSoundEffect(CalvevanSoundIds.CHIMES)
    }

    // Keyed on result: if result changes while this coroutine is suspended in animateTo or delay,
    // the coroutine is cancelled and the completion calls for the old result never run.
    LaunchedEffect(result) {
        if (result == SelectedState.MATCHED) {
            // The full 1000 ms animation finishes before complete(5) and onCompleted(5) run, so
            // the overlay has played out before the card reports its score.
            allCorrectAnimationProgress.animateTo(1f, tween(1_000))
            reviewCommonState.complete(5)
            onCompleted(5)
        }

        if (result == SelectedState.WRONG) {
            effects.performSoundEffect(CalvevanSoundIds.FAILURE)
            // The one-second wait leaves the WRONG colors on screen before the card completes with
            // 0.
            delay(1_000)
            reviewCommonState.complete(0)
            onCompleted(0)
        }
    }

    // Children of the background inherit white as their content color unless they override it.
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        ReviewBackground(
            modifier = modifier.fillMaxSize(),
            topColor = staticStateOf(matchPairsGradientTop),
            bottomColor = staticStateOf(matchPairsGradientBottom),
            item = item,
            state = reviewCommonState,
            visible = visible,
        ) {
            MatchPairsContent(allCorrectAnimationProgress, selectedQuestion, item, pairState)
        }
    }

    // The overlay exists only while result is MATCHED. Its progress follows the Animatable above,
    // from 0 to 1 over 1000 ms.
    if (result == SelectedState.MATCHED) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(.8f)
                    .fillMaxHeight(.5f)
                    .align(Alignment.Center)
            ) {
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.lottie_binary_correct)
                )
                // Progress is passed as a lambda, so each frame reads the Animatable's current
                // value.
                LottieAnimation(
                    composition = composition,
                    progress = { allCorrectAnimationProgress.value },
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}

@Composable
internal fun MatchPairRow(
    modifier: Modifier = Modifier,
    pairState: MatchPairState,
    index: Int,
) {
    // index must be valid in both lists, or the reads below throw. The click lambdas read
    // left[index] and right[index] at tap time, so they pass the current entry.
    val left by pairState.left.collectAsState()
    val right by pairState.right.collectAsState()

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        MatchPairBox(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            text = left[index].text,
            state = left[index].selectedState,
            onClick = { pairState.select(left[index]) }
        )

        // Both boxes have weight 1f, so they split the width left after this spacer equally.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.standard_padding)))

        MatchPairBox(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            text = right[index].text,
            state = right[index].selectedState,
            onClick = { pairState.select(right[index]) }
        )
    }
}

@Composable
private fun MatchPairBox(
    modifier: Modifier,
    text: String,
    state: SelectedState,
    onClick: () -> Unit
) {
    // Both colors come from one transition, so border and fill animate together whenever the state
    // changes.
    val transition = updateTransition(state, "match-pair-box")

    // Border alpha is 0.2 for DEFAULT and 0.4 for SELECTED and MATCHED_PREVIOUSLY. MATCHED and
    // WRONG fall to the else branch, which is opaque white.
    val borderColor by transition.animateColor(
        label = "border-color"
    ) {
        when (it) {
            SelectedState.DEFAULT -> Color.White.copy(alpha = .2f)
            SelectedState.SELECTED -> Color.White.copy(alpha = .4f)
            SelectedState.MATCHED_PREVIOUSLY -> Color.White.copy(alpha = .4f)
            else -> Color.White
        }
    }

    // MATCHED_PREVIOUSLY uses the correct color at 30% alpha, which keeps earlier matches distinct
    // from a fresh full-color MATCHED. WRONG uses the wrong color.
    val matchBorderColor by transition.animateColor(
        label = "border-color"
    ) {
        when (it) {
            SelectedState.DEFAULT -> Color.White.copy(alpha = .15f)
            SelectedState.SELECTED -> Color.White.copy(alpha = .4f)
            SelectedState.MATCHED_PREVIOUSLY -> matchQuestionCorrectColor.copy(alpha = .3f)
            SelectedState.MATCHED -> matchQuestionCorrectColor
            SelectedState.WRONG -> matchQuestionWrongColor
        }
    }

    // The border is drawn first. The clip then confines the background and the click indication to
    // the same shape.
    Box(
        modifier = modifier
            .border(
                width = dimensionResource(R.dimen.border_standard),
                color = borderColor,
                shape = MaterialTheme.calvevanShapes.matchPairBoxShape
            )
            .clip(MaterialTheme.calvevanShapes.matchPairBoxShape)
            .background(matchBorderColor, MaterialTheme.calvevanShapes.matchPairBoxShape)
            .clickable { onClick() }
    ) {
        // The star animations are composed only while the state is MATCHED, so leaving that state
        // removes them.
        if (state == SelectedState.MATCHED) {
            val correct by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.lottie_match_question_correct_stars)
            )

            val correctSmall by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.lottie_match_question_correct_stars_small)
            )

            // The larger stars are a square 18% of the box width at the top end. The smaller ones
            // below are 15% at the bottom start.
            LottieAnimation(
                composition = correct,
                modifier = Modifier
                    .fillMaxWidth(.18f)
                    .aspectRatio(1f)
                    .align(Alignment.TopEnd),
                contentScale = ContentScale.FillWidth
            )

            LottieAnimation(
                composition = correctSmall,
                modifier = Modifier
                    .fillMaxWidth(.15f)
                    .aspectRatio(1f)
                    .align(Alignment.BottomStart),
                contentScale = ContentScale.FillWidth
            )
        }

        // The text is declared after the animations in the Box, so it draws on top of them,
        // centered and padded.
        AutoResizeText(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(dimensionResource(R.dimen.small_padding)),
            text = AnnotatedString(text),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )
    }
}
