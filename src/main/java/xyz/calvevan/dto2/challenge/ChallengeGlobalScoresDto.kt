/*
 * Keeps twelve score counters, numbered 00 to 11, for one challenge. The counters are mutable, so
 * they can be changed in place after creation.
 */
package xyz.calvevan.dto2.challenge

import java.util.UUID

data class ChallengeGlobalScoresDto(
    val challengeId: UUID,
    var scoreCount00: Int,
    var scoreCount01: Int,
    var scoreCount02: Int,
    var scoreCount03: Int,
    var scoreCount04: Int,
    var scoreCount05: Int,
    var scoreCount06: Int,
    var scoreCount07: Int,
    var scoreCount08: Int,
    var scoreCount09: Int,
    var scoreCount10: Int,
    var scoreCount11: Int
) {
    companion object {
        /**
         * Builds a starting instance for the given challenge with every counter at zero, so
         * callers need not pass all twelve arguments.
         */
        fun empty(challengeId: UUID) = ChallengeGlobalScoresDto(
            challengeId = challengeId,
            scoreCount00 = 0,
            scoreCount01 = 0,
            scoreCount02 = 0,
            scoreCount03 = 0,
            scoreCount04 = 0,
            scoreCount05 = 0,
            scoreCount06 = 0,
            scoreCount07 = 0,
            scoreCount08 = 0,
            scoreCount09 = 0,
            scoreCount10 = 0,
            scoreCount11 = 0
        )
    }
}
