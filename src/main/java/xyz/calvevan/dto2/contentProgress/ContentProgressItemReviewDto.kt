/*
 * Holds the progress state of one review item as a ContentProgressItemDto, with its type
 * defaulting to REVIEW. Alongside that it carries review scheduling values, correct and incorrect
 * tallies, a suspension flag and optional self-grading counts.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.ReviewType

/**
 * When Jackson serializes this class, any null property, such as due, lastOpenAnswer or the
 * self-graded counts, is left out of the JSON rather than written as null. Non-nullable defaulted
 * fields such as progressExcludingSuspended (0) and lastReviewType (UNKNOWN) are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentProgressItemReviewDto(
    override val type: ContentItemType = ContentItemType.REVIEW,
    override val contentItemId: UUID,
    override val changed: Instant,
    override val due: Instant?,
    override val progress: Float,
    override val totalTimeSpentMillis: Long,
    override val progressExcludingSuspended: Float = 0f,
    val firstReview: Instant?,
    val repetitionNumber: Int,
    val easinessFactor: Float,
    val repetitionInterval: Float,
    val lastReview: Instant?,
    val nextReview: Instant?,
    val totalCorrectCount: Int,
    val totalIncorrectCount: Int,
    val suspended: Boolean,
    val incorrectStreak: Int,
    val lastReviewType: ReviewType = ReviewType.UNKNOWN,
    val lastOpenAnswer: String? = null,
    // self grading stats
    val selfGradedCorrect: Int? = null,
    val selfGradedIncorrectOptimistic: Int? = null,
    val selfGradedIncorrectPessimistic: Int? = null,
    val selfGradedLastGrade: Int? = null,
    val selfGradedLastGradeChecked: Int? = null
) : ContentProgressItemDto
