/*
 * Holds the same two UUID fields as CreateUserResponseDto: user id and secret.
 */
package xyz.calvevan.dto.response

import java.util.UUID

data class GetCredentialsResponseDto(val userId: UUID, val secret: UUID)
