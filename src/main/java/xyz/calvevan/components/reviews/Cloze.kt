/*
 * Renders a cloze review card that hides one word of a question behind a blank box until the user
 * taps the card. Cloze picks a word from clozeWords that occurs in the question, then builds two
 * span lists through getStyles and addAllMatches: a closed look and an open look. One tap runs
 * reveal, which marks the container answered, plays a sound and haptic, and animates
 * markupColorAlpha from 0 to 1. Every frame of that animation blends the two lists into the
 * question's text style. The self-rating buttons are enabled only after the reveal.
 */
package xyz.calvevan.components.reviews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.lerp
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

@Composable
fun Cloze(
    modifier: Modifier = Modifier,
    question: String,
    clozeWords: List<String>,
    containerState: ReviewContainerState2,
    onCompleted: (rating: Int, answer: String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val sfx = LocalCalvevanSoundEffects.current
    val haptics = LocalCalvevanHaptics.current
    // Remembered with no keys, so the word is picked once and stays fixed across recompositions.
    // If no cloze word occurs in the question, random() throws on the empty list and runCatching
    // falls back to a fixed placeholder.
    val hideWord = remember {
        kotlin.runCatching {
            clozeWords.filter { question.contains(it, ignoreCase = true) }.random()
        }.getOrDefault("_a_b_c_d")
    }
    val randomHiddenWordOpenStyle = rememberOpenStyle(question, hideWord)
    val randomHiddenWordClosedStyle = rememberClosedStyle(question, hideWord)

    var revealState by remember {
        mutableStateOf(RevealState.HIDDEN)
    }

    val markupColorAlpha = remember { Animatable(0f) }

    // Acts only while HIDDEN, so extra taps never replay the sound, the haptic or the animation.
    // revealState is read through its state delegate, so the remembered lambda always sees the
    // current value.
    val reveal = remember(containerState, scope, sfx, haptics, markupColorAlpha) {
        fun() {
            if (revealState == RevealState.HIDDEN) {
                containerState.setAnswered()
                scope.launch {
                    // sound effect played on reveal
                    sfx.performSoundEffect(CalvevanSoundIds.PAPER)
                }
                revealState = RevealState.REVEALED
                haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)

                scope.launch {
                    // Fades the markup over 1000 ms. The same value drives the span blend below
                    // and the fading hint text.
                    markupColorAlpha.animateTo(1f, tween(1_000))
                }
            }
        }
    }

    // Both lists come from getStyles with the same text and word, so index i pairs matching
    // ranges. At alpha 0.5 the hidden word's text is white at 0.5 opacity and its box at 0.15,
    // halfway between closed and open. The closed font size is kept and any shadow is dropped.
    val annotatedStringInformation =
        randomHiddenWordClosedStyle.mapIndexed { i: Int, it: AnnotatedString.Range<SpanStyle> ->
            val newStyle = lerp(
                it.item,
                randomHiddenWordOpenStyle[i].item,
                markupColorAlpha.value
            ).copy(fontSize = it.item.fontSize, shadow = null)
            it.copy(item = newStyle)
        }

    // The click has no indication, so a tap anywhere in the column reveals without a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { reveal() }
            )
    ) {
        ReviewHeaderSpacing()

        // These weights split the spare height 1 to 0.6, placing the question a little below
        // centre.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            AnnotatedString(question, annotatedStringInformation),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_vertical_32)),
            textAlign = TextAlign.Center,
        )

        // The hint's alpha is 1 minus the markup alpha, so it disappears as the word appears.
        Text(
            stringResource(xyz.calvevan.compose_components.R.string.default_tap_to_reveal),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.padding_vertical_32))
                .alpha(1f - markupColorAlpha.value),
            color = Color.White.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3a.rememberScaledFont(LocalCalvevanSessionFontScale.current),
        )
        Spacer(modifier = Modifier.weight(0.6f))

        SelfRatedAnswerButtons(
            onCompleted,
            enabled = revealState == RevealState.REVEALED
        )
    }
}

@Composable
private fun rememberClosedStyle(
    str: String,
    hideWord: String
): List<AnnotatedString.Range<SpanStyle>> {
    // Remembered per text, word and scaled style, so changing the session font scale rebuilds the
    // spans.
    val style = MaterialTheme.calvevanTypography.h3a.rememberScaledFont(LocalCalvevanSessionFontScale.current)
    return remember(
        str, hideWord, style,
    ) {
        // The rest of the text is white. The hidden word's text is fully transparent over a 30%
        // white background, which shows as a blank box the size of the word.
        getStyles(
            str,
            hideWord,
            style.toSpanStyle()
                .copy(color = Color.White),
            style.toSpanStyle().copy(
                color = Color.White.copy(alpha = 0f),
                background = Color.White.copy(alpha = 0.3f)
            )
        )
    }
}

@Composable
private fun rememberOpenStyle(str: String, hideWord: String): List<AnnotatedString.Range<SpanStyle>> {

    val style = MaterialTheme.calvevanTypography.h3a.rememberScaledFont(LocalCalvevanSessionFontScale.current)
    return remember(
        str, hideWord, style,
    ) {
        // The rest of the text dims to 60% white, and the word becomes solid white with no box.
        getStyles(
            str,
            hideWord,
            style.toSpanStyle()
                .copy(color = Color.White.copy(0.6f)),
            style.toSpanStyle().copy(
                color = Color.White,
                background = Color.White.copy(alpha = 0f)
            )
        )
    }
}

private fun getStyles(
    strWithAWord: String,
    randomHiddenWord: String,
    styleForStr: SpanStyle,
    styleForRandomHiddenWord: SpanStyle
): List<AnnotatedString.Range<SpanStyle>> {
    // The first range covers the whole string. Match ranges are added after it, so they draw over
    // it for the color and background they set.
    val annotatedStringInformation = mutableListOf<AnnotatedString.Range<SpanStyle>>()
    annotatedStringInformation.add(
        AnnotatedString.Range(
            styleForStr,
            start = 0,
            end = strWithAWord.length
        )
    )

    addAllMatches(
        annotatedStringInformation,
        styleForRandomHiddenWord,
        strWithAWord,
        randomHiddenWord,
        0
    )

    return annotatedStringInformation.toList()
}

private fun addAllMatches(
    styles: MutableList<AnnotatedString.Range<SpanStyle>>,
    style: SpanStyle,
    inText: String,
    search: String,
    startIndex: Int
) {
    // Stops once the search position passes the end, and stops when no match remains. The
    // recursion depth equals the number of matches.
    if (startIndex >= inText.length) {
        return
    }
    // The search ignores case and also matches inside longer words. Searching for "cat" in "Cat
    // scatter" gives ranges 0..3 and 5..8. Each search resumes after the previous match, so
    // matches never overlap.
    val occurrence = inText.indexOf(search, startIndex, true)
    if (occurrence == -1) {
        return
    }
    styles.add(
        AnnotatedString.Range(
            style,
            start = occurrence,
            end = occurrence + search.length
        )
    )

    addAllMatches(styles, style, inText, search, occurrence + search.length)
}
