/*
 * Carries a video content item's analytics: the shared ContentItemAnalyticsDto fields plus edit
 * counters and a watch count.
 */
package xyz.calvevan.dto2.analytics

import java.time.LocalDate

import xyz.calvevan.dto2.content.ContentItemType

/**
 * Only type has a default, VIDEO, so a named-argument call can omit it; month may be null.
 */
data class ContentItemAnalyticsVideoDto(
        override val type: ContentItemType = ContentItemType.VIDEO,
        override val month: LocalDate?,
        override val started: Long,
        override val completed: Long,
        override val totalTimeSpentMillis: Long,
        override val totalTimeSpentMillisCompleted: Long,
        val reportedEdits: Long,
        val acceptedEdits: Long,
        val acceptedEditsDuplicate: Long,
        val rejectedEdits: Long,
        val timesWatched: Long
) : ContentItemAnalyticsDto
