/*
 * Holds one review record for a user: correct and incorrect counts, grade, first and last review
 * instants, and epoch.
 */
package xyz.calvevan.dto2.irt

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.release.ReviewType

/**
 * Class-level NON_NULL matters only for answer and checkedGrade, the nullable fields, which are
 * dropped from JSON when null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class IrtTrainingDataDto(
    val reviewId: UUID,
    val reviewType: ReviewType,
    val userId: UUID,
    val repetitionNumber: Int,
    val totalCorrectCount: Int,
    val totalIncorrectCount: Int,
    val firstReview: Instant,
    val lastReview: Instant,
    val epoch: Long,
    val grade: Int,
    val answer: String? = null,
    val checkedGrade: Boolean? = null
)
