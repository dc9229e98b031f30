/*
 * Compares two leaderboard entries in ascending order, so the entry with the lower total score
 * comes first.
 */
package xyz.calvevan.ui.challenge

import xyz.calvevan.dto.challenge.ChallengeCohortLeaderboardEntryDto

// Orders by total score, breaking ties by user id.
private object LeaderboardEntryComparator : (ChallengeCohortLeaderboardEntryDto,
                                             ChallengeCohortLeaderboardEntryDto) -> Int {
    override fun invoke(first: ChallengeCohortLeaderboardEntryDto,
                        second: ChallengeCohortLeaderboardEntryDto): Int {
        // Subtraction gives the sign: scores 120 and 90 yield 30, so the first entry sorts after
        // the second.
        val scoreDiff = first.totalScore - second.totalScore
        return if (scoreDiff != 0) scoreDiff else first.userId.compareTo(second.userId)
    }
}
