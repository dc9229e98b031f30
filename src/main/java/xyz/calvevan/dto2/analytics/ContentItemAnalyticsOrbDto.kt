/*
 * Carries only the shared usage counts for an orb item, with an optional month; type defaults to
 * ORB and may be left out.
 */
package xyz.calvevan.dto2.analytics

import java.time.LocalDate

import xyz.calvevan.dto2.content.ContentItemType

data class ContentItemAnalyticsOrbDto(
    override val type: ContentItemType = ContentItemType.ORB,
    override val month: LocalDate?,
    override val started: Long,
    override val completed: Long,
    override val totalTimeSpentMillis: Long,
    override val totalTimeSpentMillisCompleted: Long,
) : ContentItemAnalyticsDto
