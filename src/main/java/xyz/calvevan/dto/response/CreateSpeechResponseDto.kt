/*
 * Carries a task id and an optional media UUID, and finished defaults to false.
 */
package xyz.calvevan.dto.response

import java.util.UUID

data class CreateSpeechResponseDto(
    val taskId: String,
    val mediaId: UUID?,
    val finished: Boolean = false
)
