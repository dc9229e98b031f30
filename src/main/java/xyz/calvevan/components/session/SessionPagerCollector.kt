/*
 * Turns each page index emitted by a pager into completion bookkeeping and a session-bar update.
 * Each emission reads and then resets the shared timer, so the elapsed time belongs to the page
 * being left. The finished page is recorded only when the move goes forward past
 * viewModel.maxCompletedPage, and that mark is then raised. The bar type is chosen for the new
 * page on every emission, and lastPage is updated last so the next emission knows which page was
 * left.
 */
package xyz.calvevan.components.session

import androidx.compose.runtime.State
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import xyz.calvevan.components.session.sessionBars.SessionBarType
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.tools.PausableTimer

// Reacts to page changes: records completion of the page being left and updates the session bar for the new page.
internal class SessionPagerCollector(
    private val taskTimer: PausableTimer,
    private var lastPage: Int,
    private val viewModel: TaskSession3ViewModel,
    private val analytics: Analytics,
    private val tasks: State<List<SessionTask3>>,
    private val markPageRead: (UUID, Duration) -> Unit,
    private val markIntroRead: (UUID, Duration) -> Unit,
    private val markSummaryRead: (UUID, Duration) -> Unit,
    private val markVideoWatched: (UUID, Duration) -> Unit,
    private val practiceReminderShown: () -> Unit,
    private val barViewModel: TaskSessionBar3ViewModel
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val position = value
        // The elapsed value is read before the reset; the reset runs on every emission, including
        // backward moves, so time spent before going back is discarded.
        val elapsed = this.taskTimer.currentValue()
        this.taskTimer.reset()
        // For example, with lastPage 2 and maxCompletedPage 3, moving to page 3 records nothing,
        // because 3 > 3 is false.
        if (position > this.lastPage && position > this.viewModel.maxCompletedPage) {
            // Only the first three pages log a progress event; lastPage 3 or higher logs nothing
            // here.
            when (this.lastPage) {
                0 -> this.analytics.logEvent(AnalyticsEvent.SESSION_PROGRESS_TASK_1_COMPLETE)
                1 -> this.analytics.logEvent(AnalyticsEvent.SESSION_PROGRESS_TASK_2_COMPLETE)
                2 -> this.analytics.logEvent(AnalyticsEvent.SESSION_PROGRESS_TASK_3_COMPLETE)
            }
            // This is a direct index, unlike the getOrNull lookup below, so lastPage must still be
            // a valid index into the current list.
            val finished = this.tasks.value[this.lastPage]
            // Durations are capped per page type; for example, 7 minutes on a markdown page is
            // recorded as 5 minutes.
            when (finished) {
                is SessionTask3MarkdownPage -> this.markPageRead(finished.contentItemId,
                    Duration.ofMillis(elapsed).coerceAtMost(Duration.ofMinutes(5L)))
                is SessionTask3IntroPage ->
                    if (!finished.completedInSession) {
                        // Intro and summary pages are recorded only while completedInSession is
                        // false, which guards against a second mark in the same session.
                        this.viewModel.completed(finished)
                        this.markIntroRead(finished.contentItemId,
                            Duration.ofMillis(elapsed).coerceAtMost(Duration.ofMinutes(3L)))
                    }
                is SessionTask3SummaryPage ->
                    if (!finished.completedInSession) {
                        this.viewModel.completed(finished)
                        this.markSummaryRead(finished.contentItemId,
                            Duration.ofMillis(elapsed).coerceAtMost(Duration.ofMinutes(3L)))
                    }
                is SessionTask3VideoPage ->
                    this.markVideoWatched(finished.contentItemId,
                        Duration.ofMillis(elapsed).coerceAtMost(Duration.ofMinutes(10L)))
                is SessionTask3Review -> this.viewModel.completed(finished)
                is SessionTask3HowWhy -> this.viewModel.completed(finished)
                is SessionTask3CollapsedReview -> this.viewModel.completed(finished)
                is SessionTask3Complete, is SessionTask3PathComplete, is SessionTask3TileComplete,
                is SessionTask3StampEarned, is SessionTask3UnlockedPathwayFeatures -> { }
                is SessionTask3PracticeReminder -> this.practiceReminderShown()
                is SessionTask3Exp20CraneUnlock, is SessionTask3Exp20CraneNextUnlocks,
                is SessionTask3Exp20JourneyEnd, is SessionTask3Exp13Score,
                is SessionTask3Exp29Reward -> { }
            }
            // Raising the mark stops pages from being recorded again when the user goes back and
            // then forward.
            this.viewModel.maxCompletedPage = position
        }
        // A position past the end yields null, which leaves the bar unchanged.
        val page = this.tasks.value.getOrNull(position)
        when {
            page is SessionTask3MarkdownPage ->
                this.barViewModel.setType(SessionBarType.TEXT, page)
            // This branch must stay above the general Review branch, because when takes the first
            // match.
            page is SessionTask3Review && page.exp31NewReview ->
                this.barViewModel.setType(SessionBarType.SPACER, page)
            page is SessionTask3Review ->
                this.barViewModel.setReviewType(page.orbId, page)
            page is SessionTask3CollapsedReview ->
                this.barViewModel.setType(SessionBarType.COLLAPSED_REVIEW, page)
            page is SessionTask3IntroPage ->
                this.barViewModel.setType(SessionBarType.SPACER, page)
            page is SessionTask3SummaryPage ->
                this.barViewModel.setType(SessionBarType.SPACER, page)
            page is SessionTask3VideoPage ->
                this.barViewModel.setType(SessionBarType.SPACER, page)
            page is SessionTask3HowWhy ->
                this.barViewModel.setReviewType(page.orbId, page, true)
            // Any other non-null page type gets the EMPTY bar.
            page != null -> this.barViewModel.setType(SessionBarType.EMPTY, page)
        }
        // Updated on every emission, so the next emission credits its elapsed time to this page.
        this.lastPage = position
    }
}
