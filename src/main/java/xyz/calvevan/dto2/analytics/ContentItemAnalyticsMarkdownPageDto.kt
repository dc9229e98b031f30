/*
 * Carries usage counts for a markdown page item, tagged by an optional month, as an immutable data
 * class implementing ContentItemAnalyticsDto.
 */
package xyz.calvevan.dto2.analytics

import java.time.LocalDate

import xyz.calvevan.dto2.content.ContentItemType

/**
 * type defaults to MARKDOWN_PAGE, so callers can leave it out.
 */
data class ContentItemAnalyticsMarkdownPageDto (
    override val type: ContentItemType = ContentItemType.MARKDOWN_PAGE,
    override val month: LocalDate?,
    override val started: Long,
    override val completed: Long,
    override val totalTimeSpentMillis: Long,
    override val totalTimeSpentMillisCompleted: Long,
    val reportedEdits: Long,
    val acceptedEdits: Long,
    val acceptedEditsDuplicate: Long,
    val rejectedEdits: Long,
    val timesRead: Long
) : ContentItemAnalyticsDto
