package xyz.calvevan.ui.streak

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import xyz.calvevan.repo.model.StreakDay

/**
 * Loads streak data starting the day before [startOfWeek], totals reviews, time and sections
 * over the seven days starting at [startOfWeek], and publishes the per-day map.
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
    // Only entries dated within the seven days starting at startOfWeek are totalled.
    val statsCalcWindow =
      map.filterKeys { !it.isBefore(startOfWeek) && it.isBefore(startOfWeek.plusDays(7)) }.values
    reviews.value = statsCalcWindow.sumOf { it.reviewCount }
    millis.value = statsCalcWindow.sumOf { it.sessionLength }
    sections.value = statsCalcWindow.sumOf { it.sectionCount }
    // Published after the totals, with the full map including the excluded days.
    item.value = map
  }
}
