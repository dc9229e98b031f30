/*
 * Holds any notification as one flat record, where the meaning of the two generic id slots depends
 * on the type. The companion factories build new records that are shown on the map and not yet
 * consumed, and fill those slots for their kind. toModel reads the type and turns the record back
 * into the typed model, or returns null for UNKNOWN.
 */
package xyz.calvevan.data.entity.notification

import java.time.Instant
import java.util.UUID

data class NotificationEntity(
  val id: UUID,
  val created: Instant,
  val type: NotificationType,

  /**
   * If true, this notification will be shown in the map screen.
   */
  val mapNotification: Boolean,

  /**
   * If true, this notification won't be shown to the user anymore
   */
  val consumed: Boolean,

  val notificationId1: UUID? = null,
  val notificationId2: UUID? = null
) {
  fun toModel(): Notification? {
    return when (type) {
      // For team invites, notificationId1 holds the team id and the nullable notificationId2 holds
      // the optional cohort id.
      NotificationType.TEAM_INVITE -> NotificationTeamInvite(
          id = id,
          created = created,
          type = type,
          teamId = notificationId1!!,
          cohortId = notificationId2
      )

      // For these results only notificationId1 is used, carrying the content item id.
      NotificationType.HOW_WHY_RESULT -> NotificationHowWhyResult(
          id = id,
          created = created,
          type = type,
          contentItemId = notificationId1!!
      )

      // We don't return the notifications if the type is unknown
      NotificationType.UNKNOWN -> null
    }
  }

  companion object {
    /**
     * The id defaults to a fresh random UUID, but the creation time must always be passed.
     */
    fun createTeamInvite(
      id: UUID = UUID.randomUUID(),
      created: Instant,
      teamId: UUID,
      cohortId: UUID?): NotificationEntity {
      return NotificationEntity(
          id = id,
          created = created,
          type = NotificationType.TEAM_INVITE,
          mapNotification = true,
          consumed = false,
          notificationId1 = teamId,
          notificationId2 = cohortId
      )
    }

    /**
     * The howWhyId passed here is stored in notificationId1, and toModel reads it back as
     * contentItemId.
     */
    fun createHowWhyResult(
      id: UUID = UUID.randomUUID(),
      created: Instant,
      howWhyId: UUID
    ): NotificationEntity {
      return NotificationEntity(
          id = id,
          created = created,
          type = NotificationType.HOW_WHY_RESULT,
          mapNotification = true,
          consumed = false,
          notificationId1 = howWhyId
      )
    }
  }
}
