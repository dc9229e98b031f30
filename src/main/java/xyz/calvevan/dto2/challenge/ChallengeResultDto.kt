/*
 * Pairs a challenge's global score counts with one cohort's leaderboard.
 */
package xyz.calvevan.dto2.challenge

data class ChallengeResultDto(
    val globalScores: ChallengeGlobalScoresDto,
    val cohortLeaderboard: ChallengeCohortLeaderboardDto
)
