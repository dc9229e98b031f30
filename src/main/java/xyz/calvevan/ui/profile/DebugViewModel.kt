/*
 * Backs a debug screen. It exposes the latest daily challenge and the signed-in profile as flows,
 * along with the stored suppressNotificationPermission preference. It offers four trigger methods,
 * and each one enqueues a single one-off WorkManager request for one worker class:
 * TestNotificationsWorker, PracticeReminderWorker, EnsurePracticeReminderWorker or SyncWorker. The
 * requests carry no constraints or input data, and each call adds a new request rather than
 * replacing a pending one.
 */
package xyz.calvevan.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import javax.inject.Inject
import xyz.calvevan.background.EnsurePracticeReminderWorker
import xyz.calvevan.background.PracticeReminderWorker
import xyz.calvevan.background.SyncWorker
import xyz.calvevan.background.TestNotificationsWorker
import xyz.calvevan.repo.DailyChallengeRepository
import xyz.calvevan.repo.ReviewRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.util.PreferenceProvider

class DebugViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val reviewRepository: ReviewRepository,
    private val preferenceProvider: PreferenceProvider,
    private val appDatabase: AppDatabase,
    dailyChallengeRepository: DailyChallengeRepository,
    private val workManager: WorkManager
) : ViewModel() {
    val currentChallenge = dailyChallengeRepository.observeLatestChallenge()
    val loggedInUser = userRepository.observePrivateProfile()

    fun triggerTestNotification() {
        // run only uses the scope as the receiver of the block, so enqueue is called directly on
        // the calling thread and no coroutine is launched.
        viewModelScope.run {
            workManager.enqueue(
                OneTimeWorkRequest.Builder(TestNotificationsWorker::class.java).build()
            )
        }
    }

    fun triggerPracticeNotification() {
        viewModelScope.run {
            workManager.enqueue(
                OneTimeWorkRequest.Builder(PracticeReminderWorker::class.java).build()
            )
        }
    }

    fun triggerAlertManager() {
        viewModelScope.run {
            workManager.enqueue(
                OneTimeWorkRequest.Builder(EnsurePracticeReminderWorker::class.java).build()
            )
        }
    }

    fun triggerSync() {
        viewModelScope.run {
            workManager.enqueue(
                OneTimeWorkRequest.Builder(SyncWorker::class.java).build()
            )
        }
    }

    /**
     * Taken from the preference provider when the view model is built and exposed unchanged.
     */
    val suppressPermissionCheck = preferenceProvider.suppressNotificationPermission
}
