/*
 * Progress for one tile content item: the shared ContentProgressItemDto fields plus a suspended
 * flag.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

/**
 * Type defaults to TILE and progressExcludingSuspended to 0f when not given; a null due is left
 * out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentProgressItemTileDto(
    override val type: ContentItemType = ContentItemType.TILE,
    override val contentItemId: UUID,
    override val changed: Instant,
    override val due: Instant?,

    override val progress: Float,
    override val totalTimeSpentMillis: Long,
    override val progressExcludingSuspended: Float = 0f,
    val suspended: Boolean,
) : ContentProgressItemDto
