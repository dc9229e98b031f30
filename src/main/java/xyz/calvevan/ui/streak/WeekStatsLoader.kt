package xyz.calvevan.ui.streak

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import xyz.calvevan.repo.model.StreakDay

/**
 * Loads streak data starting the day before [startOfWeek], totals reviews, time and sections
 * over all entries except the first and the ninth, and publishes the per-day map.
 */
class WeekStatsLoader(
  private val viewModel: StreakViewModel,
  private val startOfWeek: LocalDate,
  private val reviews: MutableState<Int>,
  private val millis: MutableState<Long>,
  private val sections: MutableState<Int>,
  private val item: MutableState<Map<LocalDate, StreakDay>>,
) {
  suspend fun load() {
    val map =
      viewModel.loadStreaksForWeek(startOfWeek.minusDays(1), 2)
    // Index 0 is the day before startOfWeek and index 8 falls past the week, so only seven days
    // are totalled; this relies on map iteration order matching date order.
    val statsCalcWindow = map.values.filterIndexed { idx, _ -> idx != 0 && idx != 8 }
    reviews.value = statsCalcWindow.sumOf { it.reviewCount }
    millis.value = statsCalcWindow.sumOf { it.sessionLength }
    sections.value = statsCalcWindow.sumOf { it.sectionCount }
    // Published after the totals, with the full map including the excluded days.
    item.value = map
  }
}
