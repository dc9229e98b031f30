/*
 * Groups one cohort's leaderboard entries for a challenge, with an optional cohort title.
 */
package xyz.calvevan.dto.challenge

import java.util.UUID

data class ChallengeCohortLeaderboardDto(
    val challengeId: UUID,
    val cohortTitle: String? = null,
    val cohortId: UUID,
    val board: List<ChallengeCohortLeaderboardEntryDto>
)
