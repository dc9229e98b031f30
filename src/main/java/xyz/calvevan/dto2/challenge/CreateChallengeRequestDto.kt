/*
 * Describes a challenge to create for one team on one date, with both timeouts defaulting to 20
 * seconds.
 */
package xyz.calvevan.dto2.challenge

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.LocalDate
import java.util.UUID

/**
 * A null title or description is left out of the serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreateChallengeRequestDto(
    val teamId: UUID,
    val title: String? = null,
    val description: String? = null,
    val date: LocalDate,
    val pathwayTimeoutSeconds: Int = 20,
    val answerTimoutSeconds: Int = 20
)
