/*
 * Typed model of a team invite that names the team and, optionally, a cohort.
 */
package xyz.calvevan.data.entity.notification

import java.time.Instant
import java.util.UUID

data class NotificationTeamInvite(
  override val id: UUID,
  override val created: Instant,
  override val type: NotificationType,
  val teamId: UUID,
  val cohortId: UUID?
) : Notification
