/*
 * Describes one daily challenge on a local date: its crown, points, start and completion instants,
 * and whether it was skipped.
 */
package xyz.calvevan.dto2.activity

import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.dto2.profile.CrownType

/**
 * Each element of result may be null.
 */
data class DailyChallengeActivityDto(
  val localDate: LocalDate,
  val challengeId: UUID,
  val dailyChallengeCrown: CrownType,
  val dailyChallengePoints: Int,
  val challengeStarted: Instant,
  val challengeCompleted: Instant,
  val skipped: Boolean,
  val result: List<UUID?>
)
