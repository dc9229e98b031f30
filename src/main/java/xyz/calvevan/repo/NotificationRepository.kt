/*
 * Keeps an observable list of in-app notifications. Enqueue first drops entries that are no longer
 * visible, then appends the new one unless its block id is in the stored block list. Cancel swaps
 * the entry with the same id for its cancelled form and can save its block id.
 */
package xyz.calvevan.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.repo.model.InAppNotification
import xyz.calvevan.util.PreferenceProvider

class NotificationRepository(private val preferenceProvider: PreferenceProvider) {

    private val _activeNotifications = MutableStateFlow<List<InAppNotification>>(emptyList())
    val activeNotifications: StateFlow<List<InAppNotification>> = _activeNotifications

    fun enqueue(notification: InAppNotification) {
        val currentActive = _activeNotifications.value
            .filter { it.isVisible }
        // A blocked notification is skipped silently, but the pruned list is still written back.
        val isBlocked = preferenceProvider.blockedNotifications.value.contains(notification.blockId)
        // Non-concurrent notifications are not added again while an equal one is still visible
        if (notification.type.concurrent || !currentActive.any { it == notification }) {
            _activeNotifications.value =
                if (!isBlocked) currentActive + notification else currentActive
        } else {
            // Writing the pruned list here also removes invisible entries when a duplicate is
            // rejected.
            _activeNotifications.value = currentActive
        }
    }

    suspend fun cancel(notification: InAppNotification, futureHide: Boolean) {
        _activeNotifications.value = _activeNotifications.value.map {
            if (it.id == notification.id) it.cancel() else it
        }
        // The block is saved only after the in-memory cancel and runs on the IO dispatcher. It
        // affects later enqueue calls, not entries already in the list.
        if (futureHide) {
            withContext(Dispatchers.IO) {
                preferenceProvider.blockNotificationType(notification.blockId)
            }
        }
    }
}
