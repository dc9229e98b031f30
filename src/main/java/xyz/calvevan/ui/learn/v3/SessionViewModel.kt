/*
 * Runs one learning session screen: it gets a session from the engine, picks the stage the UI
 * shows, follows the pager position, and records answers, timing, metrics and analytics. The
 * public loadSession chooses the kind of session. The private loadSession then shows a pre-test
 * invitation or a blocked screen, or starts the timers, precaches media and shows LearningStage.
 * Every page change goes through waitForUpdateCurrentPosition. It finishes the page being left,
 * may add combination questions, rebuilds the item list when the session reports changes, raises
 * onboarding prompts and, at the end, records completion once. The mutable SessionData in _session
 * is shared by every method.
 */
package xyz.calvevan.ui.learn.v3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.background.PrecacheSessionImagesWorker
import xyz.calvevan.background.SyncWorker
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.dto.metric.SessionOrigin
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.engine.LearningEngine
import xyz.calvevan.engine.SessionConfig
import xyz.calvevan.engine.SessionHelper
import xyz.calvevan.engine.session.LearningSessionComplete
import xyz.calvevan.engine.session.PostTestInvitationItem
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.engine.session.SessionData
import xyz.calvevan.engine.session.TaskBarItem
import xyz.calvevan.engine.session.TextContentCardItem
import xyz.calvevan.repo.CombinationQuestionTool
import xyz.calvevan.repo.MetricsRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.PrePostTestRepository
import xyz.calvevan.repo.RatingRepository
import xyz.calvevan.repo.ReviewRepository
import xyz.calvevan.repo.SectionRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.NonAttachedReview
import xyz.calvevan.repo.model.PrePostTestType
import xyz.calvevan.repo.model.ReviewSource
import xyz.calvevan.ui.theme.combinationQuestionColor
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType
import xyz.calvevan.util.FileCache
import xyz.calvevan.util.PausableTimer
import xyz.calvevan.util.PreferenceProvider

/**
 * One injected Clock feeds both timers, the 36-hour read window and the date used for the streak
 * lookup, so all time-based logic in this class follows it.
 */
