/*
 * Typed model of a result notification that points to one content item by its id.
 */
package xyz.calvevan.data.entity.notification

import java.time.Instant
import java.util.UUID

data class NotificationHowWhyResult(
  override val id: UUID,
  override val created: Instant,
  override val type: NotificationType,
  val contentItemId: UUID
) : Notification
