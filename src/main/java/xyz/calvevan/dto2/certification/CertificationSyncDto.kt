/*
 * Holds a team ID, a certification ID and the last server change instant; enrollment time and
 * prior values are optional and default to null.
 */
package xyz.calvevan.dto2.certification

import java.time.Instant
import java.util.UUID

data class CertificationSyncDto(
    val teamId: UUID,
    val certificationId: UUID,
    val lastServerChange: Instant,
    val enrolledAt: Instant? = null,
    val priorMean: Float? = null,
    val priorStd: Float? = null
)
