/*
 * Exposes the private user profile and a suppression flag from preferences to the home screen's
 * practice-reminder prompt. It forwards the prompt's two actions: one records suppression in
 * preferences at once, and the other updates the practice-reminder push setting locally inside a
 * coroutine.
 */
package xyz.calvevan.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.PreferenceProvider

class EnsurePracticeReminderViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val preferenceProvider: PreferenceProvider
) : ViewModel() {
    val user: Flow<UserProfileEntity?> = userRepository.observePrivateProfile()
    val suppress: StateFlow<Boolean> = preferenceProvider.suppressNotificationPermission

    fun suppressNotification() {
        preferenceProvider.suppressNotificationPermissionCheck()
    }

    fun disable() {
        viewModelScope.launch {
            // This runs in viewModelScope, so the update is cancelled if the ViewModel is cleared
            // before it finishes.
            userRepository.updatePushNotificationLocal(PushNotificationSetting.PRACTICE_REMINDER, true)
        }
    }
}
