/*
 * Reports a score for one challenge and date, with a result list whose entries may be null.
 */
package xyz.calvevan.dto2.challenge

import java.time.LocalDate
import java.util.UUID

data class SubmitChallengeScoreDto(
    val challengeId: UUID,
    val challengeDate: LocalDate,
    val score: Int,
    val result: List<UUID?>
)
