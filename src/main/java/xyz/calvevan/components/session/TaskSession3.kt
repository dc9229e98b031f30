/*
 * Shows a learning session as a task bar, a horizontal pager of tasks and a session bar, with a
 * shelf and a modal alongside. TaskSession3 loads the given groups into TaskSession3ViewModel,
 * flattens the groups it emits into one page list, and builds task bar sections whose start
 * indices match those page positions. SessionPager3 draws each page by task type and times pages
 * with a PausableTimer that stops while the app is paused. It also hands page changes to
 * SessionPagerCollector. Completion callbacks get the elapsed time, and reviews graded 3 or lower
 * are queued again through repeatReview, which grows the page list while the session runs.
 */
package xyz.calvevan.components.session

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.launch
import xyz.calvevan.components.session.modal.TaskSession3BarModal
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel
import xyz.calvevan.components.session.sessionTasks.SessionTask3StampEarnedUi
import xyz.calvevan.components.session.sessionTasks.SessionTask3UnlockPathFeaturesUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskCollapsedReviewUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskCompletionUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskHowWhyUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskIntroUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskMarkdownPageUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskPathCompleteUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskPracticeReminderUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskReviewUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskSummaryUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskTileCompleteUi
import xyz.calvevan.components.session.sessionTasks.SessionTaskVideoUi
import xyz.calvevan.components.session.sessionTasks.experiment.SessionTask3KoinRewardUi
import xyz.calvevan.components.session.sessionTasks.experiment.SessionTaskCraneUnlockUi
import xyz.calvevan.components.session.sessionTasks.experiment.SessionTaskFitnessScoreUi
import xyz.calvevan.components.session.sessionTasks.experiment.SessionTaskJourneyEndUi
import xyz.calvevan.components.session.sessionTasks.experiment.SessionTaskNextCraneUI
import xyz.calvevan.components.session.shelf.TaskSession3Shelf
import xyz.calvevan.components.taskbar.TaskBar4
import xyz.calvevan.components.taskbar.TaskBar4Section
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.theme.R
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.util.tools.PausableTimer

/**
 * A learning session: the task bar over a pager of the session's tasks, the session bar below it,
 * and the shelf and modal the bar opens. The groups are loaded into TaskSession3ViewModel, which
 * then adds repeats and marks tasks completed.
 */
@Composable
fun TaskSession3(
    tasks: List<SessionTask3Group>,
    initialTask: Int,
    disabledSessionSwiping: Boolean,
    completePage: (UUID, Duration) -> Unit,
    completeClip: (UUID, Duration) -> Unit,
    completeIntro: (UUID, Duration) -> Unit,
    completeSummary: (UUID, Duration) -> Unit,
    completeReview: (UUID, Int, ReviewType, String, String?, Duration) -> Unit,
    completeHowWhy: (UUID, String, Duration) -> Unit,
    showKnowledgeBank: (BackStackTreatment) -> Unit,
    avatarCustomization: (BackStackTreatment) -> Unit,
    howWhyResult: (UUID, BackStackTreatment) -> Unit,
    rate: (UUID, Int) -> Unit,
    suspendReviewRating: (UUID) -> Unit,
    suspendHowWhyRating: (UUID) -> Unit,
    practiceReminderShown: () -> Unit,
    back: () -> Unit,
    attachEmail: (BackStackTreatment) -> Unit,
    settings: (BackStackTreatment) -> Unit,
    transcript: () -> Unit,
    close: () -> Unit,
) {
    // Both view models come from Hilt for the current ViewModelStoreOwner. The single bar view
    // model is shared by the pager, the session bar, the shelf and the modal, so all four see one
    // state.
    val viewModel = hiltViewModel<TaskSession3ViewModel>()
    val barViewModel = hiltViewModel<TaskSessionBar3ViewModel>()
    // Keyed on tasks, so loadSession runs on first composition and again only when a list unequal
    // to the last one arrives, not on every recomposition.
    LaunchedEffect(tasks) { viewModel.loadSession(tasks) }
    val groups by viewModel.tasks.collectAsState()
    // groups reads the collected state, so the derived list follows every emission even though
    // remember has no key. flatMap keeps group order, then task order within each group.
    val sessionTasks = remember { derivedStateOf { groups.flatMap { it.tasks } } }
    // initialPage applies only when the state is first created. The page count lambda reads the
    // derived list, so pages added by repeatReview extend the pager.
    val pagerState = rememberPagerState(initialPage = initialTask) { sessionTasks.value.size }
    // Rebuilt only when the emitted groups change.
    val sections = remember(groups) { taskBarSections(groups) }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // The bar is indexed by flat page position, which matches the startIndex values from
        // taskBarSections.
        TaskBar4(
            modifier = Modifier.fillMaxWidth(),
            sections = sections,
            index = pagerState.currentPage,
            stackHeight = dimensionResource(R.dimen.icon_30),
            onClose = close,
        )
        SessionPager3(
            modifier = Modifier.weight(1f),
            pagerState = pagerState,
            tasks = sessionTasks,
            viewModel = viewModel,
            barViewModel = barViewModel,
            disabledSessionSwiping = disabledSessionSwiping,
            completePage = completePage,
            completeClip = completeClip,
            completeIntro = completeIntro,
            completeSummary = completeSummary,
            completeReview = completeReview,
            completeHowWhy = completeHowWhy,
            showKnowledgeBank = showKnowledgeBank,
            avatarCustomization = avatarCustomization,
            rate = rate,
            suspendReview = suspendReviewRating,
            practiceReminderShown = practiceReminderShown,
            back = back,
            attachEmail = attachEmail,
            settings = settings,
        )
        // The session bar works on the same barViewModel that the markdown pages and the shelf
        // use.
        TaskSessionBar3(audioLockedExplanation = transcript, viewModel = barViewModel)
    }
    // The shelf and modal sit outside the column, so they take no space in its vertical layout.
    TaskSession3Shelf(barViewModel = barViewModel, howWhyResult = howWhyResult)
    TaskSession3BarModal(barViewModel, suspendReviewRating, suspendHowWhyRating)
}

