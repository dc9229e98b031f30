/*
 * Holds a team ID and a certification ID, plus prior values that may be null.
 */
package xyz.calvevan.dto2.certification

import java.util.UUID

data class CertificationEnrollmentRequestDto(
    val teamId: UUID,
    val certificationId: UUID,
    val priorMean: Float?,
    val priorStd: Float?
)
