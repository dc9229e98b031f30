/*
 * Shows an image-recall review: the user taps to reveal an image's answers one at a time, then
 * rates their own recall. ImageRecall owns a counter of revealed answers, bumps it on each tap
 * anywhere in its column and hands it as read-only State to Blips. Blips loads the image through
 * the cache, lays the revealed answers over it and fades out the "tap to reveal" hint on the first
 * reveal. The self-rating buttons stay disabled until the counter reaches the number of answers.
 */
package xyz.calvevan.components.reviews

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.resource.LoadResult
import xyz.calvevan.util.resource.LoadState
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects
import java.util.UUID

/**
 * Tapping anywhere in this column reveals the next answer, and onCompleted is forwarded unchanged
 * to the self-rating buttons.
 */
@Composable
fun ImageRecall(
    modifier: Modifier = Modifier,
    question: String,
    answers: List<String>,
    imageRecallMediaId: UUID,
    containerState: ReviewContainerState2,
    onCompleted: (Int, String?) -> Unit,
) {
    val haptics: CalvevanHaptics = LocalCalvevanHaptics.current
    // Counts revealed answers, kept within 0..answers.size and held across recompositions.
    val visibleAnswers = remember { mutableIntStateOf(0) }
    // The lambda is rebuilt only when containerState, answers or haptics change; visibleAnswers
    // needs no key because it is the same state object for the composable's lifetime.
    val onAnswered: () -> Unit = remember(containerState, answers, haptics) {
        {
            // Called on every tap, including taps after all answers are already shown.
            containerState.setAnswered()
            // Haptics fire only while an answer remains hidden: with 3 answers, taps 1 to 3
            // vibrate and later taps do not.
            if (visibleAnswers.intValue < answers.size) {
                haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
            }
            // The cap keeps the count from passing the list size: with 3 answers, a tap at 3
            // computes 4 and stores 3. With an empty list the count stays 0.
            visibleAnswers.intValue = (visibleAnswers.intValue + 1).coerceAtMost(answers.size)
        }
    }

    val interactionSource = remember { MutableInteractionSource() }

    // A null indication means taps draw no ripple.
    Column(
        modifier = modifier.clickable(interactionSource, null, onClick = onAnswered),
    ) {
        ReviewHeaderSpacing()
        ReviewQuestion(question)
        Blips(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = dimensionResource(R.dimen.padding_vertical_32))
                .fillMaxWidth(),
            imageRecallMediaId = imageRecallMediaId,
            visibleAnswers = visibleAnswers,
            answers = answers,
        )
        // With an empty answers list this is 0 == 0, so the buttons are enabled at once.
        SelfRatedAnswerButtons(
            onCompleted = onCompleted,
            enabled = visibleAnswers.intValue == answers.size,
        )
    }
}

@Composable
private fun Blips(
    modifier: Modifier,
    imageRecallMediaId: UUID,
    visibleAnswers: State<Int>,
    answers: List<String>,
) {
    val soundEffects = LocalCalvevanSoundEffects.current

    val image: State<LoadResult<ImageBitmap?>> = rememberCachedImageBitmap(
        imageRecallMediaId,
        MediaSizeDto.LARGE,
    )

    // The hint starts fully visible and is faded out by the effect below.
    val tapToRevealOverlayAlpha = remember { Animatable(1f) }
    val answerContentAlpha = remember { Animatable(0f) }
    // derivedStateOf turns the count into a yes/no that changes only from 0 to 1, so later reveals
    // do not restart the effect.
    val revealed = remember { derivedStateOf { visibleAnswers.value > 0 } }

    // The body acts only when revealed is true, so the sound and fade run once, on the first
    // reveal.
    LaunchedEffect(revealed.value) {
        if (revealed.value) {
            // Separate launches let the sound play while the fades run.
            launch { soundEffects.performSoundEffect(CalvevanSoundIds.PAPER) }
            launch {
                // The fades run in sequence: the answer content starts fading in only after the
                // hint has reached 0.
                tapToRevealOverlayAlpha.animateTo(0f)
                answerContentAlpha.animateTo(1f)
            }
        }
    }

    val blipElevation = CardDefaults.cardElevation()

    Card(
        modifier = modifier.padding(dimensionResource(R.dimen.padding_standard)),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.calvevanColorScheme.onPathwayColorSurface,
            contentColor = MaterialTheme.calvevanColorScheme.onPathwayColor,
        ),
        elevation = blipElevation,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The payload is checked first, so a bitmap is shown whenever one exists, whatever the
            // load state. Without one, LOADING shows a spinner and FAILED shows an error text, and
            // any other state leaves the area empty.
            when {
                image.value.payload != null -> {
                    Image(
                        bitmap = image.value.payload!!,
                        contentDescription = "image question",
                        modifier = Modifier.fillMaxWidth(),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillWidth,
                    )
                }

                image.value.state == LoadState.LOADING -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.padding_large))
                            .align(Alignment.Center),
                    )
                }

                image.value.state == LoadState.FAILED -> {
                    Text(
                        text = stringResource(xyz.calvevan.compose_components.R.string.default_failed_image_load),
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.padding_large))
                            .padding(vertical = dimensionResource(R.dimen.padding_large))
                            .align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.p4.rememberScaledFont(LocalCalvevanSessionFontScale.current),
                    )
                }
            }

            // Once anything is revealed, a 50% black layer dims the image and centres the revealed
            // answers over it.
            if (visibleAnswers.value > 0) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = .5f)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // take shows the first n answers in list order.
                    answers.take(visibleAnswers.value).forEachIndexed { index, answer ->
                        Text(
                            text = answer,
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.calvevanTypography.h3a.rememberScaledFont(LocalCalvevanSessionFontScale.current),
                        )
                        // Spacers go only between answers: with 3 visible, after indices 0 and 1
                        // but not after 2.
                        if (index < visibleAnswers.value - 1) {
                            Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_16)))
                        }
                    }
                }
            }
        }
    }

    // The hint sits below the card and reads the animated alpha, so it recomposes during the fade.
    // At alpha 0 it still takes up its space in the layout.
    Text(
        text = stringResource(xyz.calvevan.compose_components.R.string.default_tap_to_reveal),
        modifier = Modifier
            .fillMaxWidth()
            .alpha(tapToRevealOverlayAlpha.value),
        color = ReviewColorTokens.ActiveRecallBlipRevealText,
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h3b.rememberScaledFont(LocalCalvevanSessionFontScale.current),
    )
}
