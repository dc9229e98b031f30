/*
 * Exposes the database, repository and preference flows the smart session button observes, and
 * records when the app tour is done. The flow properties are created once when the ViewModel is
 * built; setAppTourComplete runs in viewModelScope, saving the preference before it may log the
 * first-map analytics event.
 */
package xyz.calvevan.app.ui.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.launch
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.extensions.atLocalMidnight

@HiltViewModel
class SmartSessionButtonViewModel @Inject constructor(
    contentDatabase: ContentDatabase,
    accountDatabase: AccountDatabase,
    private val accountRepo: AccountRepo,
    private val preferenceProvider: PreferenceProvider,
    private val clock: Clock,
    private val analytics: Analytics,
) : ViewModel() {

    val certificationEnrolledCount = accountDatabase.certification().observeCountEnrolled()
    val stampCount = accountRepo.observeStampCount()
    val cohortPages = accountRepo.observeTeamCohortsWithPages()
    /**
     * The cutoff comes from the clock's instant read once at construction, so it stays fixed while
     * this ViewModel lives.
     */
    val totalDueCount =
        contentDatabase.multiReviewDao().observeDueCount(clock.instant().atLocalMidnight())
    val unfinishedPathwayCount = contentDatabase.pathwayDao()
        .observeAllUnfinishedActivePathwayCount()
    val enrolledPathwayCount = contentDatabase.pathwayDao()
        .observeEnrolledPathwayCount()
    val appTourComplete = preferenceProvider.appTourComplete
    fun setAppTourComplete() {
        viewModelScope.launch {
            preferenceProvider.setAppTourComplete(true)

            // Log the first map only for accounts that joined today
            val account = accountRepo.getAccount()
            // Today is taken in the clock's zone and the join date in the system default zone; a
            // null account logs nothing.
            if (account != null && LocalDate.now(clock) == account.joined
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
            ) {
                analytics.logEvent(AnalyticsEvent.INSTALL_FIRST_MAP)
            }
        }
    }
}
