/*
 * Immutable data-class record tying a certification UUID and a LocalDate to float ability and
 * prediction figures, Instant timestamps and integer counts.
 */
package xyz.calvevan.dto2.certification

import java.time.Instant
import java.time.LocalDate
import java.util.UUID

/**
 * Data-class equality and hashing compare all twelve fields.
 */
data class CertificationActivityDto(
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
)
