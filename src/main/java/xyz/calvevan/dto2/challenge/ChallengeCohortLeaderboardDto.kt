/*
 * Carries a challenge's leaderboard for one cohort; the title may be omitted.
 */
package xyz.calvevan.dto2.challenge

import java.util.UUID

data class ChallengeCohortLeaderboardDto(
    val challengeId: UUID,
    val cohortTitle: String? = null,
    val cohortId: UUID,
    val board: List<ChallengeCohortLeaderboardEntryDto>
)
