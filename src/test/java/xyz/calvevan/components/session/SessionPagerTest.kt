/*
 * Tests SessionPagerCollector, which receives page indices through emit and records a page when
 * the pager moves forward past it. Intros go to the intro-read callback with their time, tasks are
 * marked completedInSession, and the bar view model is told what to show. Time comes from a
 * PausableTimer over a hand-built Clock that reads the mutable millis field, so a test lets time
 * pass just by setting it. The tasks State is a live flattened view of the view model's groups, so
 * its indices match pager pages. The second test covers repeatReview.
 */
package xyz.calvevan.components.session

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.calvevan.components.session.sessionBars.SessionBarType
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel
import xyz.calvevan.components.taskbar.TaskBar4IndicatorInvisible
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.data.repo.RepoTestBase
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.util.analytics.EmptyAnalytics
import xyz.calvevan.util.tools.PausableTimer

/** How the session pager moves on: what leaving a page records, the bar it shows, and repeats. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionPagerTest : RepoTestBase() {
    /**
     * Built from the base class's api, databases, files, work manager and clock; both view models
     * below share it.
     */
    private val accountRepo = AccountRepo(api, accountDb, NotificationManager(accountDb, clock), files, workManager, clock)
    private val viewModel = TaskSession3ViewModel(clock, accountRepo)
    private val bar = TaskSessionBar3ViewModel(accountRepo)
    /**
     * Epoch millis the clock reports. The timer starts at 0, so setting this field is the elapsed
     * time the collector sees.
     */
    private var millis = 0L
    /**
     * Its instant is always millis; withZone returns the same clock, because only instants are
     * used.
     */
    private val timer = PausableTimer(object : Clock() {
        override fun getZone() = ZoneId.systemDefault()
        override fun withZone(zone: ZoneId?) = this
        override fun instant(): Instant = Instant.ofEpochMilli(millis)
    }).apply { start() }
    /**
     * Every content id and duration passed to the intro-read callback, in call order.
     */
    private val introsRead = mutableListOf<Pair<UUID, Duration>>()
    private val tasks = object : State<List<SessionTask3>> {
        // Recomputed on every read, so it follows loadSession and repeatReview with no copy to
        // refresh.
        override val value get() = viewModel.tasks.value.flatMap { it.tasks }
    }
    /**
     * Only the intro-read callback records anything; all the other callbacks do nothing.
     */
    private val collector = SessionPagerCollector(
        timer, 0, viewModel, EmptyAnalytics(false, ThemeMode.DARK, false), tasks,
        { _, _ -> }, { id, time -> introsRead += id to time }, { _, _ -> }, { _, _ -> }, {}, bar,
    )

    private val intro = SessionTask3IntroPage(TaskBar4IndicatorInvisible(), Color.Red, UUID.randomUUID(), 1, UUID.randomUUID(), 1, null, null)
    /**
     * new sets exp31NewReview, which decides whether leaving the review shows the review bar or a
     * spacer.
     */
    private fun review(new: Boolean) = SessionTask3Review(
        TaskBar4IndicatorInvisible(), Color.Red, UUID.randomUUID(), 1, ReviewType.MULTIPLE_CHOICE,
        orbId = UUID.randomUUID(), pathId = null, totalAnswers = 0, exp31NewReview = new,
    )

    /**
     * Wraps the tasks in one ORB group of fixed size.
     */
    private fun group(vararg tasks: SessionTask3) =
        SessionTask3Group(SessionTask3GroupType.ORB, SessionTaskGroupBehavior.FIXED_SIZE, null, tasks.toList())

    @Test
    fun leavingAPageForwardRecordsItOnceWithItsTimeCapped() = runBlocking {
        val review = review(new = false)
        viewModel.loadSession(listOf(group(intro, review, review(new = true))))
        // Seven minutes pass on the intro before it is left.
        millis = Duration.ofMinutes(7).toMillis()
        // Moving to page 1 leaves page 0, the intro, which is then recorded capped at 3 minutes.
        collector.emit(1)
        // An intro counts at most 3 minutes, and it is marked completed in the session.
        assertEquals(listOf(intro.contentItemId to Duration.ofMinutes(3)), introsRead)
        assertEquals(true, (tasks.value[0] as SessionTask3IntroPage).completedInSession)
        // Arriving at the review switches the bar to REVIEW for that review's orb.
        assertEquals(listOf(SessionBarType.REVIEW, review.orbId), listOf(bar.currentType.value, bar.activeOrb.value))
        // Back and forward again records nothing more.
        collector.emit(0)
        collector.emit(1)
        assertEquals(1, introsRead.size)
        // maxCompletedPage stays 1, which is why revisiting page 1 recorded nothing.
        assertEquals(1, viewModel.maxCompletedPage)
        // A new-style review gets a spacer instead of the review bar.
        collector.emit(2)
        assertEquals(true, (tasks.value[1] as SessionTask3Review).completedInSession)
        assertEquals(SessionBarType.SPACER, bar.currentType.value)
    }

    @Test
    fun aRepeatedReviewGoesToOneRepeatGroupAtTheEnd() {
        val review = review(new = true)
        viewModel.loadSession(listOf(group(intro, review)))
        // The same review is repeated twice, with question indices 2 and then 0.
        viewModel.repeatReview(review, 2, ReviewType.MULTIPLE_CHOICE)
        viewModel.repeatReview(review, 0, ReviewType.MULTIPLE_CHOICE)
        // Drains the main looper before tasks is read, so any work the repeats posted there has
        // run.
        shadowOf(Looper.getMainLooper()).idle()
        val groups = viewModel.tasks.value
        assertEquals(listOf(SessionTask3GroupType.ORB, SessionTask3GroupType.REPEAT), groups.map { it.type })
        val repeats = groups[1].tasks.map { it as SessionTask3Review }
        // Both repeats land in one REPEAT group, in call order.
        assertEquals(listOf(2, 0), repeats.map { it.selectedQuestionIndex })
        assertEquals(listOf(1, 1), repeats.map { it.repeatedInSessionCount })
        // The repeat copy is not new-style even though the review it came from was.
        assertEquals(false, repeats[0].exp31NewReview)

    }
}
