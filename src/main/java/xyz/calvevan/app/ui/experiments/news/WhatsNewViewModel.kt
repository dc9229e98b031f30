/*
 * Supplies a what's-new screen with two account-derived streams: whole days since the account
 * joined, and whether the news-feed start-page retention feature is enabled. Both flows follow the
 * account repository and update whenever it emits.
 */
package xyz.calvevan.app.ui.experiments.news

import androidx.lifecycle.ViewModel
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature

class WhatsNewViewModel @Inject constructor(
    val clock: Clock,
    accountRepo: AccountRepo,
) : ViewModel() {
    /**
     * Emits null while there is no account. Otherwise the current date comes from the injected
     * clock, so tests can fix "today".
     */
    val daysSinceJoin: Flow<Long?> = accountRepo.account.map {
        it?.let {
            val now = LocalDate.now(clock)
            // Converting to a local date means calendar days are counted rather than 24-hour
            // spans. A join late yesterday and a check early today gives 1.
            val joined = it.joined.atZone(ZoneId.systemDefault()).toLocalDate()
            // The count is negative if the joined date falls after the clock's current date.
            joined.until(now, ChronoUnit.DAYS)
        }
    }

    val feedAsHome: Flow<Boolean> = accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.NEWS_FEED_START_PAGE)
}
