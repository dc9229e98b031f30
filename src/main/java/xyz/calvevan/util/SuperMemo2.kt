/*
 * Applies one SM-2 review step to a card's statistics and returns an updated copy. The
 * two-argument overload takes the time from the injected Clock and delegates to the three-argument
 * one. Grades of 3 or more count as correct; lower grades reset the repetition count, keep the
 * ease factor and schedule the next review one day on.
 */
package xyz.calvevan.util

import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import xyz.calvevan.repo.model.ReviewStatsEntity

/**
 * Memory state will be calculated using SM2
 */
class SuperMemo2(private val clock: Clock) : SuperMemo {
    override fun updated(card: ReviewStatsEntity, grade: Int): ReviewStatsEntity {
        val now = clock.instant()
        return updated(card, grade, now)
    }
    /**
     * @param card
     * @param grade quality of response from 0-5
     * @param now   time of the update
     */
    override fun updated(card: ReviewStatsEntity, grade: Int, now: Instant): ReviewStatsEntity {
        val reviewCount = card.repetitionNumber
        var easeFactor = card.easinessFactor
        var interval = 1f

        val totalCorrect = if (grade >= 3) card.totalCorrectCount + 1 else card.totalCorrectCount
        val totalIncorrect = if (grade < 3) card.totalIncorrectCount + 1 else card.totalIncorrectCount

        // The third and later intervals multiply the previous interval by the ease factor as it
        // was before this review updates it, as 6 × 2.5 = 15 days.
        val reviewCountNew = if (grade >= 3) {
            when (reviewCount) {
                0 ->
                    interval = 1f

                1 ->
                    interval = 6f

                else ->
                    interval = card.repetitionInterval * card.easinessFactor
            }

            // Grade 5 adds 0.1 and grade 3 subtracts 0.14; the 1.3 floor keeps each later interval
            // at least 1.3 times the one before.
            easeFactor =
                (card.easinessFactor + (0.1f - (5f - grade) * (0.08f + (5f - grade) * 0.02f))).coerceAtLeast(
                    1.3f
                )

            reviewCount + 1
        } else {
            0
        }

        return card.copy(
            repetitionNumber = reviewCountNew,
            easinessFactor = easeFactor,
            repetitionInterval = interval,
            lastReview = now,
            nextReview = LocalDateTime.ofInstant(now, ZoneOffset.UTC).plusDays(interval.toLong().coerceAtLeast(1)).toInstant(ZoneOffset.UTC),
            lastChange = now,
            totalCorrectCount = totalCorrect,
            totalIncorrectCount = totalIncorrect,
        )
    }
}
