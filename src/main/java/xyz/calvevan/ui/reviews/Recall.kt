/*
 * Renders an active-recall review card where the learner taps to reveal recall answers one at a
 * time and then rates themselves. ActiveRecallReview owns the count of revealed answers. Taps
 * anywhere on the background, or the answer buttons' invisible click, advance that count. The
 * rating buttons are made visible only once every answer is shown. Blips reads the same count as
 * State to fade out the tap-to-reveal overlay, list the revealed answers and show a progress
 * counter. A rating first completes the shared review state in a coroutine and only then reports
 * the grade upward.
 */
package xyz.calvevan.ui.reviews

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import java.util.UUID
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.compose.ui.util.dashedBorder
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.ui.common.rememberCourseImage
import xyz.calvevan.ui.common.staticStateOf
import xyz.calvevan.ui.theme.activeRecallGradientBottom
import xyz.calvevan.ui.theme.activeRecallGradientTop
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Every access to item.reviewData.activeRecallAnswers uses !!, so the card expects that list to be
 * non-null.
 */
@Composable
fun ActiveRecallReview(
    modifier: Modifier = Modifier,
    item: ReviewCardItem,
    visible: Boolean,
    onCompleted: (correct: Int) -> Unit,
    showRationalLink: Boolean,
    onRationalLinkClicked: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val state = rememberReviewCommonState(item = item)
    val selectedQuestion by state.questionText.collectAsState()
    val haptics = LocalCalvevanHaptics.current
    // Holds how many answers are revealed, from 0 up to the answer count; it is remembered across
    // recompositions.
    val visibleAnswers = remember { mutableStateOf(0) }

    // Runs again on each change of the revealed count, so the rating buttons appear only when the
    // count equals the answer count, e.g. 3 of 3; an empty answer list matches at 0, so they show
    // at once.
    LaunchedEffect(visibleAnswers.value) {
        state.answerButtonVisibility.value =
            visibleAnswers.value == item.reviewData.activeRecallAnswers!!.size
    }

    // Each tap reveals one more answer, capped at the total, and vibrates only while something is
    // still hidden. With 2 answers, taps move the count 0 → 1 → 2, then it stays at 2 with no
    // haptic.
    val reveal = {
        if (visibleAnswers.value < item.reviewData.activeRecallAnswers!!.size) {
            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
        }
        visibleAnswers.value = 1.let {
            (visibleAnswers.value + it).coerceAtMost(item.reviewData.activeRecallAnswers!!.size)
        }
    }

    // The whole background is clickable with no indication, so a tap anywhere on the card reveals
    // the next answer.
    ReviewBackground(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                remember { MutableInteractionSource() },
                indication = null,
                onClick = reveal
            ),
        topColor = staticStateOf(activeRecallGradientTop),
        bottomColor = staticStateOf(activeRecallGradientBottom),
        item = item,
        state = state,
        visible = visible
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        // The weights 1 and 3 here and on the blips area split the remaining height between the
        // question and the answer panel in a 1:3 ratio.
        ReviewQuestionFixedHeight(
            modifier = Modifier.weight(1f),
            text = selectedQuestion
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_padding)))

        val blipsModifier = Modifier
            .weight(3f)
            .fillMaxWidth()

        Blips(
            modifier = blipsModifier,
            item.pathAttachment?.path?.featureImageMediaId,
            visibleAnswers,
            answers = item.reviewData.activeRecallAnswers!!
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        SelfRatedAnswerButtons(
            reviewCommonState = state,
            onCompleted = { correct ->
                coroutineScope.launch {
                    // complete is awaited before the parent callback, so the parent hears the
                    // grade only after the shared state has recorded it.
                    state.complete(grade = correct)
                    onCompleted(correct)
                }
            },
            onInvisibleClick = reveal,
            showRationalLink = showRationalLink,
            onRationalLinkClicked = onRationalLinkClicked
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
    }
}

/**
 * Draws the dashed answer panel; visibleAnswers is passed as State so this recomposes whenever the
 * parent changes the count.
 */
@Composable
private fun Blips(
    modifier: Modifier,
    bgImageMediaId: UUID?,
    visibleAnswers: State<Int>,
    answers: List<String>
) {
    val sounds = LocalCalvevanSoundEffects.current
    // The overlay starts fully opaque and the answers fully transparent; the code only ever moves
    // them toward the revealed look.
    val tapToRevealOverlayAlpha = remember { Animatable(1f) }
    val answerContentAlpha = remember { Animatable(0f) }

    // A change in the count cancels the previous run of this effect, including the coroutines it
    // launched.
    LaunchedEffect(visibleAnswers.value) {
        // On the first reveal a sound plays alongside the animation, and the overlay fades out
        // fully before the answers fade in, because both steps run in one coroutine.
        if (visibleAnswers.value == 1) {
            launch {
                sounds.performSoundEffect(CalvevanSoundIds.PAPER)
            }
            launch {
                tapToRevealOverlayAlpha.animateTo(0f)
                answerContentAlpha.animateTo(1f)
            }
        }
        // If a quick second tap cancelled the first animation, the values jump to their end points
        // so the answers are never left half-faded.
        if (visibleAnswers.value > 1 &&
            (tapToRevealOverlayAlpha.value > 0f || answerContentAlpha.value < 1f)
        ) {
            launch {
                tapToRevealOverlayAlpha.snapTo(0f)
                answerContentAlpha.snapTo(1f)
            }
        }
    }

    Box(
        modifier = modifier
            .padding(20.dp)
            .background(
                brush = Brush.verticalGradient(
                    listOf(Color(0x4C546A85), Color(0x4C726777))
                )
            )
            .dashedBorder(width = 6.dp, color = Color.White.copy(alpha = .5f), cornerRadius = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        val uri = rememberCourseImage(
            uuid = bgImageMediaId,
            dto = MediaSizeDto.MEDIUM
        ).value.uri

        // The feature image is drawn only when a URI resolved, and it shares the overlay's alpha
        // so it fades out together with the tap-to-reveal text.
        uri?.let { imageUri ->
            Image(
                painter = rememberAsyncImagePainter(imageUri),
                contentDescription = "pathway feature image background",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .alpha(tapToRevealOverlayAlpha.value)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(Color(0x4C333333))
            )

        }

        val tapToRevealOverlayTextModifier = Modifier.alpha(tapToRevealOverlayAlpha.value)

        Text(
            modifier = tapToRevealOverlayTextModifier,
            text = stringResource(id = R.string.active_recall_tap_to_reveal),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )

        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .alpha(answerContentAlpha.value),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the revealed answers are listed; each answer after the first gets a 10dp white
            // dot above it as a separator.
            items(visibleAnswers.value) { index: Int ->
                if(index > 0) {
                    Canvas(
                        modifier = Modifier
                            .padding(vertical = 5.dp)
                            .size(10.dp)
                    ) {
                        drawCircle(
                            color = Color.White,
                            radius = size.width / 2,
                        )
                    }
                }
                Text(
                    text = answers[index],
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5
                )
            }
        }


        // The counter, e.g. "2 / 3", is shown only for cards with more than one answer, and only
        // once at least one answer is revealed.
        if (answers.size > 1 && visibleAnswers.value > 0) {
            Row(
                modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "${visibleAnswers.value} / ${answers.size}",
                    color = Color.White,
                    style = MaterialTheme.typography.h6
                )
            }
        }

    }
}
