/*
 * Pairs a media UUID with an upload URL string, both non-null.
 */
package xyz.calvevan.dto2.media

import java.util.UUID

data class RequestCreateMediaResponseDto(
    val uploadUrl: String,
    val id: UUID
)
