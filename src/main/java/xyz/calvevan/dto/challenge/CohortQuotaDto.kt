/*
 * Records one cohort's member count and optional title, keyed by its id.
 */
package xyz.calvevan.dto.challenge

import java.util.UUID

data class CohortQuotaDto(
    val cohortId: UUID,
    val members: Int,
    val title: String?
)
