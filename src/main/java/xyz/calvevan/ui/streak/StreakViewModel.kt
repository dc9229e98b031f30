/*
 * Exposes the current, previous-day and streak-freeze-item flows from the repositories to the
 * streak screen, plus the injected clock. It also loads one window of streak days on demand, keyed
 * by date for lookup.
 */
package xyz.calvevan.ui.streak

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.repo.ItemRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.model.StreakDay

@HiltViewModel
class StreakViewModel
    @Inject
    constructor(
        private val streakRepository: StreakRepository,
        appClock: Clock,
        itemRepository: ItemRepository,
    ) : ViewModel() {
        val streakState = streakRepository.observeStreak()
        val streakStateYesterday = streakRepository.observeStreak(-1)
        val streakFreezeCount = itemRepository.observeItemCount(ItemType.STREAK_FREEZE)

        val clock = appClock

        suspend fun loadStreaksForWeek(
            startDay: LocalDate,
            overladByDays: Int = 1,
        ): Map<LocalDate, StreakDay> {
            // The end date is startDay plus 6 plus overladByDays, so the default of 1 puts it 7
            // days after startDay. For example, a Monday start yields the following Monday.
            val end = startDay.plusDays((6 + overladByDays).toLong())
            // Days are keyed by their date. If the repository returns two entries for one day,
            // associateBy keeps the later one.
            return streakRepository.getStreaks(startDay, end).associateBy { it.day }
        }
    }
