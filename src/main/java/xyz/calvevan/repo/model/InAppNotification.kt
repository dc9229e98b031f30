/*
 * Common shape of an in-app notification: id, kind, visibility and a block id. Calling cancel
 * yields a notification.
 */
package xyz.calvevan.repo.model

import java.util.UUID

interface InAppNotification {
    val id: UUID
    val type: InAppNotificationType
    val isVisible: Boolean

    val blockId: String

    fun cancel(): InAppNotification
}
