/*
 * Checks SuperMemo2.updated and Abel1CardLevelModifier.updated on ReviewStatsEntity rows, using a
 * clock fixed at one instant so nextReview, lastReview and lastChange compare exactly. Each case
 * starts from fresh, a row with only an id and lastChange at the epoch, and chains the updates,
 * feeding each result into the next call. Grades 3 and up count as correct here, 2 and below as
 * failed.
 */
package xyz.calvevan.util

import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import xyz.calvevan.repo.model.ReviewStatsEntity

/** The older SM-2 scheduling (util.SuperMemo2) and the level rules of Abel1CardLevelModifier. */
class SuperMemo2Test {
    private val now = Instant.parse("2024-03-01T10:00:00Z")
    private val clock = Clock.fixed(now, ZoneOffset.UTC)
    private val fresh = ReviewStatsEntity(reviewId = UUID.randomUUID(), lastChange = Instant.EPOCH)

    @Test
    fun correctAnswersGrowTheIntervalOneSixThenTimesEase() {
        val sm = SuperMemo2(clock)
        val first = sm.updated(fresh, 5)
        assertEquals(1, first.repetitionNumber)
        assertEquals(1f, first.repetitionInterval)
        // SM-2 ease change: EF + 0.1 - (5 - q)(0.08 + (5 - q) * 0.02). Grade 5 adds 0.1, giving
        // 2.6, and grade 4 adds 0, keeping 2.6.
        assertEquals(2.6f, first.easinessFactor, 1e-5f)
        assertEquals(now.plus(Duration.ofDays(1)), first.nextReview)
        assertEquals(now, first.lastReview)
        assertEquals(now, first.lastChange)
        val second = sm.updated(first, 4)
        assertEquals(6f, second.repetitionInterval)
        assertEquals(2.6f, second.easinessFactor, 1e-5f)
        val third = sm.updated(second, 3)
        // Grade 3 lowers the ease by 0.14 to 2.46, but the interval is 6 * 2.6 = 15.6, so it uses
        // the ease from before this review's change.
        assertEquals(6f * 2.6f, third.repetitionInterval, 1e-4f)
        assertEquals(2.46f, third.easinessFactor, 1e-5f)
        assertEquals(3, third.totalCorrectCount)
    }

    @Test
    fun aFailedGradeResetsTheRepetitionAndKeepsTheEase() {
        val sm = SuperMemo2(clock)
        val learnt = fresh.copy(repetitionNumber = 4, repetitionInterval = 30f, easinessFactor = 2.2f)
        // Grade 2 restarts the schedule at repetition 0 and one day, while the ease 2.2 stays as
        // it was.
        val failed = sm.updated(learnt, 2)
        assertEquals(0, failed.repetitionNumber)
        assertEquals(1f, failed.repetitionInterval)
        assertEquals(2.2f, failed.easinessFactor)
        assertEquals(1, failed.totalIncorrectCount)
        assertEquals(now.plus(Duration.ofDays(1)), failed.nextReview)
    }

    @Test
    fun theEaseNeverDropsBelowOnePointThree() {
        val low = fresh.copy(easinessFactor = 1.3f)
        // Grade 3 would bring 1.3 down to 1.16; the result is held at 1.3.
        assertEquals(1.3f, SuperMemo2(clock).updated(low, 3).easinessFactor)
    }

    @Test
    fun levelsRiseWithCorrectStreaksAndMissesMakeANemesis() {
        val modifier = Abel1CardLevelModifier(clock)
        // The first correct answer leaves the level at 0. The second raises it to 1 and sets the
        // correct streak back to 0. A miss at grade 1 sets nemesisLevel 1 and keeps the level. A
        // correct answer at level 5, with three correct in a row, leaves the level at 5. A correct
        // answer with nemesisLevel 2 and one correct in a row clears the nemesis to null.
        val once = modifier.updated(fresh, 4)
        assertEquals(0, once.level)
        val twice = modifier.updated(once, 4)
        assertEquals(1, twice.level)
        assertEquals(0, twice.currentCorrectCount)
        val missed = modifier.updated(twice, 1)
        assertEquals(1, missed.nemesisLevel)
        assertEquals(1, missed.level)
        val levelFive = fresh.copy(level = 5, currentCorrectCount = 3)
        assertEquals(5, modifier.updated(levelFive, 5).level)
        assertNull(modifier.updated(fresh.copy(nemesisLevel = 2, currentCorrectCount = 1), 5).nemesisLevel)
    }
}
