/*
 * Progress for one summary-page content item: the shared ContentProgressItemDto fields plus read
 * count and first and last read times.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

/**
 * Null fields such as due, firstRead or lastRead are left out of the JSON; type defaults to
 * SUMMARY_PAGE.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentProgressItemSummaryPageDto(
    override val type: ContentItemType = ContentItemType.SUMMARY_PAGE,
    override val contentItemId: UUID,
    override val changed: Instant,
    override val due: Instant?,

    override val progress: Float,
    override val totalTimeSpentMillis: Long,
    override val progressExcludingSuspended: Float = 0f,
    val firstRead: Instant?,
    val lastRead: Instant?,
    val timesRead: Int,
) : ContentProgressItemDto
