/*
 * Counts orbs finished on a date by adding the stored activity orb count to that day's sessions
 * marked orbComplete, running the lookups on the IO dispatcher.
 */
package xyz.calvevan.data.repo

import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.AccountDatabase

class ActivityRepo(
    private val accountDatabase: AccountDatabase,
    private val clock: Clock,
) {

    /**
     * The default date comes from the injected clock, so tests can fix "today".
     */
    suspend fun getOrbsCompletedOn(on: LocalDate = LocalDate.now(clock)): Int =
        withContext(Dispatchers.IO) {
            // With no activity row for the date this adds zero, and the total comes from sessions
            // alone.
            val activityOrbCount = accountDatabase.activity().get(on)?.orbCount ?: 0
            val sessionOrbCount = accountDatabase.session().getAllFor(on).count {it.orbComplete}
            activityOrbCount + sessionOrbCount
        }
}
