/*
 * Runs the app's startup work from one view model, using three coroutines launched in its scope
 * when it is created. The first schedules a sync when no paths are stored, then queues sync,
 * token, reminder, upload and rating work through WorkManager each time the auth state becomes
 * authenticated. The second forwards every connection change to the auth repository. The third
 * counts an app open, checks the auth state and then clears the loading flag. Preference flows are
 * passed to the UI unchanged.
 */
package xyz.calvevan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.api.auth.CalvevanAuthState
import xyz.calvevan.background.EnsurePracticeReminderWorker
import xyz.calvevan.background.SendBufferedApiRequestsWorker
import xyz.calvevan.background.StreakFreezeWorker
import xyz.calvevan.background.SyncWorker
import xyz.calvevan.background.UpdateFirebaseTokenWorker
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.ItemRepository
import xyz.calvevan.repo.NotificationRepository
import xyz.calvevan.repo.PathRatingRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.ReviewNotificationSettings
import xyz.calvevan.util.ConnectionStateListener
import xyz.calvevan.util.PreferenceProvider

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val pathRepository: PathRepository,
    private val itemRepository: ItemRepository,
    private val workManager: WorkManager,
    private val preferenceProvider: PreferenceProvider,
    private val connectionStateListener: ConnectionStateListener,
    private val pathRatingRepository: PathRatingRepository,
    private val notificationRepository: NotificationRepository,
    private val clock: Clock,
) : ViewModel() {
    /**
     * Starts true and is set to false only by the third startup coroutine, so observers see
     * loading until the auth check and delay have finished.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading
    val authState = authRepository.authState
    val haptics = preferenceProvider.haptics
    val soundEffects = preferenceProvider.soundEffects
    val fontSizeModifierSystem = preferenceProvider.fontSizeModifierSystem

    init {
        viewModelScope.launch {
            // Start an initial sync when no paths are stored yet.
            if (pathRepository.getTotalPathsCount() == 0) {
                workManager.enqueueUniqueWork(
                    "SyncWorker",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequestBuilder<SyncWorker>().build()
                )
            }
            // The block runs again for each emitted auth state, and the collector takes the next
            // state only after the whole block has returned. Unique work names with KEEP stop
            // repeated authenticated states from queuing a second copy of a job that is still
            // pending.
            authRepository.authState.collect {
                // Skips only this emission; collection goes on with later states.
                if (it != CalvevanAuthState.AUTHENTICATED) {
                    return@collect
                }

                userRepository.ensurePrivateProfileOffline()
                itemRepository.initIfEmpty(ItemType.STREAK_FREEZE, 1)


                // With zero paths, the initial sync queued above already covers this case.
                // APPEND_OR_REPLACE puts this sync after any existing "SyncWorker" chain, or
                // starts a new chain if that one failed or was cancelled. StreakFreezeWorker runs
                // only after this sync succeeds.
                if (pathRepository.getTotalPathsCount() > 0) {
                    workManager.beginUniqueWork(
                        "SyncWorker",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        OneTimeWorkRequestBuilder<SyncWorker>().build()
                    ).then(
                        OneTimeWorkRequestBuilder<StreakFreezeWorker>().build()
                    ).enqueue()
                }

                // The token update, practice reminder and review prompt run only when a private
                // profile is stored. Buffered requests and the rating refresh below run either
                // way.
                userRepository.getPrivateProfile()?.let { privateProfile ->
                    workManager.enqueueUniqueWork(
                        "UpdateFirebaseTokenWorker",
                        ExistingWorkPolicy.KEEP,
                        OneTimeWorkRequestBuilder<UpdateFirebaseTokenWorker>().build()
                    )

                    workManager.enqueueUniqueWork(
                        "EnsurePracticeReminderWorker",
                        ExistingWorkPolicy.KEEP,
                        OneTimeWorkRequestBuilder<EnsurePracticeReminderWorker>()
                            .setInputData(Data.Builder().put("ins", true).build()).build()
                    )

                    // Requires an email and an account age of more than seven days. toDays
                    // truncates, so an account 7 days and 23 hours old counts as 7 and gets no
                    // prompt.
                    privateProfile.email?.let { _ ->
                        if (Duration.between(privateProfile.created, clock.instant()).toDays() > 7) {
                            notificationRepository.enqueue(
                                ReviewNotificationSettings(
                                    title = R.string.in_app_notification_review_settings_title,
                                    description = R.string.in_app_notification_review_settings_description
                                )
                            )
                        }
                    }
                }

                workManager.enqueueUniqueWork(
                    "SendBufferedApiRequestsWorker",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequestBuilder<SendBufferedApiRequestsWorker>().build()
                )
                pathRatingRepository.refresh()
            }
        }

        viewModelScope.launch {
            // Runs for the whole life of the view model, passing each connection state through
            // unchanged.
            connectionStateListener.connectionState.collect {
                authRepository.connectionStatusChanged(it)
            }
        }

        viewModelScope.launch {
            // Stay in the loading state until the auth state has been checked.
            preferenceProvider.incrementAppOpen()
            authRepository.checkState()
            // Adds a fixed 250 ms after checkState returns, so loading always stays true at least
            // that long.
            delay(250)
            _loading.value = false
        }
    }
}
