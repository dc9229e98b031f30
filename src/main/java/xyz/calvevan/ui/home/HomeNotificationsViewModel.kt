/*
 * Connects the home screen's in-app notification list to the repositories. The list comes straight
 * from the notification repository's StateFlow. Dismissals and the email-list subscription run as
 * coroutines in viewModelScope.
 */
package xyz.calvevan.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.repo.NotificationRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.InAppNotification
import xyz.calvevan.repo.model.SubscribeToEmailListNotification

class HomeNotificationsViewModel @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    val activeNotifications: StateFlow<List<InAppNotification>> = notificationRepository.activeNotifications

    fun cancelNotification(
        notification: InAppNotification,
        futureHide: Boolean
    ) {
        viewModelScope.launch {
            notificationRepository.cancel(notification, futureHide)
        }
    }

    fun subscribeToEmailList(notification: SubscribeToEmailListNotification) {
        viewModelScope.launch {
            // These steps run in order in one coroutine. The notification is cancelled with
            // futureHide false before the subscription for its list is toggled, so an exception
            // from cancel means the toggle never runs.
            notificationRepository.cancel(notification, false)
            userRepository.toggleEmailSubscription(notification.listId)
        }
    }
}
