/*
 * Holds the scheduling fields and correct/incorrect counters for one review. It converts to and
 * from ProgressUpdateDataReview. reviewId, lastChange and firstReviewed are left out by
 * toProgressUpdate, so from takes them as separate arguments.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto.ProgressUpdateDataReview

data class ReviewStatsEntity(
    val reviewId: UUID,
    val suspended: Boolean = false,
    val repetitionNumber: Int = defaultRepetitionNumber,
    val easinessFactor: Float = defaultEasinessFactor,
    val repetitionInterval: Float = defaultRepetitionInterval,
    val lastReview: Instant? = null,
    val nextReview: Instant? = null,
    val lastChange: Instant,
    val firstReviewed: Instant? = null,
    val totalCorrectCount: Int = 0,
    val totalIncorrectCount: Int = 0,
    val currentCorrectCount: Int? = null,
    val currentIncorrectCount: Int? = null,
    val level: Int? = null,
    val nemesisLevel: Int? = null,
    val evolvingLevel: Int? = null
) {

    /**
     * Arguments are positional, so they must match the DTO constructor's parameter order. Swapping
     * two Ints or two Floats would still compile and silently corrupt the stats.
     */
    fun toProgressUpdate(): ProgressUpdateDataReview {
        return ProgressUpdateDataReview(
            repetitionNumber, easinessFactor, repetitionInterval, lastReview, nextReview,
            totalCorrectCount, totalIncorrectCount, suspended, currentCorrectCount, currentIncorrectCount,
            level, nemesisLevel, evolvingLevel
        )
    }

    companion object {
        /**
         * created becomes firstReviewed. A round trip through toProgressUpdate keeps reviewId and
         * the timestamps only if the caller passes the same values back in.
         */
        fun from(dto: ProgressUpdateDataReview, reviewId: UUID, lastChange: Instant, created: Instant?) =
            ReviewStatsEntity(
                reviewId,
                dto.suspended,
                dto.repetitionNumber, dto.easinessFactor, dto.repetitionInterval,
                dto.lastReview, dto.nextReview, lastChange, created,
                dto.totalCorrectCount,
                dto.totalIncorrectCount,
                dto.currentCorrectCount,
                dto.currentIncorrectCount,
                dto.level, dto.nemesisLevel, dto.evolvingLevel
            )

        /**
         * Starting values for a new entity: zero repetitions, easiness 2.5 and interval 1.
         */
        const val defaultRepetitionNumber = 0
        const val defaultEasinessFactor = 2.5f
        const val defaultRepetitionInterval = 1f
    }
}
