/*
 * A score submitted for the challenge with this id and date; entries in result may be null.
 */
package xyz.calvevan.dto.challenge

import java.time.LocalDate
import java.util.UUID

data class SubmitChallengeScoreDto(
    val challengeId: UUID,
    val challengeDate: LocalDate,
    val score: Int,
    val result: List<UUID?>
)
