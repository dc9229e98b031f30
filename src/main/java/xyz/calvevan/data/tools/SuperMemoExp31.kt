/*
 * Runs an SM-2 scheduling step in which a passing grade on a card with no counted answers jumps
 * straight to repetition 4. Unlike SuperMemo2 it has no collapsed-sibling handling, no cap on the
 * interval or the easiness factor, and no day cap on the next review. The clock overload reads the
 * current instant and passes it to the instant-based overload.
 */
package xyz.calvevan.data.tools

import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.dto2.content.release.ReviewType
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset

class SuperMemoExp31(private val clock: Clock) {
    fun updated(
        card: MultiReviewEntity,
        grade: Int,
        time: Duration,
        seenType: ReviewType,
        openAnswer: String?
    ): MultiReviewEntity {
        return updated(
            card,
            grade = grade,
            time = time,
            now = clock.instant(),
            seenType = seenType,
            openAnswer = openAnswer
        )
    }

    fun updated(
        card: MultiReviewEntity,
        grade: Int,
        time: Duration,
        now: Instant,
        seenType: ReviewType,
        openAnswer: String?
    ): MultiReviewEntity {
        val easinessFactor: Float
        val repetitionNumber: Int
        val repetitionInterval: Float

        // A passing grade with zero correct and incorrect answers so far skips to repetition 4
        // with 37.5 days, keeping the easiness factor.
        if (grade >= 3 && card.totalCorrectCount + card.totalIncorrectCount == 0) {
            easinessFactor = card.easinessFactor
            repetitionNumber = 4
            repetitionInterval = 37.5f
        } else {
            // Otherwise the plain SM-2 steps apply, and a failure resets to repetition 1 and one
            // day.
            if (grade < 3) {
                repetitionNumber = 1
                repetitionInterval = 1.0f
                easinessFactor = card.easinessFactor
            } else {
                repetitionNumber = card.repetitionNumber + 1
                // With no upper cap, a long streak keeps multiplying the interval by the easiness
                // factor.
                repetitionInterval =
                    when (card.repetitionNumber) {
                        0 -> 1f
                        1 -> 6f
                        else -> card.repetitionInterval * card.easinessFactor
                    }
                // Only the lower bound 1.3 applies, so each grade-5 answer raises the factor by
                // 0.1 without limit.
                easinessFactor =
                    (
                        card.easinessFactor +
                            (
                                0.1f -
                                    (5 - grade).let { (5 - grade) * (0.08f + 0.02f * (5 - grade)) }
                                )
                        ).coerceAtLeast(1.3f)
            }
        }
        // Truncates the interval to whole days with a one-day minimum, so 37.5 schedules the
        // review 37 days ahead in UTC.
        return card.addReviewed(
            now = now,
            time = time,
            nextReview = now.atZone(ZoneOffset.UTC).plusDays(
                repetitionInterval.toLong().coerceAtLeast(1)
            ).toInstant(),
            grade = grade,
            openAnswer = openAnswer,
            repetitionNumber = repetitionNumber,
            easinessFactor = easinessFactor,
            repetitionInterval = repetitionInterval,
            seenType = seenType
        )
    }
}
