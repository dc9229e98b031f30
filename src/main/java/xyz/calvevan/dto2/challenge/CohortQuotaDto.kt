/*
 * Holds one cohort's identifier, member count and optional title as a value.
 */
package xyz.calvevan.dto2.challenge

import java.util.UUID

data class CohortQuotaDto(val cohortId: UUID, val members: Int, val title: String?)
