/*
 * Runs an image recall review in which each tap anywhere on the screen reveals one more answer for
 * an image, and the self-rating buttons are shown only once every answer is visible.
 * ImageRecallReview keeps the count of revealed answers and hands it to Blips read-only. Blips
 * draws the image card, fades the answer overlay in after the first tap and plays a sound once. A
 * chosen difficulty is passed to state.complete inside a coroutine, and onCompleted runs only
 * after that call returns.
 */
package xyz.calvevan.ui.reviews

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.UUID
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.compose.ui.util.LoadState
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.ui.common.rememberCourseImageBitmap
import xyz.calvevan.ui.common.staticStateOf
import xyz.calvevan.ui.theme.imageRecallGradientBottom
import xyz.calvevan.ui.theme.imageRecallGradientTop
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

@Composable
fun ImageRecallReview(
  modifier: Modifier = Modifier,
  item: ReviewCardItem,
  visible: Boolean,
  onCompleted: (id: Int) -> Unit,
  showRationalLink: Boolean,
  onRationalLinkClicked: () -> Unit,
) {
  val coroutineScope = rememberCoroutineScope()
  val state = rememberReviewCommonState(item)
  val selectedQuestion = state.questionText.collectAsState()
  val haptics = LocalCalvevanHaptics.current
  val visibleAnswers = remember {
    mutableStateOf(0)
  }
  // Keyed on the count, so the check runs again after every reveal. The rating buttons become
  // visible only when the count equals the answer list size: with 3 answers they appear on the
  // third tap.
  LaunchedEffect(visibleAnswers.value) {
    state.answerButtonVisibility.value = (visibleAnswers.value == item.reviewData.imageRecallAnswers!!.size)
  }
  // Adds one to the count but never goes past the answer list size. Haptic feedback fires only
  // while something is left to reveal, so extra taps stay silent. With 2 answers, taps give counts
  // 1, 2, 2.
  val reveal = {
    if (visibleAnswers.value < item.reviewData.imageRecallAnswers!!.size) {
      haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
    }
    visibleAnswers.value = (visibleAnswers.value + 1).coerceAtMost(item.reviewData.imageRecallAnswers!!.size)
  }
  // The whole review surface is clickable with no indication, so a tap anywhere reveals the next
  // answer without a ripple.
  ReviewBackground(
    modifier = modifier
      .fillMaxSize()
      .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { reveal() },
    topColor = staticStateOf(imageRecallGradientTop),
    bottomColor = staticStateOf(imageRecallGradientBottom),
    item = item,
    state = state,
    visible = visible,
  ) {
    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
    // The weights 1, 0.5 and 1 split the free height. Above the question gets two fifths, between
    // the card and the buttons one fifth, and below the buttons two fifths.
    Spacer(Modifier.weight(1f))
    ReviewQuestion(text = selectedQuestion.value)
    Blips(Modifier.fillMaxWidth(), item.reviewData.imageRecallMediaId!!, visibleAnswers, item.reviewData.imageRecallAnswers!!)
    Spacer(Modifier.weight(0.5f))
    // Clicks that the buttons report through onInvisibleClick also go to reveal, so taps in the
    // button area still advance the answers.
    SelfRatedAnswerButtons(
      reviewCommonState = state,
      onCompleted = { difficulty -> coroutineScope.launch { state.complete(difficulty); onCompleted(difficulty) } },
      onInvisibleClick = { reveal() },
      showRationalLink = showRationalLink,
      onRationalLinkClicked = onRationalLinkClicked
    )
    Spacer(Modifier.weight(1f))
    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
  }
}

/**
 * Draws the image card with an overlay listing the first visibleAnswers entries of answers,
 * followed by a fading tap-to-reveal hint under the card.
 */
