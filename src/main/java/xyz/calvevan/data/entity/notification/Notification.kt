/*
 * Shared fields every notification model exposes: id, creation instant and type.
 */
package xyz.calvevan.data.entity.notification

import java.time.Instant
import java.util.UUID

sealed interface Notification {
    val id: UUID
    val created: Instant
    val type: NotificationType
}
