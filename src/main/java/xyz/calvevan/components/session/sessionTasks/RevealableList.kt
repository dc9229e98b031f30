/*
 * A screen composable that shows three centered titles above a column of answer cards, which the
 * user reveals one at a time by tapping. RevealableList keeps the number of revealed answers in a
 * remembered int state. It passes that state, the list and a reveal callback to Blips, which draws
 * each card and fades its text in once the count passes its index. Each reveal plays a sound and a
 * haptic. When the count reaches the list size, the navigation buttons replace the bottom spacer
 * and the column scrolls down. Passing allRevealed as true starts the count at the list size, so
 * every text fades in and the buttons appear without any taps.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.spToDp
import xyz.calvevan.components.reviews.NavigationButtons
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

@Composable
fun RevealableList(
    content: List<String>,
    titleOne: String,
    titleTwo: String,
    titleThree: String,
    allRevealed: Boolean,
    onComplete: () -> Unit,
    nextButtonText: String,
) {
    val haptics = LocalCalvevanHaptics.current
    val effects = LocalCalvevanSoundEffects.current
    val scope = rememberCoroutineScope()
    // Holds the count of revealed answers, from 0 to content.size. It is remembered without keys,
    // so a later change to allRevealed or to the list size does not reset it. With an empty list
    // both starting values are 0, so the buttons show at once.
    val visibleAnswers = remember { mutableIntStateOf(if (allRevealed) content.size else 0) }
    val scrollState = rememberScrollState()

    // Shows the next answer; once all are shown, scrolls down to the navigation buttons.
    val reveal = {
        if (visibleAnswers.intValue < content.size) {
            // The guard above already keeps the result at most content.size; for example, with 2
            // of 3 shown the count becomes 3.
            visibleAnswers.intValue =
                (visibleAnswers.intValue + 1).coerceAtMost(content.size)
            // Sound and haptics run in separate coroutines, so neither waits on the other and the
            // click handler returns at once.
            scope.launch { effects.performSoundEffect(CalvevanSoundIds.PAPER) }
            scope.launch { haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm) }
        }
        if (visibleAnswers.intValue == content.size) {
            // This is checked after the increment, so the same tap that reveals the last answer
            // also starts the scroll. maxValue is read at tap time, before recomposition swaps the
            // spacer for the buttons.
            scope.launch { scrollState.animateScrollBy(scrollState.maxValue.toFloat()) }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24)),
    ) {
        Text(
            text = titleOne, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16))
                .padding(
                    top = dimensionResource(R.dimen.padding_vertical_32),
                    bottom = dimensionResource(R.dimen.padding_vertical_4)
                ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2
        )
        Text(
            text = titleTwo, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16))
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h2
        )
        Text(
            text = titleThree, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24))
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h2,
            color = Color.Black.copy(0.5f)
        )
        Blips(
            Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            visibleAnswers,
            content,
            reveal
        )
        Spacer(Modifier.weight(1f))
        // The buttons exist only when every answer is shown; until then a fixed spacer keeps room
        // at the bottom.
        if (visibleAnswers.intValue == content.size) {
            // Only the Next button is shown, so the previous handler is an empty lambda that is
            // never reached.
            NavigationButtons(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                CalvevanButtonDefaults.defaultButtonColors(
                    Color.White,
                    Color(0xFF262626)
                ),
                nextText = nextButtonText,
                showNext = true,
                showPrevious = false,
                onNext = onComplete,
                onPrevious = { }
            )
        } else {
            Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_64)))
        }

    }
}

/**
 * Draws one tappable card per list entry, and fades each card's text from alpha 0 to 1 once the
 * shared count is greater than the card's index. Only the card at the current count can be tapped,
 * and only while its text is still transparent; tapping it calls onClick, which is the parent's
 * reveal. Once the count equals the list size, no card is enabled.
 */
@Composable
private fun Blips(
    modifier: Modifier,
    visibleAnswers: State<Int>,
    list: List<String>,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        list.forEachIndexed { idx, answer ->
            val alpha = remember { Animatable(0f) }
            // Keyed on the count, so it reruns after every reveal. When the count goes from 1 to
            // 2, card 1 animates, while card 0 is already at 1 and is skipped. When the list
            // starts fully revealed, every card animates at the same time.
            LaunchedEffect(visibleAnswers.value) {
                if (visibleAnswers.value > idx && alpha.value == 0f) {
                    alpha.animateTo(1f)
                }
            }

            Surface(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_surfaces)),
                enabled = alpha.value == 0f && visibleAnswers.value == idx,
                shape = MaterialTheme.shapes.small,
                color = MaterialTheme.calvevanColorScheme.onPathwayColorSurface,
                contentColor = MaterialTheme.calvevanColorScheme.onPathwayColor,
            ) {
                // The minimum height is two lines of p1 text plus twice the 24 padding, so even a
                // short answer or the prompt card keeps that height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(
                            minHeight = MaterialTheme.calvevanTypography.p1.fontSize.spToDp() * 2f
                                    + dimensionResource(R.dimen.padding_vertical_24) * 2f
                        )
                        .padding(
                            top = dimensionResource(R.dimen.padding_vertical_24),
                            bottom = dimensionResource(R.dimen.padding_vertical_26)
                        )
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The answer is laid out while still transparent, so revealing it changes the
                    // alpha but not the card's size.
                    Text(
                        text = answer,
                        modifier = Modifier.alpha(alpha.value),
                        style = MaterialTheme.calvevanTypography.p1,
                        textAlign = TextAlign.Center,
                    )
                    // The prompt is centered over the hidden answer on the next card only. It
                    // disappears as soon as the count moves past this index, while the text is
                    // still fading in.
                    if (alpha.value == 0f && visibleAnswers.value == idx) {
                        Text(
                            text = stringResource(xyz.calvevan.compose_components.R.string.default_tap_to_reveal),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.calvevanTypography.h3
                        )
                    }
                }
            }
        }
    }
}
