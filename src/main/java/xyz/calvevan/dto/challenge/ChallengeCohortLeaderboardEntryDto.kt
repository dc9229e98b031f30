/*
 * Describes one user's leaderboard row; the handle and the challenge-specific score and pathway
 * fields may be null.
 */
package xyz.calvevan.dto.challenge

import java.util.UUID

data class ChallengeCohortLeaderboardEntryDto(
    val userId: UUID,
    val handle: String?,
    val totalScore: Int,
    val challengeScore: Int?,
    val challengePathwayResult: List<UUID>?,
)