class SessionViewModel @Inject constructor(
    private val sessionHelper: SessionHelper,
    private val reviewRepository: ReviewRepository,
    private val pathRepository: PathRepository,
    private val sectionRepository: SectionRepository,
    private val streakRepository: StreakRepository,
    private val engine: LearningEngine,
    private val analytics: Analytics,
    private val workManager: WorkManager,
    private val metricsRepository: MetricsRepository,
    private val preferenceProvider: PreferenceProvider,
    private val fileCache: FileCache,
    private val ratingRepository: RatingRepository,
    private val combinationQuestionTool: CombinationQuestionTool,
    private val userRepository: UserRepository,
    private val prePostTestRepository: PrePostTestRepository,
    private val clock: Clock
) : ViewModel() {
    /**
     * Stays null until a load coroutine assigns it, and every method returns early while it is
     * null. loadReviewSessionFromCurrent replaces it with a review-only copy.
     */
    private var _session: SessionData? = null
    /**
     * Starts at LoadingStage and moves to PreTestInvitationStage, BlockedStage, LearningStage or
     * CompleteStage.
     */
    private val _stage = MutableStateFlow<SessionStage>(LoadingStage)
    val stage: StateFlow<SessionStage> = _stage
    /**
     * Holds at most one prompt at a time, so a later assignment silently replaces an earlier
     * prompt that was not yet dismissed.
     */
    private val _featureOnboarding = MutableStateFlow<FeatureOnboarding?>(null)
    val featureOnboarding: StateFlow<FeatureOnboarding?> = _featureOnboarding
    /**
     * True when the user has no streak days or fewer than 3 self-rated answers, as computed in
     * loadSession.
     */
    private val _showButtonRational = MutableStateFlow(false)
    val showButtonRational: StateFlow<Boolean> = _showButtonRational

    /**
     * The -1 values mean no page has been visited yet, so the first position update does not try
     * to finish a previous page.
     */
    private val _learnSessionState = MutableStateFlow(SessionState(false, emptyList(), -1, -1))
    val learnSessionState: StateFlow<SessionState> = _learnSessionState
    val contentDepth: StateFlow<ContentDepth> = preferenceProvider.contentDepth
    val contentFontSizeModifier: StateFlow<Int> = preferenceProvider.fontSizeModifierContent

    /**
     * The session timer starts once per load and measures the whole session in milliseconds. The
     * page timer restarts on every position update.
     */
    private val _sessionTimer = PausableTimer(clock)
    private val _pageTimer = PausableTimer(clock)

    /**
     * The branches are checked in order, so a tile id wins over a path id. Example: justReviews
     * with both ids set gives a tile review session. ignoreLimits only matters when neither id is
     * given and justReviews is false.
     */
    fun loadSession(tileId: UUID?, pathId: UUID?, justReviews: Boolean, ignoreLimits: Boolean) {
        viewModelScope.launch {
            _session = when {
                justReviews && tileId != null -> engine.createReviewSessionForTile(
                    tileId,
                    SessionConfig.StandardSession
                )

                tileId != null -> engine.createSessionForTile(tileId, SessionConfig.StandardSession)
                justReviews && pathId != null -> engine.createReviewSessionForPathway(
                    pathId,
                    SessionConfig.StandardSession
                )

                pathId != null -> {
                    engine.createSessionForPathway(pathId, SessionConfig.StandardSession)
                }

                justReviews -> engine.createSmartSession(SessionConfig.ReviewSession)
                ignoreLimits -> engine.createSmartSession(SessionConfig.UnlimitedStandardSession)
                else -> engine.createSmartSession(SessionConfig.StandardSession)
            }
            loadSession()
        }
    }

    /**
     * A pending pre-test takes priority over a blocked session. Neither early branch starts timers
     * or logs a session start.
     */
    private suspend fun loadSession() {
        val session = _session ?: return

        // skipPreTest marks the test as skipped and calls this again, so the second pass falls
        // through to the later checks.
        if (!session.isPrePostTestSkipped && session.prePostTest?.type == PrePostTestType.PRE) {
            val userEntity = userRepository.getPrivateProfile()
            _stage.value = PreTestInvitationStage(session.prePostTest, userEntity)
            return
        } else if (session.noContentReason != null) {
            val streakEntity = streakRepository.getStreak()
            _stage.value = BlockedStage(session.noContentReason, session.sessionOrigin, streakEntity)
            return
        }
        val streakCount = streakRepository.getDaysWithStreakCount()
        // Example: 0 streak days gives true without a query. 4 streak days with 2 self-rated
        // answers gives true. With 3 answers it gives false.
        _showButtonRational.value = if (streakCount == 0) true else {
            val answeredQuestions = reviewRepository.getTotalSelfRatedAnswersCount()
            answeredQuestions < 3
        }
        // The session timer starts before the first position update. Position 0 is applied while
        // currentPosition is still -1, so no earlier page is finished.
        _sessionTimer.start()
        precacheMedia()
        logSessionStart()
        waitForUpdateCurrentPosition(0)

        // Only shown to users with at least one streak day. Example: new sections with
        // currentPathId values A, A, B give 2 distinct values, which triggers the Interleaving
        // prompt.
        if (!preferenceProvider.interleavingFeatureShown.value && streakCount > 0) {
            val tiles = session.newSections.map { it.currentPathId }.distinct()
            if (tiles.size > 1) {
                _featureOnboarding.value = Interleaving
            }
        }
        // Set after position 0 has been applied, so the learning UI first appears with the item
        // list already built.
        _stage.value = LearningStage
    }

    /**
     * Each call starts its own coroutine, so quick page swipes can run position updates at the
     * same time.
     */
    fun currentPositionChanged(page: Int) {
        viewModelScope.launch {
            waitForUpdateCurrentPosition(page)
        }
    }

    /**
     * A grade below 3 counts as wrong here. For a review that session.isRepeated reports,
     * scheduling and streak progress are skipped, but the session bookkeeping below still runs.
     */
    suspend fun spaceReview(grade: Int, reviewId: UUID) {
        val session = _session ?: return
        if (!session.isRepeated(reviewId)) {
            // The incorrect-answer total is read before spaceReview stores this answer, so the
            // prompt fires only on the first wrong answer ever.
            if (grade < 3 && reviewRepository.getSumOfIncorrectAnswerCount() == 0L) {
                _featureOnboarding.value = FirstTimeAnsweredWrong
            }
            reviewRepository.spaceReview(grade, reviewId)
            streakRepository.recordProgress(1)
        }
        // canEvolve yields null when the stored review has no evolution, and in that case nothing
        // is written.
        if (grade >= 3 && session.isEvolving(reviewId)) {
            val evolvingReview = reviewRepository.getReviewWithId(reviewId)?.canEvolve()
            if (evolvingReview != null) {
                reviewRepository.evolveReview(reviewId, evolvingReview)
            }
        }
        // Read again after spacing and evolving so the session sees the stored state. Example:
        // grade 4, evolvingLevel 1, computed next level 2 gives session.evolveReview at level 2.
        // Grade 2 re-queues the review instead.
        val review = reviewRepository.getReviewWithId(reviewId)
        val nexLevel = review?.let { reviewRepository.computeNextEvolvingLevel(reviewId) }
        if (review != null) {
            session.markReviewSeen(review)
            if (grade < 3) {
                session.repeatReview(review)
            } else if (nexLevel != review.evolvingLevel) {
                session.evolveReview(review.withEvolvingLevel(nexLevel))
            }
        }
    }

    /**
     * The page being left is finished only when moving forward. Example: going from 3 to 4
     * finishes item 3 with the page timer's value, but going from 3 to 2 finishes nothing. That
     * call starts its own coroutine and is not awaited.
     */
    private suspend fun waitForUpdateCurrentPosition(page: Int) {
        if (learnSessionState.value.currentPosition != -1 && page > learnSessionState.value.currentPosition) {
            finishCurrentPage(_pageTimer.currentValue(), learnSessionState.value.currentItem())
        }
        // Restarted on every update, backward moves included, so page time always counts from the
        // last position change.
        _pageTimer.start()

        val session = _session
        if (session != null) {
            val newState = learnSessionState.value.copy(currentPosition = page)
            // Items left from the new position onward. If any text card remains, the combination
            // trigger below is skipped.
            val newItems = newState.unfinishedItems()
            val hasTextCardAlready = newItems.any { it is TextContentCardItem }
            // Leaving the last text card: offer combination questions for sections read in the last 36 hours
            if (learnSessionState.value.currentItem() is TextContentCardItem &&
                !hasTextCardAlready &&
                session.newCombinationQuestionCount < session.sessionConfig.newCombinationQuestionsMax
            ) {
                // The instant 36 hours before now, used as the lower bound for recently read
                // sections.
                val hoursAgo = clock.instant().minusMillis(Duration.ofHours(36).toMillis())
                val justRead = sectionRepository.getSectionIdsReadAfter(hoursAgo)
                // Sections already in this session are skipped. Each trigger checks the
                // per-session cap again, so a long list cannot go past it.
                justRead.filter { !session.containsSection(it) }
                    .forEach { sectionId ->
                        triggerCombinationQuestion(sectionId)
                    }
            }
            // With no pending changes only the positions move. maxPosition keeps the furthest page
            // reached: with max 5 and page 3 it stays 5.
            if (!session.hasChanges()) {
                _learnSessionState.value = learnSessionState.value.copy(
                    currentPosition = page,
                    maxPosition = page.coerceAtLeast(learnSessionState.value.maxPosition)
                )
            } else {
                // Rebuilt with the current showPlayer value so audio mode survives the rebuild.
                // The dirty flag is cleared only after the build.
                val tasks = sessionHelper.buildTasks(session, learnSessionState.value.showPlayer)
                session.clearDirtyFlag()
                _learnSessionState.value = learnSessionState.value.copy(
                    items = tasks,
                    currentPosition = page,
                    maxPosition = page.coerceAtLeast(learnSessionState.value.maxPosition)
                )
            }
        }
        // Read after the state update, so it is the item at the new position.
        val item = learnSessionState.value.currentItem()
        if (!preferenceProvider.spacingFeatureShown.value && item is ReviewCardItem) {
            // Spacing is explained only on a review that is not a repeat and has been answered
            // before.
            if (!item.repeated && item.reviewData.totalTimesAnswered() > 0) {
                _featureOnboarding.value = Spacing
            }
        }

        // Checked after the spacing prompt and written to the same flow, so on a LINK_FACTS review
        // this prompt can replace Spacing.
        if (!preferenceProvider.combinationQuestionFeatureShown.value
            && item is ReviewCardItem && item.reviewData.reviewSource == ReviewSource.LINK_FACTS
        ) {
            _featureOnboarding.value = CombinationQuestions
        }

        // Completion is recorded once per session through isRecorded, whether the end item or a
        // post-test invitation is reached first. If a step throws, markRecorded is not reached and
        // a later update runs the steps again.
        val currentSession = _session ?: return
        if ((item is LearningSessionComplete || item is PostTestInvitationItem) &&
            !currentSession.isRecorded
        ) {
            // Integer division from milliseconds: 95_400 ms becomes 95 seconds.
            val elapsedTimeSeconds = _sessionTimer.currentValue() / 1000
            streakRepository.recordProgress(timeInMinutes = 1, timeInSeconds = elapsedTimeSeconds)
            logSessionComplete()
            triggerPostTests(currentSession)
            workManager.enqueue(
                OneTimeWorkRequestBuilder<SyncWorker>()
                    .build()
            )
            currentSession.markRecorded()
        }
        if (item is LearningSessionComplete) {
            val elapsedTimeSeconds = _sessionTimer.currentValue()

            // Built from the same SessionData, then CompleteStage replaces the learning UI.
            val screens = sessionHelper.buildCompleteScreens(currentSession, elapsedTimeSeconds)
            _stage.value = CompleteStage(screens)
        }
    }

    /**
     * Notifies the pre/post-test repository for every tile that sessionHelper reports completed in
     * this session.
     */
    private suspend fun triggerPostTests(session: SessionData) {
        sessionHelper.getCompletedTiles(session).forEach {
            prePostTestRepository.tileCompleted(it.id)
        }
    }

    /**
     * Starts a coroutine and hands over to the finishCurrentPage overload that takes the item
     * first. Any section id that overload reports is passed to triggerCombinationQuestion.
     */
    private fun finishCurrentPage(timeTakenMs: Long, item: TaskBarItem) {
        viewModelScope.launch {
            finishCurrentPage(item, timeTakenMs) {
                triggerCombinationQuestion(it)
            }
        }
    }

    /**
     * Asks only for the remaining slots. Example: max 3 with 1 already added requests 2. Results
     * are added as NonAttachedReview items in the combination-question colour, which marks the
     * session as changed.
     */
    private suspend fun triggerCombinationQuestion(sectionId: UUID) {
        val session = _session ?: return
        if (session.newCombinationQuestionCount < session.sessionConfig.newCombinationQuestionsMax) {
            val count =
                session.sessionConfig.newCombinationQuestionsMax - session.newCombinationQuestionCount
            val questions = combinationQuestionTool.sectionRead(sectionId, count, forceTrigger = false)
            if (questions.isNotEmpty()) {
                session.addTriggeredCombinationQuestions(questions.map {
                    NonAttachedReview(it, combinationQuestionColor, null)
                })
            }
        }
    }

    /**
     * Acts only on a text card. The item list is rebuilt off the main thread, and the same section
     * is found again because showing or hiding the player can shift positions. If it is not found,
     * the state stays unchanged but the audio event is still logged.
     */
    fun toggleAudio() {
        viewModelScope.launch {
            val item = learnSessionState.value.currentItem()
            if (item is TextContentCardItem) {
                val session = _session ?: return@launch
                val currentId = item.section.id
                val showAudio = !learnSessionState.value.showPlayer
                val items = withContext(Dispatchers.IO) {
                    sessionHelper.buildTasks(session, showAudio)
                }
                session.clearDirtyFlag()
                val index =
                    items.indexOfFirst { it is TextContentCardItem && it.section.id == currentId }
                if (index != -1) {
                    _learnSessionState.value = learnSessionState.value.copy(
                        showPlayer = showAudio,
                        items = items,
                        currentPosition = index,
                        maxPosition = index.coerceAtLeast(learnSessionState.value.maxPosition)
                    )
                }
                if (showAudio) {
                    analytics.logEvent(AnalyticsEvent.AUDIO_START)
                } else {
                    analytics.logEvent(AnalyticsEvent.AUDIO_END)
                }
            }
        }
    }


    /**
     * Both timers are paused together, so background time counts toward neither session nor page
     * duration.
     */
    fun pauseSession() {
        _sessionTimer.pause()
        _pageTimer.pause()
    }

    /**
     * Resumes both timers together, the counterpart of pauseSession.
     */
    fun resumeSession() {
        _sessionTimer.resume()
        _pageTimer.resume()
    }

    fun updateContentFontSizeModifier(modifier: Int) {
        viewModelScope.launch {
            preferenceProvider.setFontSizeModifierContent(modifier)
        }
    }

    /**
     * The preference is saved before the items are rebuilt. Positions are not adjusted, so the
     * pager index keeps its value even if the list changes.
     */
    fun updateContentDepth(contentDepth: ContentDepth) {
        viewModelScope.launch {
            preferenceProvider.setContentDepth(contentDepth)
            val session = _session ?: return@launch
            val items = withContext(Dispatchers.IO) {
                sessionHelper.showContentInGoodDepth(session)
            }
            session.clearDirtyFlag()
            _learnSessionState.value = learnSessionState.value.copy(items = items)
        }
    }

    fun suspendReview(id: UUID) {
        viewModelScope.launch {
            reviewRepository.suspendReview(id)
        }
    }

    /**
     * The stage switches to loading at once. The state is reset to -1 so the old page is not
     * finished against the new list, and loadSession then restarts the timers for the review
     * session.
     */
    fun loadReviewSessionFromCurrent() {
        _stage.value = LoadingStage
        viewModelScope.launch {
            val session = _session ?: return@launch
            _learnSessionState.value = SessionState(false, emptyList(), -1, -1)
            _session = session.asReviewSession()
            loadSession()
        }
    }

    /**
     * Recall images are requested in large size directly. New section ids go to a background
     * worker as a string array under the "ids" key.
     */
    private suspend fun precacheMedia() {
        val session = _session ?: return
        val images = session.reviews.mapNotNull {
            it.data.imageRecallMediaId
        }
        images.forEach {
            fileCache.getImage(it, MediaSizeDto.LARGE, true)
        }
        val textSections =
            session.newSections.map { it.id.toString() }.toTypedArray()
        workManager.enqueue(OneTimeWorkRequestBuilder<PrecacheSessionImagesWorker>().setInputData(
            workDataOf("ids" to textSections)
        ).build())

    }

    /**
     * Runs in its own coroutine, so loadSession does not wait for metrics or analytics.
     */
    private fun logSessionStart() {
        viewModelScope.launch {
            val session = _session ?: return@launch
            if (session.noContentReason != null) {
                analytics.logEventWithProperties(
                    AnalyticsEvent.SESSION_BLOCKED,
                    AnalyticsProperty.StringProperty(
                        AnalyticsPropertyType.CONTEXT_SCREEN,
                        session.noContentReason.toString()
                    )
                )
                return@launch
            }
            val streak = streakRepository.getStreak(LocalDate.now(clock).minusDays(1))
            // Prefers the streak captured at session start, then yesterday's streak, then 0.
            val currentStreakLength =
                session.streakAtStart?.currentStreakLength ?: streak?.currentStreakLength ?: 0
            metricsRepository.sessionStart(
                session.sessionId,
                session.newSections.size,
                session.reviews.size,
                session.sessionOrigin,
                currentStreakLength
            )
            // Logged when there was no streak at start and yesterday's streak has freeze set.
            if (session.streakAtStart == null && streak != null && streak.freeze) {
                analytics.logEvent(AnalyticsEvent.STREAK_FREEZE_SESSION)
            }
            analytics.logEvent(AnalyticsEvent.SESSION_START_ANY)
            // Any origin other than TILE or PATH is logged as a smart session.
            if (session.sessionOrigin == SessionOrigin.TILE) {
                analytics.logEvent(AnalyticsEvent.SESSION_START_TILE)
            } else if (session.sessionOrigin == SessionOrigin.PATH) {
                analytics.logEvent(AnalyticsEvent.SESSION_START_PATH)
            } else {
                analytics.logEvent(AnalyticsEvent.SESSION_START_SMART)
            }

            if (preferenceProvider.fontSizeModifierContent.value != 0) {
                analytics.logEvent(AnalyticsEvent.SESSION_WITH_MODIFIED_CONTENT_FONT)
            }
            if (preferenceProvider.fontSizeModifierSystem.value != 0) {
                analytics.logEvent(AnalyticsEvent.SESSION_WITH_MODIFIED_SYSTEM_FONT)
            }
        }
    }

    /**
     * Session seconds are always added to progress. The close event is skipped on the last item,
     * and also when the item list is empty because lastIndex and position are then both -1. Any
     * exception is swallowed.
     */
    fun logSessionUserClose() {
        viewModelScope.launch {
            try {
                val elapsedSeconds = _sessionTimer.currentValue() / 1000
                streakRepository.recordProgress(timeInSeconds = elapsedSeconds)
                val currentState = learnSessionState.value
                if (currentState.currentPosition != currentState.items.lastIndex) {
                    // This is the whole-session timer, not the page timer, sent in milliseconds.
                    val timeTakenMs = _sessionTimer.currentValue()
                    val currentItem = currentState.currentItem()
                    // Example: a text card at position 0 is "first_content", and a review at
                    // firstReviewPos() is "first_review".
                    val screenName = if (currentItem is TextContentCardItem && currentState.currentPosition == 0) {
                        "first_content"
                    } else if (currentItem is TextContentCardItem) {
                        "content"
                    } else if (currentItem is ReviewCardItem && currentState.currentPosition == currentState.firstReviewPos()) {
                        "first_review"
                    } else if (currentItem is ReviewCardItem) {
                        "review"
                    } else {
                        "other"
                    }
                    analytics.logEventWithProperties(
                        AnalyticsEvent.SESSION_CLOSE,
                        AnalyticsProperty.LongProperty(AnalyticsPropertyType.DURATION, timeTakenMs),
                        AnalyticsProperty.StringProperty(
                            AnalyticsPropertyType.CONTEXT_SCREEN,
                            screenName
                        )
                    )
                }
            } catch (e: Throwable) {
                // ignore
            }
        }
    }

    /**
     * Awaited inside the completion block, so it finishes before post-tests and sync are queued.
     */
    private suspend fun logSessionComplete() {
        val session = _session ?: return

        val streak = streakRepository.getStreak()
        val currentStreakLength = streak?.currentStreakLength ?: 0

        // The review count includes reviews added during the session as well as the planned ones.
        metricsRepository.sessionComplete(
            session.sessionId,
            session.newSections.size,
            session.reviews.size + session.newReviews.size,
            session.sessionOrigin,
            currentStreakLength
        )
        val completedTiles = sessionHelper.getCompletedTiles(session)
        completedTiles.forEach { tile ->
            val pathway = pathRepository.getRandomPathForTile(tile.id)
            if (pathway != null) {
                metricsRepository.tileCompletion(
                    pathway.id,
                    tile.id,
                    currentStreakLength
                )
            }
        }
        val completedPaths = sessionHelper.getCompletedPaths(session)
        completedPaths.forEach { path ->
            metricsRepository.pathCompletion(
                path.id,
                currentStreakLength
            )
        }
        // Whole seconds, used by both completion events below.
        val durationSeconds = _sessionTimer.currentValue() / 1000
        analytics.logEventWithProperties(
            AnalyticsEvent.SESSION_COMPLETE,
            AnalyticsProperty.LongProperty(
                AnalyticsPropertyType.DURATION, durationSeconds
            ),
            AnalyticsProperty.StringProperty(
                AnalyticsPropertyType.MODE, "text"
            )
        )
        // Covers every SessionOrigin value used in this class, with no default branch.
        val eventName = when (session.sessionOrigin) {
            SessionOrigin.SMART -> AnalyticsEvent.SESSION_COMPLETE_SMART
            SessionOrigin.TILE -> AnalyticsEvent.SESSION_COMPLETE_TILE
            SessionOrigin.PATH -> AnalyticsEvent.SESSION_COMPLETE_PATH
        }
        analytics.logEventWithProperties(
            eventName,
            AnalyticsProperty.LongProperty(
                AnalyticsPropertyType.DURATION, durationSeconds
            ),
            AnalyticsProperty.StringProperty(
                AnalyticsPropertyType.MODE, "text"
            )
        )

        // Logged when the session began with no streak captured.
        if (session.streakAtStart == null) {
            analytics.logEvent(AnalyticsEvent.STREAK_SAVE)
        }
    }

    /**
     * With zero streak days it shows the CloseWithoutSession prompt and returns false, so the
     * caller should keep the screen open.
     */
    suspend fun tryClose(): Boolean {
        val daysWithStreak = streakRepository.getDaysWithStreakCount()
        return if (daysWithStreak == 0) {
            _featureOnboarding.value = CloseWithoutSession
            false
        } else {
            true
        }
    }

    /**
     * The prompt is cleared at once. Only Interleaving, Spacing and CombinationQuestions are saved
     * as shown, so other prompts can appear again.
     */
    fun dismissOnboardingFeature() {
        val currentFeature = _featureOnboarding.value
        _featureOnboarding.value = null
        when (currentFeature) {
            Interleaving -> {
                viewModelScope.launch {
                    preferenceProvider.setInterleavingFeatureShown(true)
                }
            }
            Spacing -> {
                viewModelScope.launch {
                    preferenceProvider.setSpacingFeatureShown(true)
                }
            }
            CombinationQuestions -> {
                viewModelScope.launch {
                    preferenceProvider.setCombinationQuestionFeatureShown(true)
                }
            }
            else -> {}
        }
    }

    fun showOnboardingFeatureButtonRational() {
        _featureOnboarding.value = ButtonRational
    }

    fun rateApp(rating: Int, comment: String?) {
        viewModelScope.launch {
            ratingRepository.rateApp(rating, comment)
        }
    }

    fun hideAction(endOfSessionAction: EndOfSessionAction) {
        viewModelScope.launch {
            preferenceProvider.hideEndOfSessionAction(endOfSessionAction)
        }
    }

    /**
     * After skipping, loadSession runs again. The session now reports the pre-test as skipped, so
     * the flow reaches blocked or learning.
     */
    fun skipPreTest(optOut: Boolean) {
        viewModelScope.launch {
            val session = _session ?: return@launch
            prePostTestRepository.skipTest(session.prePostTest, optOut)
            session.skipPrePostTest()
            loadSession()
        }
    }

    /**
     * Only the repository is told, and the session and stage stay as they are.
     */
    fun skipPostTest(optOut: Boolean) {
        viewModelScope.launch {
            val session = _session ?: return@launch
            prePostTestRepository.skipTest(session.prePostTest, optOut)
        }
    }
}
