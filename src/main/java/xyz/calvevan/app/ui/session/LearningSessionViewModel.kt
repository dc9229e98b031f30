/*
 * Runs one learning session screen. It reads pathId and contentType from saved state, then resumes
 * today's unfinished session row from the account database or creates one. It turns that row into
 * grouped tasks and publishes the outcome through state flows the UI collects. loadSession picks
 * exactly one screen state: a tour, the session itself, or a locked or error state, and it deletes
 * the row in the last case. Completion calls move their work to Dispatchers.IO. completeTask
 * serializes its updates under a mutex, merges each finished item id into the stored row, and
 * recomputes orb and session completion. When the session first becomes complete, it starts a
 * chain of background workers. loadSession has to run before completeTask, because it assigns
 * _sessionId and tasks.
 */
package xyz.calvevan.app.ui.session

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import xyz.calvevan.app.background.WidgetsUpdateWorker
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.components.session.SessionTask3ContentItem
import xyz.calvevan.components.session.SessionTask3Exp29Reward
import xyz.calvevan.components.session.SessionTask3Group
import xyz.calvevan.components.session.SessionTask3GroupType
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.background.CertificationUpdateWorker
import xyz.calvevan.data.background.ProgressSyncWorker
import xyz.calvevan.data.background.RebuildKnowledgeBankWorker
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.engine.LearningEngine
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.tools.SuperMemo
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