@Composable
private fun Blips(
  modifier: Modifier,
  imageRecallMediaId: UUID,
  visibleAnswers: State<Int>,
  answers: List<String>,
) {
  val effects = LocalCalvevanSoundEffects.current
  val image = rememberCourseImageBitmap(imageRecallMediaId, MediaSizeDto.LARGE)
  // The hint starts fully opaque and the answer overlay starts fully transparent. Both stay that
  // way until the first reveal.
  val tapToRevealOverlayAlpha = remember {
    Animatable(1f)
  }
  val answerContentAlpha = remember {
    Animatable(0f)
  }
  // Reduces the count to a boolean, so the effect below restarts only when it turns true. The
  // sound and fades therefore run once, not on every tap.
  val revealed = remember {
    derivedStateOf {
      visibleAnswers.value > 0
    }
  }
  LaunchedEffect(revealed.value) {
    if (revealed.value) {
      // The sound runs in its own child coroutine so it does not wait for the animations.
      launch {
        effects.performSoundEffect(CalvevanSoundIds.PAPER)
      }
      launch {
        // The fades are sequential: the hint fades out fully before the answers start fading in.
        tapToRevealOverlayAlpha.animateTo(0f)
        answerContentAlpha.animateTo(1f)
      }
    }
  }
  Card(
    elevation = dimensionResource(R.dimen.elevation_standard),
    shape = MaterialTheme.shapes.large,
    modifier = modifier.padding(dimensionResource(R.dimen.standard_padding)).fillMaxWidth(),
    backgroundColor = MaterialTheme.colors.background
  ) {
    // Measured height of the image, or of the placeholder in its place, in pixels; it stays 0 until
    // the first layout pass.
    val parentHeight = remember { mutableStateOf(0) }
    val localDensity = LocalDensity.current
    // Converts pixels to dp by dividing by density: 900 px at density 3 gives 300 dp.
    val parentHeightDp = parentHeight.value / localDensity.density
    Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
    ) {
      // Each branch reports its measured height into parentHeight. If there is no bitmap and the
      // state is neither LOADING nor FAILED, nothing is drawn here and the height keeps its last
      // value.
      if (image.value.bitmap != null) {
        Image(
                image.value.bitmap!!,
                contentDescription = "image question",
                modifier = Modifier.fillMaxWidth().onGloballyPositioned { parentHeight.value = it.size.height },
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth
        )
      } else if (image.value.state == LoadState.LOADING) {
        CircularProgressIndicator(modifier = Modifier.onGloballyPositioned { parentHeight.value = it.size.height }.padding(dimensionResource(R.dimen.large_padding)).align(Alignment.Center))
      } else if (image.value.state == LoadState.FAILED) {
        Text(
                stringResource(R.string.image_recall_failed_image_load),
                modifier = Modifier.onGloballyPositioned { parentHeight.value = it.size.height }.padding(dimensionResource(R.dimen.large_padding)).align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
        )
      }
      // The overlay is composed only after a height is measured. Otherwise the list's maximum
      // height would be 0 dp.
      if (parentHeight.value > 0) {
        Box(
                modifier = Modifier
                        .alpha(answerContentAlpha.value)
                        .fillMaxWidth()
                        .padding(
                                horizontal = dimensionResource(R.dimen.standard_padding),
                                vertical = dimensionResource(R.dimen.small_padding)
                        )
                        .background(
                                Color.Black.copy(alpha = 0.8f),
                                shape = MaterialTheme.shapes.medium
                        )
                        .padding(vertical = dimensionResource(R.dimen.small_padding))
                        .align(Alignment.BottomCenter)
                        .animateContentSize(animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy)),
                contentAlignment = Alignment.TopStart
        ) {

          // Capped at the image height so a long answer list scrolls inside the card instead
          // of growing past the image.
          LazyColumn(
                  modifier = Modifier.heightIn(min = 0.dp, max = parentHeightDp.dp).fillMaxWidth(),
                  horizontalAlignment = Alignment.CenterHorizontally
          ) {
            // Indices run from 0 to count minus one. answers[it] stays in range because reveal
            // never lets the count exceed answers.size.
            items(visibleAnswers.value) {
              // A white dot separates consecutive answers. None is drawn before the first answer.
              if (it > 0) {
                Canvas(
                        modifier = Modifier
                                .padding(vertical = 5.dp)
                                .size(10.dp),
                        onDraw = {
                          drawCircle(
                                  color = Color.White,
                                  radius = this.size.width / 2
                          )
                        }
                )
              }
              Text(
                      answers[it],
                      color = Color.White,
                      textAlign = TextAlign.Center,
                      style = MaterialTheme.typography.h5
              )
            }
          }
          // Progress
          if (answers.size > 1 && visibleAnswers.value > 0) {
            // The counter appears only when there is more than one answer and at least one is
            // revealed. For example, it reads "2 / 3" after the second tap on three answers.
            Row(
                    modifier = Modifier
                            .align(alignment = Alignment.BottomEnd)
                            .padding(end = dimensionResource(R.dimen.small_padding)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            ) {
              Text(
                      "${visibleAnswers.value} / ${answers.size}",
                      color = Color.White,
                      style = MaterialTheme.typography.h6
              )
            }
          }
        }
      }
    }
  }
  // The hint stays composed at alpha 0 after it fades, so it keeps its space in the layout.
  Text(
          stringResource(R.string.active_recall_tap_to_reveal),
          modifier = Modifier.fillMaxWidth().alpha(tapToRevealOverlayAlpha.value),
          color = Color.White.copy(alpha = 0.4f),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.h4
  )
}
