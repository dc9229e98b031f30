/*
 * Turns each list of activity days into a streak length. The latest stamped day supplies the
 * streak start, and the length counts the days from that start through today, inclusive.
 */
package xyz.calvevan.data.repo

import java.time.LocalDate
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.flow.FlowCollector

import xyz.calvevan.data.entity.account.ActivityDayEntity

class StreakLengthCollector<T>(
    private val today: LocalDate,
    private val collector: FlowCollector<Int>,
    private val repo: AccountRepo
): FlowCollector<List<ActivityDayEntity>> {
    override suspend fun emit(value: List<ActivityDayEntity>) {
        // Only stamped days are considered, and the one with the greatest localDate wins.
        val maybeRecentStreakActivity = value.filter { it.stamp }.maxByOrNull { it.localDate }
        // With no stamped day, or no streak start, nothing is emitted. With a start three days
        // before today, 4 is emitted. When the start equals today, the end is read from
        // repo.clock, which gives 1 on the same day.
        val streakStartLocalDate = maybeRecentStreakActivity?.streakStartLocalDate ?: return
        // Streak length counted in whole days from the start of the most recent stamped streak
        if (streakStartLocalDate == today) collector.emit(ChronoUnit.DAYS.between(streakStartLocalDate, LocalDate.now(repo.clock)).toInt() + 1) else collector.emit(ChronoUnit.DAYS.between(streakStartLocalDate, today).toInt() + 1)
    }
}
