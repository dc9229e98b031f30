/*
 * Holds progress on a how-why content item as a data class that Jackson writes to JSON. It
 * combines the shared progress fields required by ContentProgressItemDto with answer timestamps,
 * the latest answer text, and optional per-dimension scores and feedback.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

/**
 * NON_NULL makes Jackson skip null properties, so grading fields left at their null defaults are
 * left out rather than sent as null. The type field defaults to HOW_WHY, and suspended and
 * progressExcludingSuspended are never null, so they are always written.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class ContentProgressItemHowWhyDto(
    override val type: ContentItemType = ContentItemType.HOW_WHY,
    override val contentItemId: UUID,

    override val changed: Instant,
    override val due: Instant?,
    override val progress: Float,
    override val totalTimeSpentMillis: Long,
    override val progressExcludingSuspended: Float = 0f,

    val firstAnswered: Instant,
    val lastAnswered: Instant,
    val lastGraded: Instant?,
    val latestAnswer: String,

    val gradedCount: Int? = null,
    val correctnessScore: Int? = null,
    val correctnessFeedback: String? = null,
    val factualScore: Int? = null,
    val factualFeedback: String? = null,
    val criticalThinkingScore: Int? = null,
    val criticalThinkingFeedback: String? = null,
    val communicationScore: Int? = null,
    val communicationFeedback: String? = null,
    val evidenceScore: Int? = null,
    val evidenceFeedback: String? = null,

    val userReviewed: Instant? = null,
    val gradingError: Boolean? = null,

    val suspended: Boolean = false
) : ContentProgressItemDto
