/*
 * Exposes the settings screen's email-list, push-notification and practice-reminder data and
 * actions to the UI. Each action sets its own progress flow before launching a coroutine in
 * viewModelScope, awaits the repository call, then clears the flow, so the UI can show progress
 * for that one item. The data itself arrives through emailList and user, which come straight from
 * the repository's observe methods, so results of the writes reach the UI there rather than as
 * return values.
 */
package xyz.calvevan.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.EmailListEntity
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.repo.model.UserProfileEntity

class ComunicationViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {

    private val _loadingEmail = MutableStateFlow(false)
    val loadingEmail: StateFlow<Boolean> = _loadingEmail

    /**
     * Null means no email toggle is in flight; otherwise it holds that list's id, and a later call
     * overwrites it.
     */
    private val _togglingEmailList = MutableStateFlow<Long?>(null)
    val togglingEmailList: StateFlow<Long?> = _togglingEmailList

    /**
     * Null when idle; otherwise the setting currently being written.
     */
    private val _togglingPushNotification = MutableStateFlow<PushNotificationSetting?>(null)
    val togglingPushNotification: StateFlow<PushNotificationSetting?> = _togglingPushNotification

    private val _updatingPracticeReminder = MutableStateFlow(false)
    val updatingPracticeReminder: StateFlow<Boolean> = _updatingPracticeReminder

    val emailList: Flow<List<EmailListEntity>> = userRepository.observeEmailSubscriptions()
    val user: Flow<UserProfileEntity?> = userRepository.observePrivateProfile()


    /**
     * The flag is set synchronously before launch, so observers see loading before the refresh
     * starts.
     */
    fun refreshEmailsMembershipList() {
        _loadingEmail.value = true
        viewModelScope.launch {
            userRepository.refreshEmailSubscriptions()
            _loadingEmail.value = false
        }
    }

    // Email subscription toggle with loading state
    fun toggleEmailSubscription(listId: Long) {
        _togglingEmailList.value = listId
        viewModelScope.launch {
            userRepository.toggleEmailSubscription(listId)
            _togglingEmailList.value = null
        }
    }

    fun togglePushNotification(type: PushNotificationSetting, enabled: Boolean){
        _togglingPushNotification.value = type
        viewModelScope.launch {
            // The repository receives the negation of enabled, so for example passing true stores
            // false.
            userRepository.updatePushNotificationLocal(type, !enabled)
            _togglingPushNotification.value = null
        }
    }

    /**
     * Hour and minute are forwarded to the repository without any range check here.
     */
    fun updateReminder(enabled: Boolean, hour: Int, minute: Int){
        _updatingPracticeReminder.value = true
        viewModelScope.launch {
            userRepository.updatePracticeReminderLocally(
                enabled,
                hour,
                minute
            )
            _updatingPracticeReminder.value = false
        }
    }

}
