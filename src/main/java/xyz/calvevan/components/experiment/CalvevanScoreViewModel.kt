/*
 * Exposes database flows for stamps, account age, the recent activity days and review counts, plus
 * pure functions that turn those values into consistency, progress and strength scores between 0
 * and 1 and a weighted total. Callers collect the flows and pass the emitted values into the
 * calculate functions. The functions keep no state, so they can be called in any order.
 */
package xyz.calvevan.components.experiment

import androidx.lifecycle.ViewModel
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.util.extensions.atLocalMidnight

class CalvevanScoreViewModel @Inject constructor(
    accountDatabase: AccountDatabase,
    contentDatabase: ContentDatabase,
    clock: Clock
) : ViewModel() {

    val stampCount: Flow<Int> = accountDatabase.activity().observeStampCount()

    // Days since the account was joined, 0 when there is no account
    val accountAge: Flow<Long> = accountDatabase.accountDao().observeAccount()
        .map { account ->
            if (account == null) {
                0L
            } else {
                ChronoUnit.DAYS.between(
                    account.joined.atZone(ZoneId.systemDefault())?.toLocalDate(),
                    LocalDate.now(clock)
                )
            }
        }

    /**
     * Both date bounds are read from the clock once, when the view model is built, so the window
     * does not move forward if the view model outlives the day.
     */
    val last7Activities: Flow<List<ActivityDayEntity>> = accountDatabase.activity()
        .observe(
            LocalDate.now(clock).minusDays(6),
            LocalDate.now(clock).plusDays(1)
        )

    /**
     * The cutoff time is also fixed from the clock at construction.
     */
    val dueReviewCount: Flow<Int> = contentDatabase.multiReviewDao().observeDueCount(Instant.now(clock).atLocalMidnight())

    val doneAndNotDirectlySuspendedCount = contentDatabase.multiReviewDao().observeDoneAndNotDirectlySuspendedCount()

    fun calculateConsistencyScore(
        last7Activities: List<ActivityDayEntity>
    ): Float {
        // Counts the stamped days and caps them at 7. For example, 5 stamped days gives 5/7, about
        // 0.71.
        return last7Activities.filter { it.stamp }.size.coerceAtMost(7) / 7f
    }

    fun calculateProgressScore(
        last7Activities: List<ActivityDayEntity>,
        accountAgeInDays: Int
    ): Float {
        val averageOrbsPerDay = calculateAverageOrbsPerDay(last7Activities, accountAgeInDays)
        // Three orbs per day counts as full progress. For example, 1.5 orbs per day gives 0.5.
        return (averageOrbsPerDay / 3f).coerceAtMost(1f)
    }

    fun calculateAverageOrbsPerDay(
        last7Activities: List<ActivityDayEntity>,
        accountAgeInDays: Int
    ): Float {
        val totalOrbs = last7Activities.sumOf { it.orbCount }
        // The divisor is the account age clamped to 1..7, so an age of 0 cannot divide by zero and
        // a young account is averaged only over its own days. For example, 6 orbs at age 2 gives 3
        // per day.
        return totalOrbs / accountAgeInDays.toFloat().coerceIn(1f, 7f)
    }

    fun calculateStrengthScore(dueCount: Int, doneCount: Int): Float {
        // Raising doneCount to at least 1 avoids division by zero. For example, 5 due of 20 done
        // gives 0.25, so the score is 0.75.
        val dueToRecallPercent = dueCount / doneCount.toFloat().coerceAtLeast(1f)
        return 1 - dueToRecallPercent.coerceIn(0f, 1f)
    }

    fun calculateTotalScore(
        consistency: Float,
        progress: Float,
        strength: Float,
        totalStamps: Int,
        doneCount: Int
    ): Float {
        // Each part is added only once its threshold is met, so reaching 1.0 needs at least 4
        // stamps and 20 done reviews. For example, all sub-scores at 1 with 2 stamps gives 0.3.
        var score = 0f
        if (totalStamps > 0) score += consistency * 0.3f
        if (totalStamps > 3) score += progress * 0.3f
        if (doneCount > 19) score += strength * 0.4f
        return score
    }
}
