/*
 * Draws themed shelf containers and a three-column stats panel showing a count, a circular
 * progress ring and time spent, with a row of labels beneath. The two box composables differ only
 * in the colour pair they pass to a medium-shaped Surface. The stats panel takes all its values
 * from parameters and holds no state of its own. Its one interaction is a long press on the
 * progress ring, which triggers haptic feedback and then calls the caller's recalculateProgress
 * callback.
 */
package xyz.calvevan.app.ui.map.shelf

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.CalvevanCircularProgressIndicator
import xyz.calvevan.components.util.rememberFullPercent
import xyz.calvevan.components.util.rememberHourMinuteDuration
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics

/**
 * Wraps content in a Surface with the stats-row container colours. Because contentColor is set to
 * the matching on-colour, children that read LocalContentColor, such as the dividers in
 * PathwayProgressStats, pick up that colour.
 */
@Composable
public fun ShelfBoxSecondary(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  Surface(
    modifier = modifier,
    shape = MaterialTheme.shapes.medium,
    color = MaterialTheme.calvevanColorScheme.statsRowContainerColor,
    contentColor = MaterialTheme.calvevanColorScheme.onStatsRowContainerColor
  ) {
    content()
  }
}

/**
 * Same as ShelfBoxSecondary except that it uses the box colour pair instead of the stats-row pair.
 */
@Composable
public fun ShelfBoxPrimary(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  Surface(
    modifier = modifier,
    shape = MaterialTheme.shapes.medium,
    color = MaterialTheme.calvevanColorScheme.boxColor,
    contentColor = MaterialTheme.calvevanColorScheme.onBoxColor
  ) {
    content()
  }
}

/**
 * Shows count as plain integer text and passes progress both to the ring and to
 * rememberFullPercent for its label. timeSpentMillis is read as milliseconds before formatting,
 * and recalculateProgress runs only on a long press of the ring.
 */
@Composable
public fun PathwayProgressStats(
  modifier: Modifier = Modifier,
  count: Int,
  progress: Float,
  timeSpentMillis: Long,
  recalculateProgress: () -> Unit,
) {
  val haptics = LocalCalvevanHaptics.current
  // The scope is tied to this composition, so a haptic coroutine still running is cancelled when
  // the panel leaves the composition.
  val coroutineScope = rememberCoroutineScope()
  // Keyed on the callback, scope and haptics, so the gesture lambda is rebuilt only when one of
  // them changes, not on every recomposition.
  val tapBlock: suspend PointerInputScope.() -> Unit =
    remember(recalculateProgress, coroutineScope, haptics) {
      {
        detectTapGestures(
          onLongPress = {
            coroutineScope.launch {
              haptics.performHapticFeedback(CalvevanHapticFeedbackType.LongPress)
            }
            recalculateProgress()
          }
        )
      }
    }
  // The stats row sits above the labels row, and both split their width into three equal weight-1
  // cells so each label lines up under its value.
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    //Stats row
    Row(
      modifier = Modifier.height(IntrinsicSize.Min),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Count
      Text(
        text = count.toString(),
        modifier = Modifier.weight(1f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h1.copy(fontSize = 30.sp)
      )

      // The Row's IntrinsicSize.Min height lets this divider and the fillMaxHeight ring stretch to
      // the tallest text instead of taking unbounded height. The divider colour is the surrounding
      // content colour at 10% alpha, so it follows whichever Surface wraps the panel.
      VerticalDivider(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_8)),
        thickness = dimensionResource(id = R.dimen.border_standard),
        color = LocalContentColor.current.copy(alpha = 0.1f),
      )

      //Circular progress
      CalvevanCircularProgressIndicator(
        modifier = Modifier
          .fillMaxHeight()
          .pointerInput(Unit, tapBlock)
          .weight(1f),
        progress = progress,
        startColor = Color.White,
        backgroundColor = Color.White.copy(alpha = 0.3f),
        textColor = Color.White,
        strokeCap = StrokeCap.Butt,
        strokeWidth = 8.dp,
        text = rememberFullPercent(value = progress)
      )

      // Separates the ring from the time-spent text. Unlike the dividers, the ring's colours are
      // fixed white, so they do not follow the content colour.
      VerticalDivider(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_8)),
        thickness = dimensionResource(id = R.dimen.border_standard),
        color = LocalContentColor.current.copy(alpha = 0.1f),
      )
      // Total time
      Text(
        text = rememberHourMinuteDuration(
          timeSpentMillis.toDuration(DurationUnit.MILLISECONDS),
          stringResource(R.string.minutes_short),
          stringResource(R.string.minutes_extra_short),
          stringResource(R.string.hours_extra_short),
          30.sp,
          20.sp,
          10.sp,
          10.sp
        ),
        modifier = Modifier.weight(1f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h1.copy(fontSize = 30.sp)
      )
    }

    // Labels use the smaller p3 style and are pushed down by the standard padding so they sit
    // apart from the large numbers above.
    Row(
      modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_standard)),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      // Labels row
      Text(
        text = stringResource(id = xyz.calvevan.app.R.string.stats_row_tiles),
        modifier = Modifier
          .weight(1f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p3
      )
      // Spacers take the place of the dividers above, using the same horizontal padding resource.
      Spacer(Modifier.width(dimensionResource(id = R.dimen.padding_horizontal_8)))
      Text(
        text = stringResource(id = xyz.calvevan.app.R.string.stats_row_progress),
        modifier = Modifier
          .weight(1f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p3
      )
      Spacer(Modifier.width(dimensionResource(id = R.dimen.padding_horizontal_8)))
      // Label for the third cell, under the formatted time spent.
      Text(
        text = stringResource(id = xyz.calvevan.app.R.string.stats_row_time_spent),
        modifier = Modifier
          .weight(1f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p3
      )
    }
  }
}
