/*
 * Carries a tile content item's analytics using only the shared ContentItemAnalyticsDto fields,
 * with type defaulting to TILE.
 */
package xyz.calvevan.dto2.analytics

import java.time.LocalDate

import xyz.calvevan.dto2.content.ContentItemType

data class ContentItemAnalyticsTileDto(
        override val type: ContentItemType = ContentItemType.TILE,
        override val month: LocalDate?,
        override val started: Long,
        override val completed: Long,
        override val totalTimeSpentMillis: Long,
        override val totalTimeSpentMillisCompleted: Long
) : ContentItemAnalyticsDto
