/*
 * Describes an in-app notification for a failed sync, holding resource ids for its text;
 * cancelling gives an inactive copy that reports itself not visible.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class SyncFailedNotification(
    val notificationId: UUID = UUID.randomUUID(),
    val title: Int,
    val description: Int?,
    private val active: Boolean = true,
) : InAppNotification {

    override val type: InAppNotificationType
        get() = InAppNotificationType.SYNC_FAILED

    override val id: UUID
        get() = notificationId

    override val isVisible: Boolean get() {
        return active
    }

    override fun cancel(): InAppNotification {
        return copy(active = false)
    }

    /**
     * Fixed block id, shared by every sync-failure notification.
     */
    override val blockId: String
        get() = InAppNotificationType.SYNC_FAILED.blockPrefix

}
