/*
 * Builds the result pages shown at the end of a pre- or post-test: each centres a one-shot Lottie
 * animation above a headline in which the pathway title is coloured with its base colour, then
 * descriptive text and a home button. The animation plays only while the caller passes visible as
 * true, and the post-test page writes the score into the animation's text. PrePostTestResult and
 * the preview render the post-test page with fixed sample values.
 */
package xyz.calvevan.ui.prepost

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import xyz.calvevan.R
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.CalvevanTheme
import xyz.calvevan.util.parse
import xyz.calvevan.util.partColored

/**
 * Shows the post-test page with fixed sample values; its button does nothing.
 */
@Composable
fun PrePostTestResult(
    onClose: () -> Unit
) {
    PostTestResult(
        modifier = Modifier.fillMaxSize(),
        title = "Title",
        baseColor = "#aabbcc",
        score = 17,
        visible = true,
        next = { }
    )
}

@Composable
fun PreTestResult(
  modifier: Modifier = Modifier,
  pathway2: Pathway2,
  visible: Boolean,
  next: () -> Unit,
) {
  val header = stringResource(R.string.pre_test_start_screen_header, pathway2.shortTitle)
  // Keyed only on the formatted header text; partColored colours the pathway title inside it with
  // the parsed base colour.
  val headline =
    remember(header) {
      partColored(header, pathway2.shortTitle, Color.parse(pathway2.baseColor))
    }
  // The composition is null until the raw resource has loaded, and LottieAnimation draws nothing
  // until then.
  val composition by
    rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_complete_planet))

  Column(
    modifier = modifier.verticalScroll(rememberScrollState()),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Spacer(Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

    // Plays a single time; while visible is false the animation is paused, so it starts when the
    // page becomes current.
    LottieAnimation(
      composition,
      iterations = 1,
      isPlaying = visible,
      modifier = Modifier
        .fillMaxWidth()
        .height(300.dp),
    )

    Text(
      text = headline,
      style = MaterialTheme.typography.h4,
      textAlign = TextAlign.Center
    )

    Spacer(Modifier.height(dimensionResource(id = R.dimen.large_padding) * 2))
    Text(
      text = stringResource(R.string.pre_test_result_description, pathway2.shortTitle),
      style = MaterialTheme.typography.h4,
      textAlign = TextAlign.Center
    )

    // The two equal weights around the button split any leftover height evenly above and below it.
    Spacer(Modifier.weight(1f, true))

    StandardButton(
      modifier = Modifier.fillMaxWidth(0.7f),
      onClick = next,
      text = stringResource(id = R.string.btn_home)
    )

    Spacer(Modifier.weight(1f, true))
    Spacer(Modifier.height(dimensionResource(id = R.dimen.large_padding)))
  }
}

@Composable
fun PostTestResult(
  modifier: Modifier = Modifier,
  title: String,
  baseColor: String,
  score: Int,
  visible: Boolean,
  next: () -> Unit,
) {
  // Same headline pattern as the pre-test page, but built from the post-test string and the title
  // and colour string passed in.
  val headerRes = stringResource(R.string.post_test_start_screen_header, title)
  val header =
    remember(headerRes) {
      partColored(headerRes, title, Color.parse(baseColor))
    }

  val composition by
    rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_kscore))

  // Shows the score in the animation's K-SCORE text layer
  val scoreProperties =
    rememberLottieDynamicProperties(
      rememberLottieDynamicProperty(
        LottieProperty.TEXT,
        value = score.toString(),
        keyPath = arrayOf("K-SCORE"),
      ),
    )

  Column(
    modifier = modifier.verticalScroll(rememberScrollState()),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Spacer(Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

    // The dynamic properties replace the K-SCORE text layer with the score while the animation
    // plays once.
    LottieAnimation(
      composition,
      iterations = 1,
      isPlaying = visible,
      modifier = Modifier
        .fillMaxWidth()
        .height(300.dp),
      dynamicProperties = scoreProperties,
    )

    Text(
      text = header,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.h4
    )

    Spacer(Modifier.height(dimensionResource(id = R.dimen.large_padding)))
    // The score is shown both inside the animation and in this formatted line.
    Text(
      text = stringResource(R.string.post_test_result_score, score),
      textAlign = TextAlign.Center
    )

    Spacer(Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

    Text(
      text = stringResource(R.string.post_test_result_score_description),
      textAlign = TextAlign.Center
    )

    Spacer(Modifier.weight(1f, true))

    StandardButton(
      modifier = Modifier.fillMaxWidth(0.7f),
      onClick = next,
      text = stringResource(id = R.string.btn_home)
    )

    Spacer(Modifier.weight(1f, true))
    Spacer(Modifier.height(dimensionResource(id = R.dimen.large_padding)))
  }
}

/**
 * Modifier.weight is only available in a ColumnScope, so the page is wrapped in a Column inside
 * the app theme.
 */
@Preview(showBackground = true)
@Composable
fun PostResultPreview() {
  CalvevanTheme {
    Surface(color = MaterialTheme.colors.background) {
      Column {
        PostTestResult(Modifier.weight(1f), title = "Pathway", baseColor = "#FF6F61", score = 120, visible = true) { }
      }
    }
  }
}
