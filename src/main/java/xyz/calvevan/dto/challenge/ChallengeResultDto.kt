/*
 * Pairs a challenge's global score counters with one cohort's leaderboard in a single result.
 */
package xyz.calvevan.dto.challenge

data class ChallengeResultDto(
    val globalScores: ChallengeGlobalScoresDto,
    val cohortLeaderboard: ChallengeCohortLeaderboardDto
)
