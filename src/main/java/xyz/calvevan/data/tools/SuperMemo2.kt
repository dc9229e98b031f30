/*
 * Schedules a card's next review with the SM-2 spaced-repetition rules. A grade below 3 restarts
 * the sequence, and a passing grade lengthens the interval and adjusts the easiness factor. The
 * clock-based overload only reads the current instant and passes it on to the instant-based
 * overload. That overload takes a collapsed path when the card has collapsing siblings, and takes
 * plain SM-2 otherwise. The collapsed path either falls back to SM-2 or moves a far-off due date
 * further out without touching the spacing fields.
 */
package xyz.calvevan.data.tools

import android.util.Log
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.dto2.content.release.ReviewType
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

class SuperMemo2(private val clock: Clock) : SuperMemo {
    override fun updated(
        card: MultiReviewEntity,
        grade: Int,
        time: Duration,
        seenType: ReviewType,
        openAnswer: String?
    ): MultiReviewEntity {
        // Reads the clock once, so the whole update uses a single instant.
        return updated(
            card,
            grade = grade,
            time = time,
            now = clock.instant(),
            seenType = seenType,
            openAnswer = openAnswer
        )
    }

    override fun updated(
        card: MultiReviewEntity,
        grade: Int,
        time: Duration,
        now: Instant,
        seenType: ReviewType,
        openAnswer: String?
    ): MultiReviewEntity {
        // A null sibling list and an empty one both count as not collapsing; only a non-empty list
        // takes the collapsed path.
        val isCollapsing = card.collapsingSiblings?.isEmpty() == false

        return if (isCollapsing) {
            updateCollapsed(card, grade, time, now, seenType, openAnswer)
        } else {
            updateSM2(card, grade, time, now, seenType, openAnswer)
        }
    }

    private fun updateSM2(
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

        // A failing grade restarts at repetition 1 with a one-day interval and leaves the easiness
        // factor unchanged.
        if (grade < 3) {
            repetitionNumber = 1
            repetitionInterval = 1.0f
            easinessFactor = card.easinessFactor
        } else {
            repetitionNumber = card.repetitionNumber + 1
            // Intervals go 1 day, then 6 days, then the previous interval times the old easiness
            // factor (6 × 2.5 = 15), never above 3650.
            repetitionInterval =
                when (card.repetitionNumber) {
                    0 -> 1f
                    1 -> 6f
                    else -> card.repetitionInterval * card.easinessFactor
                }.coerceAtMost(3650f)
            // Grade 5 adds 0.1, grade 4 adds 0, and grade 3 subtracts 0.14 (0.1 − 2 × 0.12). The
            // result stays within 1.3..4 and only affects later intervals.
            easinessFactor =
                (
                    card.easinessFactor +
                        (
                            0.1f -
                                (5 - grade).let { (5 - grade) * (0.08f + 0.02f * (5 - grade)) }
                            )
                    ).coerceIn(
                    1.3f,
                    4f
                )
        }
        // The fractional interval is truncated to whole days, so 2.9 gives 2, then clamped to
        // 1..3650 and added in UTC. The unrounded interval is stored for the next multiplication.
        return card.addReviewed(
            now = now,
            time = time,
            nextReview = now.atZone(ZoneOffset.UTC)
                .plusDays(
                    repetitionInterval.toLong()
                        .coerceIn(1, 3650)
                ).toInstant(),
            grade = grade,
            openAnswer = openAnswer,
            repetitionNumber = repetitionNumber,
            easinessFactor = easinessFactor,
            repetitionInterval = repetitionInterval,
            seenType = seenType
        )
    }

    private fun updateCollapsed(
        card: MultiReviewEntity,
        grade: Int,
        time: Duration,
        now: Instant,
        seenType: ReviewType,
        openAnswer: String?
    ): MultiReviewEntity {
        Log.i("SuperMemo", "updating collapsed")
        val nextReview = card.nextReview
        // With no due date there is nothing to shift, so the card is scheduled as an ordinary
        // review.
        if (nextReview == null) {
            return updateSM2(card, grade, time, now, seenType, openAnswer)
        }

        // A card that is overdue or due within two days of now is reviewed normally.
        if (now.plusMillis(Duration.ofDays(2).toMillis()).isAfter(nextReview)) {
            return updateSM2(card, grade, time, now, seenType, openAnswer)
        } else {
            // A failing grade still resets the card through SM-2, even when the card is far from
            // due.
            if (grade < 3) {
                return updateSM2(card, grade, time, now, seenType, openAnswer)
            } else {
                // Counts the whole days until the due date; this branch is only reached when that
                // count is at least 2, and it is capped at 90. Due in 10 days moves the due date
                // to 20 days from now; due in 200 days moves it by 90.
                val daysAwayFromNow = ChronoUnit.DAYS.between(now, nextReview).coerceIn(1, 90)
                Log.i(
                    "SuperMemo",
                    "updating collapsed review, just moving it by $daysAwayFromNow without updating the spacing"
                )
                // Repetition number, interval and easiness factor are not passed, so the spacing
                // stays as it was.
                return card.addReviewedWithoutSpacing(
                    now = now,
                    time = time,
                    nextReview = nextReview.atZone(ZoneOffset.UTC).plusDays(daysAwayFromNow)
                        .toInstant(),
                    grade = grade,
                    openAnswer = openAnswer,
                    seenType = seenType
                )
            }
        }
    }
}
