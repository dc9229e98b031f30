/*
 * Carries a review content item's analytics: the shared ContentItemAnalyticsDto fields plus edit,
 * correctness and suspension counters, compared by value as a data class.
 */
package xyz.calvevan.dto2.analytics

import java.time.LocalDate

import xyz.calvevan.dto2.content.ContentItemType

/**
 * Only type has a default, REVIEW; every counter must be passed and is stored unchecked.
 */
data class ContentItemAnalyticsReviewDto(
        override val type: ContentItemType = ContentItemType.REVIEW,
        override val month: LocalDate?,
        override val started: Long,
        override val completed: Long,
        override val totalTimeSpentMillis: Long,
        override val totalTimeSpentMillisCompleted: Long,
        val reportedEdits: Long,
        val acceptedEdits: Long,
        val acceptedEditsDuplicate: Long,
        val rejectedEdits: Long,
        val totalCorrect: Long,
        val totalIncorrect: Long,
        val newCorrect: Long,
        val newIncorrect: Long,
        val suspended: Long
) : ContentItemAnalyticsDto
