/*
 * Progress for one video content item: the shared ContentProgressItemDto fields plus watch count,
 * first and last watch times and cumulative watching time.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

/**
 * Type defaults to VIDEO; a null due, firsWatched or lastWatched is dropped from the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentProgressItemVideoPageDto(
    override val type: ContentItemType = ContentItemType.VIDEO,
    override val contentItemId: UUID,
    override val changed: Instant,
    override val due: Instant?,
    override val progress: Float,
    override val totalTimeSpentMillis: Long,
    override val progressExcludingSuspended: Float = 0f,
    val firsWatched: Instant?,
    val lastWatched: Instant?,
    val timesWatched: Int,
    val cumulativeTimeWatching: Long
) : ContentProgressItemDto
