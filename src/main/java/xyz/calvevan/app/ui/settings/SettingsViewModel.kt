/*
 * Backs the settings screen. It passes through account, device, team, sync and preference streams
 * from the repositories. Each user action runs as a coroutine on viewModelScope, which copies the
 * stored entity with the new value and a fresh lastLocalChanged time from the injected clock, then
 * saves it locally. Changing the reminder time also enqueues a one-time worker, and turning usage
 * metrics off disables analytics. Account deletion sets the accountDeleting flag around the API
 * call, preference reset and sign-out.
 */
package xyz.calvevan.app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.app.data.SyncRepo
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.data.background.EnsurePracticeReminderWorker
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.account.DeviceEntity
import xyz.calvevan.data.entity.account.TeamMembershipEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.util.analytics.Analytics

class SettingsViewModel @Inject constructor(
    private val accountRepo: AccountRepo,
    private val apiClient: CalvevanApiClient,
    private val auth2Repository: Auth2Repository,
    private val syncRepo: SyncRepo,
    private val preferenceProvider: PreferenceProvider,
    private val workManager: WorkManager,
    private val analytics: Analytics,
    private val clock: Clock,
) : ViewModel() {

    val account: Flow<AccountEntity?> = accountRepo.account
    val device: Flow<DeviceEntity?> = accountRepo.device
    val teams: Flow<List<TeamMembershipEntity>> = accountRepo.observeTeamMemberships()
    /**
     * Passed through from the provider unchanged, so the screen can read the current value
     * synchronously as well as collect changes.
     */
    val disableSessionSwiping: StateFlow<Boolean> = preferenceProvider.disableSessionSwiping
    val syncing: StateFlow<Boolean> = syncRepo.syncing

    fun updateHaptics(enabled: Boolean) {
        viewModelScope.launch {
            // If no device is stored yet, getDevice yields null and the toggle is dropped without
            // any write or feedback.
            accountRepo.getDevice()?.let {
                // The timestamp comes from the injected Clock, so a fixed clock gives repeatable
                // lastLocalChanged values.
                accountRepo.updateDeviceLocally(entity = it.copy(haptics = enabled, lastLocalChanged = clock.instant()))
            }
        }
    }

    fun updateSoundEffects(enabled: Boolean) {
        viewModelScope.launch {
            accountRepo.getDevice()?.let {
                accountRepo.updateDeviceLocally(entity = it.copy(soundEffects = enabled, lastLocalChanged = clock.instant()))
            }
        }
    }

    fun updatePracticeReminderNotification(enabled: Boolean) {
        viewModelScope.launch {
            // Like the device toggles, this does nothing when no account is stored.
            accountRepo.getAccount()?.let {
                accountRepo.updateAccountLocally(
                    entity = it.copy(
                        practiceReminderNotification = enabled,
                        lastLocalChanged = clock.instant(),
                    )
                )
            }
        }
    }

    fun updateReminder(hour: Int, minute: Int) {
        viewModelScope.launch {
            val device = accountRepo.getDevice() ?: return@launch
            // Picking the time already stored, for example 7:30 when hour 7 and minute 30 are
            // saved, returns here with no write and no worker.
            if (hour == device.practiceReminderHour && minute == device.practiceReminderMinute) {
                return@launch
            }

            accountRepo.updateDeviceLocally(
                entity = device.copy(
                    lastLocalChanged = clock.instant(),
                    practiceReminderMinute = minute,
                    practiceReminderHour = hour,
                )
            )

            // The request is enqueued only after the device update returns. Each change adds a new
            // non-unique request, so several quick changes can queue several workers.
            workManager.enqueue(
                OneTimeWorkRequestBuilder<EnsurePracticeReminderWorker>()
                    .build()
            )
        }
    }

    fun updateUsageMetrics(enabled: Boolean) {
        viewModelScope.launch {
            val existingAccount = accountRepo.getAccount() ?: return@launch
            accountRepo.updateAccountLocally(
                existingAccount.copy(
                    allowUsageMetrics = enabled,
                    lastLocalChanged = clock.instant(),
                )
            )

            // Only the off case calls into analytics here. Turning metrics back on changes just
            // the stored account flag.
            if (!enabled) {
                analytics.disable()
            }
        }
    }

    fun syncNow() {
        viewModelScope.launch {
            // The caller is not told when the sync finishes, because launch returns immediately.
            syncRepo.mainSync()
        }
    }

    fun setDisableSessionSwiping(disabled: Boolean) {
        viewModelScope.launch {
            preferenceProvider.setDisableSessionSwiping(disabled)
        }
    }

    /**
     * Stays true from the moment deletion is requested until the API call and any follow-up steps
     * finish.
     */
    private val _accountDeleting = MutableStateFlow(false)
    val accountDeleting: StateFlow<Boolean> = _accountDeleting.asStateFlow()

    fun deleteAccount() {
        // This is set before launching, so the UI sees the busy state on the same frame as the
        // tap.
        _accountDeleting.value = true
        viewModelScope.launch {
            val response = apiClient.account().deleteAccount()
            // Any result other than OK only clears the flag, leaving preferences and the signed-in
            // session untouched.
            if (response.result != ApiResultType.OK) {
                _accountDeleting.value = false
            } else {
                // Preferences are cleared before sign-out, and the flag is lowered only after both
                // steps complete.
                preferenceProvider.reset()
                auth2Repository.signOut()
                _accountDeleting.value = false
            }

        }
    }

}
