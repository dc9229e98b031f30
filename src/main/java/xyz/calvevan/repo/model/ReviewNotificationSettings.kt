/*
 * An in-app notification that is visible while its active flag is set. Cancelling does not change
 * the object; it returns a copy with active set to false.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class ReviewNotificationSettings(
    val notificationId: UUID = UUID.randomUUID(),
    val title: Int,
    val description: Int?,
    private val active: Boolean = true
) : InAppNotification
{
    override val type: InAppNotificationType
        get() = InAppNotificationType.REVIEW_NOTIFICATION_SETTINGS

    override val id: UUID
        get() = notificationId

    override val isVisible get() = active
    // Callers must keep the returned copy.
    override fun cancel(): InAppNotification {
        return copy(active = false)
    }

    override val blockId: String
        get() = InAppNotificationType.REVIEW_NOTIFICATION_SETTINGS.blockPrefix
}
