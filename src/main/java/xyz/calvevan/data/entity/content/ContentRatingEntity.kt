/*
 * Stores a rating for one content item and when it last changed, and converts to and from the
 * rating dto.
 */
package xyz.calvevan.data.entity.content

import xyz.calvevan.dto2.rating.UserContentItemRatingDto
import java.time.Instant
import java.util.UUID

data class ContentRatingEntity(
    val contentItemId: UUID,
    val rating: Int,
    val lastChange: Instant,
) {

    /**
     * Builds a new entity only from the dto and the given time, without reading this instance's
     * fields.
     */
    fun fromDto(dto: UserContentItemRatingDto, lastChange: Instant): ContentRatingEntity = ContentRatingEntity(
        contentItemId = dto.contentItemId,
        rating = dto.rating,
        lastChange = lastChange
    )

    /**
     * Keeps contentItemId and replaces only the rating and the time.
     */
    fun update(dto: UserContentItemRatingDto, lastChange: Instant): ContentRatingEntity = this.copy(
        rating = dto.rating,
        lastChange = lastChange
    )

    fun toDto(): UserContentItemRatingDto = UserContentItemRatingDto(
        contentItemId,
        rating,
        null
    )

}
