/*
 * Request to rate one content item, found by its UUID, with an optional comment.
 */
package xyz.calvevan.dto2.rating

import java.util.UUID

data class RateContentRequestDto(
    val contentItemId: UUID,
    val rating: Int,
    val comment: String?
)