/**
 * One task bar section a group, each starting at the page index of the group's first task.
 */
internal fun taskBarSections(groups: List<SessionTask3Group>): List<TaskBar4Section> {
    // For groups of 3, 2 and 4 tasks the start indices are 0, 3 and 5. The also block runs after
    // each section is built, so each section gets the total of the groups before it.
    var startIndex = 0
    return groups.map { group ->
        TaskBar4Section(
            horizontalPadding = 0.2f,
            horizontalSpacing = 0.15f,
            startIndex = startIndex,
            backgroundColor = group.color,
            iconColor = null,
            iconAlphaIncomplete = 1f,
            iconAlphaCompleted = 0.4f,
            iconAlphaCollapsed = 0.4f,
            behavior = group.behaviour,
            items = group.tasks.map { it.indicator },
        ).also { startIndex += group.tasks.size }
    }
}

/**
 * Takes the tasks as State rather than a list, so the pager and its lambdas read the latest pages,
 * including repeats added after launch.
 */
@Composable
private fun SessionPager3(
    modifier: Modifier,
    pagerState: PagerState,
    tasks: State<List<SessionTask3>>,
    viewModel: TaskSession3ViewModel,
    barViewModel: TaskSessionBar3ViewModel,
    disabledSessionSwiping: Boolean,
    completePage: (UUID, Duration) -> Unit,
    completeClip: (UUID, Duration) -> Unit,
    completeIntro: (UUID, Duration) -> Unit,
    completeSummary: (UUID, Duration) -> Unit,
    completeReview: (UUID, Int, ReviewType, String, String?, Duration) -> Unit,
    completeHowWhy: (UUID, String, Duration) -> Unit,
    showKnowledgeBank: (BackStackTreatment) -> Unit,
    avatarCustomization: (BackStackTreatment) -> Unit,
    rate: (UUID, Int) -> Unit,
    suspendReview: (UUID) -> Unit,
    practiceReminderShown: () -> Unit,
    back: () -> Unit,
    attachEmail: (BackStackTreatment) -> Unit,
    settings: (BackStackTreatment) -> Unit,
) {
    // Scrolls started from page callbacks run in this scope and are cancelled when the pager
    // leaves composition.
    val scope = rememberCoroutineScope()
    val analytics = LocalAnalytics.current
    val audioMode by barViewModel.audioMode.collectAsState()
    // Created and started once, on the view model's clock, and kept across recompositions rather
    // than restarted.
    val taskTimer = remember { PausableTimer(viewModel.clock).apply { start() } }

    // The time spent on a page only counts while the app is in the foreground.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer. The block must end in a
    // DisposableEffectResult, which SessionPager3Dispose builds from the owner and the observer.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> taskTimer.pause()
                Lifecycle.Event.ON_RESUME -> taskTimer.resume()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        SessionPager3Dispose(lifecycleOwner, observer)
    }

    // pagerState is remembered, so this collection starts once. snapshotFlow emits the current
    // page at start and after each change, skipping repeats. SessionPagerCollector is built once,
    // with the page at launch, the timer, analytics and the completion callbacks.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect(
            SessionPagerCollector(
                taskTimer, pagerState.currentPage, viewModel, analytics, tasks,
                completePage, completeIntro, completeSummary, completeClip, practiceReminderShown, barViewModel,
            )
        )
    }

    // currentPage is read when the callback runs, not at composition. The scroll is launched in
    // scope because it suspends, while the callers are plain functions.
    val next: () -> Unit = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } }
    val previous: () -> Unit = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } }
    // Read at the moment a completion callback runs, turning the timer's milliseconds into a
    // Duration.
    val elapsed = { Duration.ofMillis(taskTimer.currentValue()) }

    // Swiping is off when the person turned it off, and on a task that holds the pager until it
    // is done; the page callbacks still move the pager.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        userScrollEnabled = !disabledSessionSwiping &&
            tasks.value.getOrNull(pagerState.currentPage)?.userScrollEnabled() != false,
    ) { page ->
        val visible = pagerState.currentPage == page
        // visible is true only for the current page; it gates audio mode on markdown pages and is
        // passed to the completion screens. A review reports its grade with the elapsed time, may
        // queue a repeat, then moves on. A collapsed review zips its items with the grades, so any
        // extras on either side are dropped. It queues one repeat if any grade is 3 or lower:
        // grades 5 and 3 report two results and one repeat. Experiment pages take enabled from
        // task.isLastPage.
        when (val task = tasks.value[page]) {
            is SessionTask3MarkdownPage -> SessionTaskMarkdownPageUi(
                task, barViewModel, audioMode && visible, next, previous, hasPrevious = page > 0,
            )
            is SessionTask3IntroPage -> SessionTaskIntroUi(task, onComplete = next)
            is SessionTask3SummaryPage -> SessionTaskSummaryUi(task = task, onComplete = next)
            is SessionTask3VideoPage -> SessionTaskVideoUi(task, onComplete = { _, _, _, _ -> next() })
            is SessionTask3Review -> SessionTaskReviewUi(
                task = task,
                suspendReview = { suspendReview(task.contentItemId) },
                onCompleted = { grade, questionIndex, type, selection, openAnswer ->
                    completeReview(task.contentItemId, grade, type, selection, openAnswer, elapsed())
                    // A review not answered right comes back later in the session.
                    if (grade <= 3) viewModel.repeatReview(task, questionIndex, type)
                    next()
                },
            )
            is SessionTask3CollapsedReview -> SessionTaskCollapsedReviewUi(
                task = task,
                onCompleted = { _, questionIndex, type, answer, grades ->
                    task.allItems.zip(grades).forEach { (item, grade) ->
                        completeReview(item.contentItemId, grade, type, answer, null, elapsed())
                    }
                    if (grades.any { it <= 3 }) viewModel.repeatReview(task, questionIndex, type)
                    next()
                },
            )
            is SessionTask3HowWhy -> SessionTaskHowWhyUi(
                task = task,
                submit = { answer -> completeHowWhy(task.contentItemId, answer, elapsed()) },
                complete = next,
            )
            is SessionTask3Complete -> SessionTaskCompletionUi(
                task, showKnowledgeBank, next, back, attachEmail, settings, visible,
            )
            is SessionTask3PathComplete -> SessionTaskPathCompleteUi(task, visible, next, back, rate)
            is SessionTask3TileComplete -> SessionTaskTileCompleteUi(task, visible, next, back)
            is SessionTask3StampEarned -> SessionTask3StampEarnedUi(task, visible, next, back)
            is SessionTask3UnlockedPathwayFeatures -> SessionTask3UnlockPathFeaturesUi(
                task, isPreview = false, next, back, showKnowledgeBank, avatarCustomization,
            )
            is SessionTask3PracticeReminder -> SessionTaskPracticeReminderUi(
                isLastPage = task.isLastPage, next = next, map = back,
            )
            is SessionTask3Exp20CraneUnlock -> SessionTaskCraneUnlockUi(
                unlockedCount = task.craneCount, rewardImageRes = task.img, headlineRes = task.title,
                descriptionRes = task.text, enabled = task.isLastPage, next = next, map = back,
            )
            is SessionTask3Exp20CraneNextUnlocks -> SessionTaskNextCraneUI(
                count = task.nextCraneCount, enabled = task.isLastPage, next = next, map = back,
            )
            is SessionTask3Exp20JourneyEnd -> SessionTaskJourneyEndUi(enabled = task.isLastPage, next = next, map = back)
            is SessionTask3Exp13Score -> SessionTaskFitnessScoreUi(
                isLoading = false, isEnabled = task.isLastPage, next = next, map = back,
            )
            is SessionTask3Exp29Reward -> SessionTask3KoinRewardUi(
                koins = task.koins, userHasCompletedStreakFreezeTask = false, isLastPage = task.isLastPage,
                next = next, map = back,
            )
        }
    }
}
