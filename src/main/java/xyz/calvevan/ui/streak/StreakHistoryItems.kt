/*
 * Builds a scrolling history of 104 week rows, newest first, each showing the week label, time
 * spent and review and section counts above a per-day streak row. Each item works out its own week
 * start from the view model's clock. It keeps its loaded totals in state remembered per index,
 * starting at zero and null. A LaunchedEffect fills that state through loadStreakWeek callbacks.
 * Until the per-day summaries arrive, a progress bar stands in for the streak row.
 */
package xyz.calvevan.ui.streak

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.atStartOfWeek
import xyz.calvevan.util.firstPartBold
import xyz.calvevan.util.hoursOrMinutesOrSecondsBold
import xyz.calvevan.util.weekLabel

/**
 * Implements the function type, so an instance can be invoked with a LazyListScope just like a
 * content lambda.
 */
internal class StreakHistoryItems(
  private val viewModel: StreakViewModel,
  private val streakRowHeight: Dp,
  private val snowFlakePainter: Painter
): (LazyListScope) -> Unit {
  override fun invoke(lazyColumn: LazyListScope) {
    // Index 0 is the current week and each higher index goes one week further back.
    lazyColumn.items(104) { index ->
      Column(
        Modifier
          .height(100.dp)
          .fillMaxWidth()
          .background(MaterialTheme.calvevanColors.shelfSurfaceVariant),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // For example, index 3 takes the date three weeks before today and moves it to that week's
        // start through atStartOfWeek.
        val weekStart = LocalDate.now(viewModel.clock).minusWeeks(index.toLong()).atStartOfWeek()
        // State is keyed on index, so a slot reused for another week starts again from null and
        // zero instead of showing stale totals.
        var reviewSummaries: MutableMap<LocalDate, Int>? by remember(index) { mutableStateOf(null) }
        var numReviews by remember(index) { mutableStateOf(0) }
        var numSeconds by remember(index) { mutableStateOf(0L) }
        var numSections by remember(index) { mutableStateOf(0) }

        // Fills the week's totals and per-day reviews once per item
        LaunchedEffect(index) {
          // Each callback writes one state variable, and each write recomposes only the header
          // text or streak row that reads it.
          loadStreakWeek(
            viewModel,
            weekStart,
            { reviews -> numReviews = reviews },
            { seconds -> numSeconds = seconds },
            { sections -> numSections = sections },
            { it: MutableMap<LocalDate, Int> -> reviewSummaries = it}
          )

        }

        Row(
          Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.standard_padding))
            .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top
        ) {

          Text(weekStart.weekLabel(), style = MaterialTheme.typography.body2)
          Spacer(Modifier.weight(1f))

          Text(
            hoursOrMinutesOrSecondsBold(
                numSeconds,
                R.plurals.hour,
                R.plurals.minute,
                R.plurals.second
              )
            , style = MaterialTheme.typography.body2
          )
          // Produces text like " | 5 reviews" with the count in bold. The trailing space in the
          // count keeps it apart from the plural word, which pluralStringResource picks from
          // numReviews.
          val annotatedReviewsString = AnnotatedString(" | ") + firstPartBold(
            "$numReviews ",
            pluralStringResource(R.plurals.streak_history_reviews, numReviews)
          )
          Text(annotatedReviewsString, style = MaterialTheme.typography.body2)

          val spacer = AnnotatedString(" | ")
          val annotatedSectionsString = spacer + firstPartBold(
            "$numSections ",
            pluralStringResource(R.plurals.streak_history_sections, numSections)
          )
          Text(annotatedSectionsString, style = MaterialTheme.typography.body2)
        }

        // This spacer and the one after the streak row share the leftover height of the 100 dp
        // column equally, which centres the row between the header and the divider.
        Spacer(Modifier.weight(1f))
        // A null map means loading is still running, so the progress indicator is shown in its
        // place.
        reviewSummaries?.let { reviewSummaries ->
          StreakRow(
            Modifier
              .fillMaxWidth()
              .height(streakRowHeight),
            weekStart,
            reviewSummaries,
            currentDayOfStreakColour = Color(0xFFFF7A00),
            today = LocalDate.now(viewModel.clock),
            snowFlakePainter = snowFlakePainter
          )
        } ?: LinearProgressIndicator(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
          color = MaterialTheme.colors.primary
        )

        Spacer(Modifier.weight(1f))
        Divider(Modifier.fillMaxWidth(), color = LocalContentColor.current)
      }
    }
  }
}
