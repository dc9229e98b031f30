/*
 * Renders the experiment score widgets. ScoreIcon reads five flows from a Hilt-provided
 * CalvevanScoreViewModel and turns them into consistency, progress and strength scores. It then
 * combines those with the stamp and done counts into a total, drawn as a white circular ring with
 * a number. PartScore draws one labelled bar for a single part score, a status line and an
 * optional tappable tip row, using only the plain values it is given. The two composables share no
 * state.
 */
package xyz.calvevan.components.experiment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import xyz.calvevan.compose_components.R
import xyz.calvevan.components.basic.CalvevanCircularProgressIndicator
import xyz.calvevan.components.basic.LinearScore
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanTypography

@Composable
fun ScoreIcon(modifier: Modifier) {
  val viewModel = hiltViewModel<CalvevanScoreViewModel>()
  // Each collectAsState is given an initial value, so the first frame can draw before a flow
  // emits. For example, stampCount reads 0 until the view model produces a value.
  val stampCount = viewModel.stampCount.collectAsState(0)
  val accountAge = viewModel.accountAge.collectAsState(0L)
  val last7Activities = viewModel.last7Activities.collectAsState(emptyList())
  val dueReviewCount = viewModel.dueReviewCount.collectAsState(0)
  val doneAndNotDirectlySuspendedCount = viewModel.doneAndNotDirectlySuspendedCount.collectAsState(0)

  // Wrapping derivedStateOf in remember recomputes a score only when the states read inside the
  // lambda change, not on every recomposition. The total below reads all three part scores, so it
  // updates whenever any of them or the two counts change.
  val consistencyScore = remember { derivedStateOf { viewModel.calculateConsistencyScore(last7Activities.value) } }
  // accountAge is collected as a Long and narrowed with toInt before it is passed to the progress
  // calculation.
  val progressScore = remember { derivedStateOf { viewModel.calculateProgressScore(last7Activities.value, accountAge.value.toInt()) } }
  val strengthScore = remember { derivedStateOf { viewModel.calculateStrengthScore(dueReviewCount.value, doneAndNotDirectlySuspendedCount.value) } }
  val totalScore = remember { derivedStateOf { viewModel.calculateTotalScore(consistencyScore.value, progressScore.value, strengthScore.value, stampCount.value, doneAndNotDirectlySuspendedCount.value) } }
  // remember keeps this flag across recompositions. Nothing here sets it back to false, so after
  // the first two-second wait the ring stays in animated mode.
  val startAnimation = remember { mutableStateOf(false) }
  // Start the progress animation two seconds after the score changes
  LaunchedEffect(totalScore.value) {
    // If the total changes before the delay ends, the effect's key changes, this coroutine is
    // cancelled and a fresh wait begins.
    delay(2000)
    startAnimation.value = true
  }

  // With no stamps the label is forced to "0", whatever the total is. Otherwise the fraction is
  // scaled and truncated to a whole number, so 0.876 becomes "87".
  val initialTextScore = if (stampCount.value == 0) "0" else (totalScore.value * 100).toInt().toString()
  // Totals under 0.1 pass a larger padding to the indicator. A total of 0.05 gives 0.35, while 0.5
  // gives 0.15.
  val paddingScore = if (totalScore.value < 0.1f) 0.35f else 0.15f

  Box(
    modifier.background(Color.White, CircleShape)
  ) {
    // emptyAlpha is 1 only when the total is exactly 0f, and 0 for any other value.
    CalvevanCircularProgressIndicator(
      modifier = Modifier.fillMaxSize(),
      backgroundColor = LocalContentColor.current,
      startColor = Color.Red,
      endColor = Color.Green,
      strokeAlpha = 1f,
      strokeCap = StrokeCap.Butt,
      progress = totalScore.value,
      strokeWidth = 5.dp,
      animated = startAnimation.value,
      emptyAlpha = if (totalScore.value == 0f) 1f else 0f,
      text = initialTextScore,
      textColor = Color.Black,
      paddingScore = paddingScore
    )
  }
}

/**
 * Setting active dims the title and status text to 0.7 alpha. It also switches the bar to faint
 * 0.2-alpha colours with no highlight and hides the status icon.
 */
@Composable
fun PartScore(
  modifier: Modifier = Modifier,
  title: String,
  progress: Float,
  active: Boolean,
  iconRes: Int?,
  text: String,
  subtitle: String? = null,
  onClick: () -> Unit = {},
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_16)),
      text = title,
      color = if (active) LocalContentColor.current.copy(alpha = 0.7f) else LocalContentColor.current,
      style = MaterialTheme.calvevanTypography.h3,
      textAlign = TextAlign.Center,
    )

    if (active) {
      LinearScore(
        modifier = Modifier
          .fillMaxWidth()
          .height(20.dp),
        startColor = Color.Red.copy(alpha = 0.2f),
        endColor = Color.Green.copy(alpha = 0.2f),
        showHighlight = false,
        progress = progress
      )
    } else {
      LinearScore(
        modifier = Modifier
          .fillMaxWidth()
          .height(20.dp),
        progress = progress
      )
    }

    Row(
      modifier = Modifier
        .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_8)),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The icon is drawn only when the part is inactive and iconRes is not null. Otherwise the
      // status text sits alone after its start padding.
      if (!active && iconRes != null) {
        Image(
          painter = painterResource(id = iconRes),
          contentDescription = "score status icon",
          modifier = Modifier.size(dimensionResource(ThemeR.dimen.icon_22))
        )
      }

      Text(
        modifier = Modifier
          .padding(start = dimensionResource(ThemeR.dimen.padding_horizontal_8)),
        text = text,
        style = MaterialTheme.calvevanTypography.p2,
        color = if (active) LocalContentColor.current.copy(alpha = 0.7f) else LocalContentColor.current,
      )
    }

    // The tip row exists only when subtitle is not null. Its full width calls onClick without a
    // visual indication, and the default onClick does nothing.
    if (subtitle != null) {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .clickableWithoutIndication { onClick() }
          .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_8)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // A fixed tip string from resources comes first, followed by the subtitle in the theme's
        // primary colour.
        Text(
          modifier = Modifier
            .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_8)),
          text = stringResource(id = R.string.exp_13_tip),
          style = MaterialTheme.calvevanTypography.h4,
          color = LocalContentColor.current,
        )

        Text(
          text = subtitle,
          style = MaterialTheme.calvevanTypography.h4,
          color = MaterialTheme.colorScheme.primary,
        )
      }
    }
  }
}
