/*
 * Holds analytics for how-why content: the shared start, completion and time totals, plus tallies
 * of edit outcomes, suspensions and first and latest grades.
 */
package xyz.calvevan.dto2.analytics

import java.time.LocalDate
import xyz.calvevan.dto2.content.ContentItemType

/**
 * Type defaults to HOW_WHY, so Kotlin callers can leave it out and the record still carries its
 * subtype id.
 */
data class ContentItemAnalyticsHowWhyDto(
    override val type: ContentItemType = ContentItemType.HOW_WHY,
    override val month: LocalDate?,
    override val started: Long,
    override val completed: Long,
    override val totalTimeSpentMillis: Long,
    override val totalTimeSpentMillisCompleted: Long,
    val reportedEdits: Long,
    val acceptedEdits: Long,
    val acceptedEditsDuplicate: Long,
    val rejectedEdits: Long,
    val suspended: Long,
    val firstGradeGold: Long,
    val firstGradeSilver: Long,
    val firstGradeBronze: Long,
    val latestGradeGold: Long,
    val latestGradeSilver: Long,
    val latestGradeBronze: Long,
    val gradedCount: Long,
) : ContentItemAnalyticsDto
