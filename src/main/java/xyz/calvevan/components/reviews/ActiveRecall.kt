/*
 * Shows a question above a tappable area that hides every answer until one tap reveals them all,
 * followed by self-rating buttons. ActiveRecall owns the revealed-answer count and the click
 * handler. Blips reads that count as State and drives one Boolean transition that animates the
 * area colour, a crossfade from the "tap to reveal" text to the answers, and the fading of the
 * dashed border. Blips also plays a sound on reveal and draws fade edges when the answers
 * overflow. The rating buttons receive an enabled flag that only becomes true once the count
 * equals answers.size.
 */
package xyz.calvevan.components.reviews

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.dashedBorder
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.theme.R
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.colour.ColorAlphaCompositor
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects
import xyz.calvevan.compose_components.R as ComposeComponentsR

/** Active recall with variable answers. */
@Composable
fun ActiveRecall(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    question: String,
    answers: List<String>,
    containerState: ReviewContainerState2,
    onCompleted: (Int, String) -> Unit
) {
    val haptics = LocalCalvevanHaptics.current
    // Holds only 0 or answers.size, because onClick jumps straight to the full count rather than
    // revealing one answer per tap.
    val visibleAnswers = remember { mutableIntStateOf(0) }
    // Keyed on the values the lambda captures so it is rebuilt when they change; visibleAnswers is
    // a stable state holder and needs no key.
    val onClick = remember(containerState, answers, haptics) {
        {
            // Runs before the reveal check, so every click that reaches this lambda marks the
            // container as answered, even if nothing new is shown.
            containerState.setAnswered()
            // With an empty answers list, 0 < 0 is false, so no haptic fires and the count already
            // equals the size.
            if (visibleAnswers.intValue < answers.size) {
                // Only provide haptic feedback when we're actually revealing answers.
                haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
            }
            visibleAnswers.intValue = answers.size
        }
    }

    Column(modifier) {
        ReviewHeaderSpacing()
        ReviewQuestion(question)
        Blips(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.padding_vertical_32))
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24)),
            backgroundColor,
            onClick,
            visibleAnswers,
            answers,
        )
        // For example, with 3 answers this is false at count 0 and true at count 3. With no
        // answers it is true from the start.
        SelfRatedAnswerButtons(
            onCompleted,
            enabled = visibleAnswers.intValue == answers.size,
        )
    }
}

/** Blip area containing answer blips. */
@Composable
private fun Blips(
    modifier: Modifier,
    backgroundColor: Color,
    onClick: () -> Unit,
    visibleAnswers: State<Int>,
    answers: List<String>
) {
    val sounds = LocalCalvevanSoundEffects.current
    // The target becomes true once every answer is shown. Both animations below derive from this
    // single Boolean, so the colour and the alpha changes stay in step.
    val transition: Transition<Boolean> =
        updateTransition(visibleAnswers.value == answers.size, label = "Blips")

    val blipAreaColor by
        transition.animateColor(label = "Background") {
            if (it) {
                ReviewColorTokens.ActiveRecallBlipAreaVisible
            } else {
                ReviewColorTokens.ActiveRecallBlipAreaHidden
            }
        }

    /** Change the alpha of the "tap to reveal" overlay. */
    val tapToRevealOverlayAlpha by
        transition.animateFloat(label = "TapToRevealOverlayAlpha") {
            // The overlay alpha is 1 while hidden and 0 once revealed. The answers column uses 1
            // minus this value, and the dashed border takes it too, so the border fades out along
            // with the overlay.
            if (it) {
                0f
            } else {
                1f
            }
        }

    // Colour the scroll-overflow gradients fade into.
    val gradientColor = remember(backgroundColor) {
        // Black at 0.1 is composited over the background. This is remembered per background colour
        // so it is not recomputed on every recomposition.
        ColorAlphaCompositor(backgroundColor).overBackground("#000000", 0.1f)
    }

    // Keyed on the count, so the effect runs once at the first composition with 0, which plays
    // nothing, and again when the count jumps to the full size, which plays the paper sound.
    LaunchedEffect(visibleAnswers.value) {
        if (visibleAnswers.value > 0) {
            launch { sounds.performSoundEffect(CalvevanSoundIds.PAPER) }
        }
    }

    val scrollState = rememberScrollState()
    // Once every answer is shown, the Surface is disabled and further taps do nothing.
    Surface(
        onClick = onClick,
        modifier
            .dashedBorder(
                16.dp,
                ReviewColorTokens.ActiveRecallBlipAreaBorder,
                dimensionResource(R.dimen.border_thick),
                10.dp,
                5.dp,
                tapToRevealOverlayAlpha,
            ),
        enabled = visibleAnswers.value < answers.size,
        shape = MaterialTheme.shapes.large,
        color = blipAreaColor,
        contentColor = MaterialTheme.calvevanColorScheme.onPathwayColor,
    ) {
        Box(
            Modifier.fillMaxSize()
                .padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                    vertical = dimensionResource(R.dimen.padding_vertical_16)
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                stringResource(ComposeComponentsR.string.default_tap_to_reveal),
                Modifier.alpha(tapToRevealOverlayAlpha),
                color = ReviewColorTokens.ActiveRecallBlipRevealText,
                textAlign = TextAlign.Center,
                style = rememberScaledFont(MaterialTheme.calvevanTypography.h3a, LocalCalvevanSessionFontScale.current)
            )
            // The answers are always composed and laid out, even at alpha 0 while hidden, so the
            // scroll state can report overflow before the reveal.
            Column(
                Modifier.fillMaxWidth().verticalScroll(scrollState).alpha(1f - tapToRevealOverlayAlpha),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                answers.forEachIndexed { index, answer ->
                    Text(
                        answer,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = rememberScaledFont(MaterialTheme.calvevanTypography.h3b, LocalCalvevanSessionFontScale.current)
                    )
                    // Adds spacing only between answers, not after the last one. A single answer
                    // gets no spacer.
                    if (index < answers.lastIndex) {
                        Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_16)))
                    }
                }
            }

            // The bottom fade, running from transparent to gradientColor, appears only when more
            // content lies below. The count check keeps it hidden while the answers are still
            // invisible but overflowing.
            if (scrollState.canScrollForward && visibleAnswers.value > 0) {
                Spacer(
                    Modifier.align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.padding_vertical_32))
                        .background(Brush.verticalGradient(0f to gradientColor.copy(alpha = 0f), 1f to gradientColor))
                )
            }

            // This mirrors the bottom fade at the top, running opaque to transparent downward,
            // once the user has scrolled away from the start.
            if (scrollState.canScrollBackward && visibleAnswers.value > 0) {
                Spacer(
                    Modifier.align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.padding_vertical_32))
                        .background(Brush.verticalGradient(0f to gradientColor, 1f to gradientColor.copy(alpha = 0f)))
                )
            }
        }
    }
}
