/*
 * Checks SuperMemo2.updated, which takes a review entity and a grade and returns the rescheduled
 * entity, against SM-2 numbers worked out by hand under a clock fixed in UTC. Passing grades
 * advance the repetition count and interval and adjust the easiness factor. A failing grade
 * restarts the schedule. A review with siblings that is not yet close to due is pushed back
 * instead of being given new spacing.
 */
package xyz.calvevan.data.tools

import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.dto2.content.release.ReviewType

/** The SM-2 schedule that reviews follow, and the push-back of collapsed reviews. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SuperMemo2Test {
    private val now = Instant.parse("2025-03-01T10:00:00Z")
    private val memo = SuperMemo2(Clock.fixed(now, ZoneOffset.UTC))
    /**
     * Only the repetition number, easiness, interval, due date and siblings vary between cards.
     */
    private fun card(rep: Int, ef: Float, interval: Float, next: Instant? = null, siblings: List<UUID>? = null) =
        MultiReviewEntity(UUID.randomUUID(), 1, siblings, repetitionNumber = rep, easinessFactor = ef, repetitionInterval = interval,
            nextReview = next, lastReviewType = ReviewType.CLOZE, lastChange = now)
    /**
     * Every review uses a five-second answer and the cloze type, so only the grade changes the
     * outcome.
     */
    private fun review(card: MultiReviewEntity, grade: Int) = memo.updated(card, grade, Duration.ofSeconds(5), ReviewType.CLOZE, null)
    /**
     * Rounds the factor to two decimals so that float noise does not break the equality checks.
     */
    private fun ef(card: MultiReviewEntity) = Math.round(card.easinessFactor * 100) / 100f
    private fun days(n: Long) = now.plus(Duration.ofDays(n))

    @Test
    fun passingGradesGrowTheIntervalAndMoveTheEasiness() {
        // First repetition: the interval is 1 day. At grade 4 the SM-2 change to easiness is 0.1 −
        // 1 × (0.08 + 0.02) = 0, so it stays 2.5.
        review(card(0, 2.5f, 1f), 4).let { assertEquals(listOf(1, 1f, 2.5f, days(1)), listOf(it.repetitionNumber, it.repetitionInterval, ef(it), it.nextReview)) }
        // Second repetition: the interval is 6 days. Grade 5 adds 0.1 to easiness, giving 2.6.
        review(card(1, 2.5f, 1f), 5).let { assertEquals(listOf(2, 6f, 2.6f, days(6)), listOf(it.repetitionNumber, it.repetitionInterval, ef(it), it.nextReview)) }
        // Third repetition: the interval is 6 × 2.5 = 15, using the factor from before this
        // review. Grade 3 changes easiness by 0.1 − 2 × 0.12 = −0.14, giving 2.36.
        review(card(2, 2.5f, 6f), 3).let { assertEquals(listOf(3, 15f, 2.36f, days(15)), listOf(it.repetitionNumber, it.repetitionInterval, ef(it), it.nextReview)) }
        // 1.35 − 0.14 = 1.21, which is held at the floor of 1.3.
        assertEquals(1.3f, review(card(2, 1.35f, 6f), 3).easinessFactor)
        // 3000 × 4 = 12000 days, which is capped at 3650.
        assertEquals(3650f, review(card(5, 4f, 3000f), 5).repetitionInterval)
        assertEquals(1, review(card(0, 2.5f, 1f), 4).totalCorrectCount)
    }

    @Test
    fun aFailingGradeRestartsTheScheduleButKeepsTheEasiness() {
        // Grade 2 is below 3, so the card goes back to repetition 1 with a 1-day interval.
        // Easiness stays 2.2, and both the incorrect streak and the incorrect total become 1.
        val failed = review(card(4, 2.2f, 40f), 2)
        assertEquals(listOf(1, 1f, 2.2f, days(1), 1, 1), listOf(failed.repetitionNumber, failed.repetitionInterval,
            ef(failed), failed.nextReview, failed.incorrectStreak, failed.totalIncorrectCount))
    }

    @Test
    fun aCollapsedReviewFarFromDueIsPushedBackWithoutNewSpacing() {
        val siblings = listOf(UUID.randomUUID())
        // Even at grade 5, the repetition, interval and easiness stay as they were; only the due
        // date moves, from 10 days to 20.
        val pushed = review(card(3, 2.5f, 15f, next = days(10), siblings = siblings), 5)
        assertEquals(listOf(3, 15f, 2.5f, days(20)), listOf(pushed.repetitionNumber, pushed.repetitionInterval, ef(pushed), pushed.nextReview))
        // due within two days, or failed: plain SM-2
        assertEquals(days(37), review(card(3, 2.5f, 15f, next = days(1), siblings = siblings), 4).nextReview)
        assertEquals(days(1), review(card(3, 2.5f, 15f, next = days(10), siblings = siblings), 1).nextReview)
    }
}