@HiltViewModel
class LearningSessionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val contentDatabase: ContentDatabase,
    internal val accountDatabase: AccountDatabase,
    internal val accountRepo: AccountRepo,
    internal val superMemo: SuperMemo,
    private val localContentCache: LocalContentCache,
    private val learningEngine: LearningEngine,
    private val workManager: WorkManager,
    internal val clock: Clock,
    private val analytics: Analytics,
    private val preferenceProvider: PreferenceProvider,
) : ViewModel() {

    /**
     * When true, loadSession shows EXP31_TOUR before any other tour check, and shows EXP31_LOCKED
     * rather than BUILDING_ERROR when no usable tasks exist and the release feature is off.
     */
    internal var _exp31: Boolean = false

    /**
     * completeReview sets this on the first grade below 3, so the FIRST_WRONG modal appears at
     * most once for the life of this view model.
     */
    internal var _gotSomethingWrong = false

    /**
     * Assigned only in loadSession; completeTask reads it, so calling completeTask before any
     * loadSession throws UninitializedPropertyAccessException.
     */
    private lateinit var _sessionId: UUID

    /**
     * A missing or malformed string becomes null instead of an exception, and a null pathId makes
     * createSession build a smart session.
     */
    val pathId: UUID? = runCatching {
        savedStateHandle.get<String>("pathId")?.let { UUID.fromString(it) }
    }.getOrNull()
    /**
     * A non-numeric string makes toInt throw, which runCatching turns into null; a null
     * contentType falls through to createSmartSessionMix when there is no pathId either.
     */
    val contentType: SessionContentType? = runCatching {
        savedStateHandle.get<String>("contentType")?.toInt()?.let { SessionContentType.fromId(it) }
    }.getOrNull()

    val stampCount = accountDatabase.activity().observeStampCount()

    /**
     * Starts at LOADING until loadSession chooses a screen; cancelExistingSession and
     * continueExistingSession reset it to LOADING before reloading.
     */
    internal val _state = MutableStateFlow(State.LOADING)

    val state = _state.asStateFlow()
    private val _onboardingModal = MutableStateFlow(OnboardingModal.NONE)

    val onboardingModal = _onboardingModal.asStateFlow()

    private val _pathEntity = MutableStateFlow<PathwayEntity?>(null)
    val pathEntity = _pathEntity.asStateFlow()

    private val _sessionCompleted = MutableStateFlow(false)

    /**
     * Written by completeTask after every newly counted task, so it can flip to true on the call
     * that finishes the last content item.
     */
    val sessionCompleted: StateFlow<Boolean> = _sessionCompleted

    /**
     * Filled only when loadSession reaches the SESSION branch; completeTask reads it to decide orb
     * and session completion, so an empty list makes every completion check true.
     */
    val tasks = MutableStateFlow<List<SessionTask3Group>>(emptyList())
    /**
     * Index into the flattened task list of the first content item not yet completed; it is -1
     * when every content item is done or none exist.
     */
    val initialTask = MutableStateFlow(0)

    val disabledSessionSwiping = preferenceProvider.disableSessionSwiping

    /**
     * Guards completeTask's read-modify-write of the session row, so two fast completions cannot
     * both read the same old row and lose an id or a counter.
     */
    private val _mutex = Mutex()

    /**
     * At most one unfinished session exists for today. loadInitialSession resumes it when it fits
     * this route's pathId and contentType, and otherwise asks whether to continue it.
     */
    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // reuse an unfinished session if there is one, otherwise build a new one
                loadInitialSession()
            }
        }
    }

    /**
     * A non-null pathId wins regardless of contentType, so a path route with REVIEW still builds a
     * path session. This function has no withContext of its own, so it runs on the caller's
     * dispatcher, and the new row is picked up by the loadSession that follows.
     */
    internal suspend fun createSession() {
        val pathId = this@LearningSessionViewModel.pathId
        when {
            pathId != null -> learningEngine.createPathSession(pathId)
            contentType === SessionContentType.REVIEW -> learningEngine.createSmartSessionReview()
            contentType === SessionContentType.NEW -> learningEngine.createSmartSessionNewContent()
            contentType === SessionContentType.CERTIFICATION -> learningEngine.createCertificationSmartSessionMix()
            else -> learningEngine.createSmartSessionMix()
        }
    }

    internal suspend fun loadSession() {
        withContext(Dispatchers.IO) {
            // Looks up the latest unfinished row for today as given by the injected clock; callers
            // must make sure one exists, either by calling createSession first or by resuming an
            // existing row.
            val session = accountDatabase.session().getLatestUnfinished(LocalDate.now(clock))
                ?: throw IllegalStateException("Can't load a non existing session")

            val releaseAvailable = accountRepo.hasExperimentalFeature(
                feature = RetentionExperimentFeature.CONTENT_GATING_KOINS
            )

            // Set before the branch below, so even when the row is later deleted, completeTask can
            // still look it up and will then find nothing.
            _sessionId = session.id

            val tasks = SessionBuilder(
                sessionEntity = session,
                contentDatabase = contentDatabase,
                accountDatabase = accountDatabase,
                accountRepo = accountRepo,
                localContentCache = localContentCache,
                preferenceProvider = preferenceProvider,
                clock = clock,
            ).buildSession()

            // Stays null for sessions whose row has no pathId, such as smart sessions.
            _pathEntity.value = session.pathId?.let {
                contentDatabase.pathwayDao().get(it)
            }

            // if we need to show the onboarding and we haven't seen it yet
            if (_exp31 && !preferenceProvider.pathSessionTourComplete.value) {
                // The tour branches are checked in order and return before tasks are published;
                // completePathTour and completeSmartTour mark their tour done and call loadSession
                // again, which then falls through to the later branches.
                _state.value = State.EXP31_TOUR
            } else if (!preferenceProvider.pathSessionTourComplete.value && !session.orbComplete && session.orbId != null && session.origin === SessionOrigin.PATH) {
                analytics.logEvent(event = AnalyticsEvent.SESSION_ONBOARDING_PATH_START)
                _state.value = State.PATH_SESSION_TOUR
            } else if (!preferenceProvider.smartSessionTourComplete.value && session.origin === SessionOrigin.SMART) {
                analytics.logEvent(event = AnalyticsEvent.SESSION_ONBOARDING_SMART_START)
                _state.value = State.SMART_SESSION_TOUR
            } else if (tasks.any { it.type === SessionTask3GroupType.ORB } || tasks.firstOrNull { it.type === SessionTask3GroupType.REPEAT }?.tasks.isNullOrEmpty()
                    .not()
            ) {
                // Reached when any ORB group exists, or when the first REPEAT group has at least
                // one task; for example, a list holding only an empty REPEAT group goes to the
                // else branch instead.
                analytics.logEvent(event = AnalyticsEvent.SESSION_PROGRESS_BEGIN)
                this@LearningSessionViewModel.tasks.value = tasks

                // For flattened items [A, B, C] that are all content items, with completedIds {A},
                // the result is 1, so the UI resumes at B; non-content items never match.
                initialTask.value = tasks.flatMap {
                    it.tasks
                }.indexOfFirst {
                    when (it) {
                        is SessionTask3ContentItem -> !session.completedIds.contains(it.contentItemId)
                        else -> false
                    }
                }

                _state.value = State.SESSION
            } else {
                when {
                    // The release feature is checked before _exp31, so it takes precedence when
                    // both hold.
                    releaseAvailable -> {
                        _state.value = State.EXP29_UNLOCK
                    }
                    _exp31 -> {
                        _state.value = State.EXP31_LOCKED
                    }
                    else -> {
                        _state.value = State.BUILDING_ERROR
                    }
                }

                // Removes the unusable row so the next load does not find and resume a session
                // with no tasks.
                accountDatabase.session().delete(session.id)
            }

            // REPLACE restarts the one-day delay each time a session loads; completeTask cancels
            // this unique work when the session finishes and runs an immediate sync chain instead.
            workManager.enqueueUniqueWork(
                "CALVEVAN-PROGRESS-SYNC-SCHEDULED",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<ProgressSyncWorker>()
                    .setInitialDelay(Duration.ofDays(1))
                    .build()
            )
        }
    }

    /**
     * Records one finished item and its counters on the stored session row, then fires one-time
     * side effects only on the false-to-true transitions of orb and session completion. The incr
     * arguments are added to the stored totals, and time is added as milliseconds.
     */
    internal suspend fun completeTask(
        id: UUID,
        time: Duration,
        incrPageCount: Int = 0,
        incrVideoCount: Int = 0,
        incrDueCorrect: Int = 0,
        incrDueWrong: Int = 0,
        incrNewCorrect: Int = 0,
        incrNewWrong: Int = 0,
    ) {
        withContext(Dispatchers.IO) {
            // prevent concurrent calls
            _mutex.withLock {
                // Returns silently when the row is gone, for example after loadSession deleted it
                // or after cancelExistingSession ran.
                val oldSession = accountDatabase.session().get(_sessionId)
                    ?: return@withLock

                // The set makes the size check below detect a repeat: a second call with the same
                // id leaves the size unchanged and adds no time or counters.
                val newCompletedIds = (oldSession.completedIds + id).toSet()

                if (newCompletedIds.size == oldSession.completedIds.size) {
                    // we already counted this task
                    return@withLock
                }

                val orbGroup = tasks.value.firstOrNull { it.type === SessionTask3GroupType.ORB }
                val orbGroupTasks = orbGroup?.tasks

                // Without an ORB group the stored flag is kept. An ORB group containing no content
                // items counts as complete, because all on an empty list is true.
                val newOrbComplete =
                    if (orbGroup !== null && orbGroupTasks !== null)
                        orbGroupTasks.filterIsInstance<SessionTask3ContentItem>()
                            .all { newCompletedIds.contains(it.contentItemId) }
                    else oldSession.orbComplete

                val allTasks = tasks.value.flatMap {
                    it.tasks
                }


                // Only content items decide completion. Other task kinds, such as the reward item,
                // never block it, and an empty task list counts as complete.
                val newComplete = allTasks
                    .filterIsInstance<SessionTask3ContentItem>()
                    .all { newCompletedIds.contains(it.contentItemId) }
                _sessionCompleted.value = newComplete
                // save completed task
                accountDatabase.session().update(
                    oldSession.copy(
                        completedIds = newCompletedIds.toList(),
                        orbComplete = newOrbComplete,
                        complete = newComplete,
                        end = Instant.now(clock),
                        learningTimeMillis = oldSession.learningTimeMillis + time.toMillis(),
                        newReviewCountCorrect = oldSession.newReviewCountCorrect + incrNewCorrect,
                        newReviewCountIncorrect = oldSession.newReviewCountIncorrect + incrNewWrong,
                        dueReviewCountCorrect = oldSession.dueReviewCountCorrect + incrDueCorrect,
                        dueReviewCountIncorrect = oldSession.dueReviewCountIncorrect + incrDueWrong,
                        pageCount = oldSession.pageCount + incrPageCount,
                        videoCount = oldSession.videoCount + incrVideoCount,
                    )
                )

                // Comparing with the old flag makes the rebuild and the analytics event happen
                // only once per session, even though completeTask runs for every item.
                if (!oldSession.orbComplete && newOrbComplete) {
                    // rebuild the knowledge bank right away once the orb is done
                    workManager.enqueue(OneTimeWorkRequestBuilder<RebuildKnowledgeBankWorker>().build())
                    analytics.logEvent(AnalyticsEvent.SESSION_PROGRESS_ORB_COMPLETE)
                }

                if (!oldSession.complete && newComplete) {
                    // add koins if present
                    allTasks.filterIsInstance<SessionTask3Exp29Reward>().firstOrNull()
                        ?.let {
                            // Only the first reward item in the flattened list is paid out.
                            accountRepo.changeExp29Balance(it.koins)
                        }

                    // cancel existing
                    workManager.cancelUniqueWork("CALVEVAN-PROGRESS-SYNC-SCHEDULED")
                    // rebuild the knowledge bank, then sync progress, update certification and widgets
                    workManager.beginWith(
                        OneTimeWorkRequestBuilder<RebuildKnowledgeBankWorker>().build()
                    ).then(
                        OneTimeWorkRequestBuilder<ProgressSyncWorker>().build()
                    ).then(
                        OneTimeWorkRequestBuilder<CertificationUpdateWorker>().build()
                    ).then(
                        OneTimeWorkRequestBuilder<WidgetsUpdateWorker>().build()
                    ).enqueue()

                    // Set only for sessions of SMART origin, and only when the reminder has not
                    // already been marked shown.
                    if (oldSession.origin === SessionOrigin.SMART && !preferenceProvider.practiceReminderShown.value) {
                        preferenceProvider.setPracticeReminderShown(true)
                    }

                    when {
                        // Path with null contentType and path with MIX log the same event.
                        // CERTIFICATION, and path with NEW, match no branch and log nothing.
                        pathId != null && contentType == null -> analytics.logEvent(
                            event = AnalyticsEvent.COMPLETE_SESSION_PATH_MIX
                        )
                        pathId != null && contentType === SessionContentType.MIX -> analytics.logEvent(
                            event = AnalyticsEvent.COMPLETE_SESSION_PATH_MIX
                        )
                        pathId != null && contentType === SessionContentType.REVIEW -> analytics.logEvent(
                            event = AnalyticsEvent.COMPLETE_SESSION_PATH_REVIEW
                        )
                        pathId == null && contentType == null -> analytics.logEvent(
                            event = AnalyticsEvent.COMPLETE_SESSION_SMART_MIX
                        )
                        pathId == null && contentType === SessionContentType.REVIEW -> analytics.logEvent(
                            event = AnalyticsEvent.COMPLETE_SESSION_SMART_REVIEW
                        )
                        pathId == null && contentType === SessionContentType.NEW -> analytics.logEvent(
                            event = AnalyticsEvent.COMPLETE_SESSION_SMART_CONTENT
                        )
                        pathId == null && contentType === SessionContentType.MIX -> analytics.logEvent(
                            event = AnalyticsEvent.COMPLETE_SESSION_SMART_MIX
                        )
                    }
                }
            }
        }
    }

    /**
     * The modal flag is set on the main dispatcher before the IO work starts, so the UI can show
     * it without waiting for the database. Grade values below 3 count as wrong here.
     */
    fun completeReview(
        reviewId: UUID,
        grade: Int,
        selectedReviewType: ReviewType,
        userAnswer: String,
        openAnswer: String?,
        readingTime: Duration,
    ) {
        viewModelScope.launch {
            if (!_gotSomethingWrong && grade < 3) {
                _onboardingModal.value = OnboardingModal.FIRST_WRONG
                _gotSomethingWrong = true
            }

            withContext(Dispatchers.IO) {
                completeReviewSteps(
                    reviewId = reviewId,
                    grade = grade,
                    readingTime = readingTime,
                    selectedReviewType = selectedReviewType,
                    openAnswer = openAnswer,
                )
            }
        }
    }

    /**
     * Like the other completion entry points, this launches in viewModelScope and runs its step
     * function on IO, so clearing the view model cancels any pending work.
     */
    fun completeVideo(videoId: UUID, watchingTime: Duration) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                completeWatchedVideo(videoId, watchingTime)
            }
        }
    }

    fun completePage(pageId: UUID, readingTime: Duration) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                completePageSteps(pageId, readingTime)
            }
        }
    }

    fun completeIntro(introId: UUID, readingTime: Duration) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                completeIntroSteps(introId, readingTime)
            }
        }
    }

    fun completeSummary(summaryId: UUID, readingTime: Duration) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                completeSummarySteps(summaryId, readingTime)
            }
        }
    }

    fun completeHowWhy(contentId: UUID, answer: String, duration: Duration) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                completeHowWhySteps(contentId, duration, answer)
            }
        }
    }

    /**
     * Sets LOADING first so the UI leaves the prompt at once. Passing createNew as false only
     * clears the unfinished sessions and leaves the state at LOADING.
     */
    fun cancelExistingSession(createNew: Boolean = true) {
        viewModelScope.launch {
            _state.value = State.LOADING
            withContext(Dispatchers.IO) {
                cancelUnfinishedSessions()
            }

            if (!createNew) {
                return@launch
            }

            // createSession must come before loadSession, because loadSession throws when no
            // unfinished session exists for today.
            createSession()
            loadSession()
        }
    }

    /**
     * Enqueues a plain request rather than unique work, so it leaves the day-delayed scheduled
     * sync in place.
     */
    fun triggerSync() {
        workManager.enqueue(OneTimeWorkRequestBuilder<ProgressSyncWorker>().build())
    }

    /**
     * Skips createSession and relies on an unfinished row for today still existing; loadSession
     * throws otherwise.
     */
    fun continueExistingSession() {
        viewModelScope.launch {
            _state.value = State.LOADING
            loadSession()
        }
    }

    fun rate(itemId: UUID, stars: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                saveRating(itemId, stars)
            }
        }
    }

    fun suspendHowWhy(howWhyId: UUID) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                suspendHowWhyItem(howWhyId)
            }
        }
    }

    fun suspendReview(reviewId: UUID) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                suspendReviewItem(reviewId)
            }
        }
    }

    /**
     * Only hides the modal; _gotSomethingWrong stays true, so FIRST_WRONG does not come back.
     */
    fun dismissOnboardingModal() {
        _onboardingModal.value = OnboardingModal.NONE
    }

    /**
     * The preference is written before loadSession so the reload does not take the path tour
     * branch again; if _exp31 is true, the EXP31 tour branch is checked before this one.
     */
    fun completePathTour() {
        viewModelScope.launch {
            analytics.logEvent(event = AnalyticsEvent.SESSION_ONBOARDING_PATH_END)
            preferenceProvider.setPathSessionTourComplete(true)
            loadSession()
        }
    }

    /**
     * Same order as completePathTour: mark the smart tour done first, then reload so loadSession
     * moves past the smart tour branch.
     */
    fun completeSmartTour() {
        viewModelScope.launch {
            analytics.logEvent(event = AnalyticsEvent.SESSION_ONBOARDING_SMART_END)
            preferenceProvider.setSmartSessionTourComplete(true)
            loadSession()
        }
    }

    /**
     * Marks the practice reminder as shown; completeTask can also set it when a smart session
     * finishes.
     */
    fun practiceReminderShown() {
        viewModelScope.launch {
            preferenceProvider.setPracticeReminderShown(true)
        }
    }
}
