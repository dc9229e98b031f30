/*
 * Orb, shield and learning-time totals for one cohort, plus its member list.
 */
package xyz.calvevan.dto2.content.team

import java.util.UUID

data class CohortStatsDto(
    val cohortId: UUID,
    val totalOrbs: Int,
    val totalShields: Int,
    val totalLearningDurationMillis: Long,
    val cohortMembers: List<PublicCohortMemberDto>
)
