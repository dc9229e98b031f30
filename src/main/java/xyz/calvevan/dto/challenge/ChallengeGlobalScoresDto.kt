/*
 * Holds twelve score counters for one challenge as var fields, so callers can change them in place
 * after the object is built.
 */
package xyz.calvevan.dto.challenge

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
         * Builds the starting state with each of the twelve counters at zero.
         */
        fun empty(challengeId: UUID): ChallengeGlobalScoresDto {
            return ChallengeGlobalScoresDto(challengeId, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        }
    }
}
