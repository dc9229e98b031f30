/*
 * Holds a user UUID and a secret UUID, both non-null.
 */
package xyz.calvevan.dto.response

import java.util.UUID

data class CreateUserResponseDto(
    val userId: UUID,
    val secret: UUID,
)
