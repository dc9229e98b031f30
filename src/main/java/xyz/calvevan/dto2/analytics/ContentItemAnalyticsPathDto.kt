/*
 * Carries usage counts for a pathway item, with an optional month, plus the same four edit
 * counters as the markdown page variant but no timesRead.
 */
package xyz.calvevan.dto2.analytics

import java.time.LocalDate

import xyz.calvevan.dto2.content.ContentItemType

/**
 * type defaults to PATHWAY, so callers can leave it out.
 */
data class ContentItemAnalyticsPathDto (
    override val type:ContentItemType = ContentItemType.PATHWAY,
    override val month: LocalDate?,
    override val started: Long,
    override val completed: Long,
    override val totalTimeSpentMillis: Long,
    override val totalTimeSpentMillisCompleted: Long,
    val reportedEdits: Long,
    val acceptedEdits: Long,
    val acceptedEditsDuplicate: Long,
    val rejectedEdits: Long
) : ContentItemAnalyticsDto
