/*
 * Describes an in-app notification for one email list; cancel returns an inactive copy instead of
 * changing this instance, and visibility reads that flag.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class SubscribeToEmailListNotification(
        val notificationId: UUID = UUID.randomUUID(),
        val title: Int,
        val description: Int?,
        val listId: Long,
        private val active: Boolean = true
) : InAppNotification {

    override val type: InAppNotificationType
        get() = InAppNotificationType.ENABLE_EMAIL_LIST

    override val id: UUID
        get() = notificationId

    override val isVisible: Boolean get() {
        return active
    }

    override fun cancel(): InAppNotification {
        return copy(active = false)
    }


    /**
     * Prefix plus listId, so notifications for different lists get distinct block ids.
     */
    override val blockId: String
        get() = type.blockPrefix + listId
}
