/*
 * Carries an upload URL string together with a media UUID.
 */
package xyz.calvevan.dto.response

import java.util.UUID

data class CreateMediaResponseDto(
    val uploadUrl: String,
    val id: UUID,
)
