/*
 * Holds one certification's snapshot for a single local date: ability and prediction estimates,
 * orb target and progress, and due-review counts at the start and end of the day. Entities are
 * immutable, so create builds the day's first row and update returns a changed copy. Both stamp
 * lastChanged with the caller's now. fromDto and toDto move every field field-for-field between
 * the entity and the DTO.
 */
package xyz.calvevan.data.entity.account

import java.time.Instant
import java.time.LocalDate
import java.util.UUID

import xyz.calvevan.dto2.certification.CertificationActivityDto

/**
 * The activity of a certification on a local date.
 */
data class CertificationActivityEntity(
  val certificationId: UUID,
  val localDate: LocalDate,
  val lastChanged: Instant,
  val abilityMean: Float,
  val abilityStd: Float,
  val predictionMean: Float,
  val predictionError: Float,
  val abilityTimestamp: Instant,
  val orbTarget: Int,
  val orbProgress: Int,
  val dueReviewsStart: Int,
  val dueReviewsEnd: Int,
) {

  companion object {
    /**
     * Builds the row from caller values. lastChanged is taken from now rather than passed in, so
     * the creation time is set by the caller.
     */
    fun create(
      certificationId: UUID,
      localDate: LocalDate,
      abilityMean: Float,
      abilityStd: Float,
      predictionMean: Float,
      predictionError: Float,
      abilityTimestamp: Instant,
      orbTarget: Int,
      orbProgress: Int,
      dueReviewsStart: Int,
      dueReviewsEnd: Int,
      now: Instant,
    ): CertificationActivityEntity {
      return CertificationActivityEntity(
        certificationId,
        localDate,
        now,
        abilityMean,
        abilityStd,
        predictionMean,
        predictionError,
        abilityTimestamp,
        orbTarget,
        orbProgress,
        dueReviewsStart,
        dueReviewsEnd
      )
    }

    /**
     * Keeps the DTO's own lastChanged rather than restamping it, so loading a row does not look
     * like a local change.
     */
    fun fromDto(dto: CertificationActivityDto): CertificationActivityEntity {
      return CertificationActivityEntity(
        dto.certificationId,
        dto.localDate,
        dto.lastChanged,
        dto.abilityMean,
        dto.abilityStd,
        dto.predictionMean,
        dto.predictionError,
        dto.abilityTimestamp,
        dto.orbTarget,
        dto.orbProgress,
        dto.dueReviewsStart,
        dto.dueReviewsEnd
      )
    }
  }

  /**
   * Changes only the values that move during the day. certificationId, localDate, orbTarget and
   * dueReviewsStart stay fixed, so start-of-day figures survive every update.
   */
  fun update(
    abilityMean: Float,
    abilityStd: Float,
    predictionMean: Float,
    predictionError: Float,
    abilityTimestamp: Instant,
    orbProgress: Int,
    dueReviewsEnd: Int,
    now: Instant,
  ): CertificationActivityEntity {
    return copy(
      lastChanged = now,
      abilityMean = abilityMean,
      abilityStd = abilityStd,
      predictionMean = predictionMean,
      predictionError = predictionError,
      abilityTimestamp = abilityTimestamp,
      orbProgress = orbProgress,
      dueReviewsEnd = dueReviewsEnd
    )
  }

  /**
   * Mirrors fromDto and copies each field by name with no conversion.
   */
  fun toDto(): CertificationActivityDto {
    return CertificationActivityDto(
      certificationId = certificationId,
      localDate = localDate,
      lastChanged = lastChanged,
      abilityMean = abilityMean,
      abilityStd = abilityStd,
      predictionMean = predictionMean,
      predictionError = predictionError,
      abilityTimestamp = abilityTimestamp,
      orbTarget = orbTarget,
      orbProgress = orbProgress,
      dueReviewsStart = dueReviewsStart,
      dueReviewsEnd = dueReviewsEnd,
    )
  }
}
