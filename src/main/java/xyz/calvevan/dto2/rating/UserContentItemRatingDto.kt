/*
 * A user's rating and optional comment for one content item.
 */
package xyz.calvevan.dto2.rating

import java.util.UUID

data class UserContentItemRatingDto(
    val contentItemId: UUID,
    val rating: Int,
    val comment: String?
)
