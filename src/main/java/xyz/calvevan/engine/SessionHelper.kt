/*
 * Builds a learning session's SessionData snapshot, then turns it into the ordered task cards and
 * the end-of-session screens. The create functions record starting state: tile and path completion
 * rates, the streak, nemesis and level-4 counts, and a chosen pre/post test. buildCompleteScreens
 * later compares that state with current repository values, so the snapshot has to be taken before
 * the session's progress is saved or no completions or highlights show. buildTasks lays out
 * section text cards and their reviews through the recursive addChunk, then leftover reviews,
 * repeats and closing cards. buildCompleteScreens calls buildTasks again without repeats and feeds
 * the result to buildBuckets and buildHighlights.
 */
package xyz.calvevan.engine

import androidx.compose.ui.graphics.Color
import java.time.Clock
import java.time.Duration
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.dto.metric.SessionOrigin
import xyz.calvevan.engine.session.AudioCompleteCardItem
import xyz.calvevan.engine.session.Bucket
import xyz.calvevan.engine.session.EarnStreakFreezeCompleteItem
import xyz.calvevan.engine.session.LearningSessionComplete
import xyz.calvevan.engine.session.PathAttachment
import xyz.calvevan.engine.session.PathCompleteItem
import xyz.calvevan.engine.session.PostTestInvitationItem
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.engine.session.ReviewHintSection
import xyz.calvevan.engine.session.ReviewHintText
import xyz.calvevan.engine.session.SessionCompleteItem
import xyz.calvevan.engine.session.SessionData
import xyz.calvevan.engine.session.SessionHighlight
import xyz.calvevan.engine.session.SessionHighlightDataType
import xyz.calvevan.engine.session.StreakSessionCompleteItem
import xyz.calvevan.engine.session.SummaryCompleteItem
import xyz.calvevan.engine.session.TaskBarItem
import xyz.calvevan.engine.session.TextContentCardItem
import xyz.calvevan.engine.session.TileCompleteItem
import xyz.calvevan.repo.ItemRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.PrePostTestRepository
import xyz.calvevan.repo.RatingRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.TileRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.BaseReview
import xyz.calvevan.repo.model.OfflineSection
import xyz.calvevan.repo.model.PathAttachedReview
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PrePostTest
import xyz.calvevan.repo.model.PrePostTestType
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.repo.model.TileAndStats
import xyz.calvevan.ui.learn.v3.BlockedReason
import xyz.calvevan.ui.learn.v3.EndOfSessionAction
import xyz.calvevan.util.PreferenceProvider
import xyz.calvevan.util.parse

@Suppress("TooManyFunctions")
class SessionHelper(
    private val streakRepository: StreakRepository,
    private val itemRepository: ItemRepository,
    private val pathRepository: PathRepository,
    private val tileRepository: TileRepository,
    private val userRepository: UserRepository,
    private val ratingRepository: RatingRepository,
    private val preferenceProvider: PreferenceProvider,
    private val prePostTestRepository: PrePostTestRepository,
    private val clock: Clock
){

    /**
     * Uses the standard config and empty section and review lists, so both completion maps come
     * out empty, both start counts are 0, and only the streak and pre/post test are looked up.
     */
    suspend fun createDataNoContent(origin: SessionOrigin, noContentReason: BlockedReason?): SessionData {
        return createSessionData(origin, SessionConfig.StandardSession, listOf(), listOf(), listOf(), noContentReason)
    }

    suspend fun createDataForContent(
        origin: SessionOrigin,
        config: SessionConfig,
        newSections: List<OfflineSection>,
        dueReviews: List<BaseReview>,
        newReviews: List<BaseReview>
    ): SessionData {
        return createSessionData(origin, config, newSections, dueReviews, newReviews, null)
    }

    suspend fun createDataForReviews(
        origin: SessionOrigin,
        config: SessionConfig,
        dueReviews: List<BaseReview>
    ): SessionData {
        return createSessionData(origin, config, listOf(), dueReviews, listOf(), null)
    }

    /**
     * Every repository read here describes the state before the session, and the later
     * getCompleted* and highlight methods diff against it. choosePrePostTest may also cancel other
     * pre tests as a side effect.
     */
    private suspend fun createSessionData(
        origin: SessionOrigin,
        config: SessionConfig,
        allAvailableSections: List<OfflineSection>,
        allAvailableDueReviews: List<BaseReview>,
        allAvailableNewReviews: List<BaseReview>,
        noContentReason: BlockedReason?,
    ): SessionData {
        // Tile ids are gathered from sections and from path-attached due and new reviews. Reviews
        // of other BaseReview types add no tile.
        val tileCompletion: MutableMap<UUID, Float> = mutableMapOf()

        // Used to find the completed tiles for a session
        val tileIds =
            allAvailableSections.map { it.tileId } +
                    allAvailableDueReviews.filterIsInstance<PathAttachedReview>().map { it.tileId } +
                    allAvailableNewReviews.filterIsInstance<PathAttachedReview>().map { it.tileId }
        // Deduplicates ids so each tile's stats are fetched once, even when a tile appears in both
        // sections and reviews.
        val distinctTileIds = tileIds.distinct()
        distinctTileIds.forEach {
            // A tile with no stats is stored as 0.0, which getCompletedTiles also assumes for ids
            // missing from the map.
            tileCompletion[it] = tileRepository.getTileAndStats(it)?.completionRate() ?: 0.0f
        }
        // Sections without a currentPathId add no path, while every path-attached review adds its
        // path.
        val pathCompletion: MutableMap<UUID, Float> = mutableMapOf()
        // Used to find the completed paths for a session
        val pathIds =
            allAvailableSections.mapNotNull { it.currentPathId } +
                    allAvailableDueReviews.filterIsInstance<PathAttachedReview>().map { it.path.id } +
                    allAvailableNewReviews.filterIsInstance<PathAttachedReview>().map { it.path.id }

        pathIds.distinct().forEach {
            // A missing path is recorded as 0.0, so it can later count as newly completed if its
            // current rate is 1.0.
            pathCompletion[it] = pathRepository.getPathStats(it)?.completionRate() ?: 0.0f
        }

        // Runs before the SessionData exists and can cancel tests in the repository, so creating
        // session data is not free of side effects.
        val prePostTest: PrePostTest? = choosePrePostTest(origin, allAvailableSections)
        // May be null. buildCompleteScreens then shows a streak card if a streak exists by the
        // end.
        val streak = streakRepository.getStreak()
        // Counted only over due reviews, never new ones. buildHighlights subtracts the count at
        // the end from these.
        val nemesisCountAtStart = allAvailableDueReviews.count { it.data.nemesisLevel == 2 }
        val level4CountAtStart = allAvailableDueReviews.count { it.data.level == 4 }
        return SessionData(
            sessionConfig = config,
            sessionOrigin = origin,
            streakAtStart = streak,
            noContentReason = noContentReason,
            newSections = allAvailableSections,
            dueReviewsAtStart = allAvailableDueReviews,
            newReviewsAtStart = allAvailableNewReviews,
            tileCompletionRatesAtStart = tileCompletion,
            pathCompletionRatesAtStart = pathCompletion,
            nemesisCountAtStart = nemesisCountAtStart,
            level4CountAtStart = level4CountAtStart,
            prePostTest = prePostTest,
        )
    }

    /**
     * Non-audio order: section text cards, each chunk's matching new reviews, the remaining due
     * reviews, optional repeats, an optional post-test invitation, and LearningSessionComplete.
     * Audio mode gives only the text cards and AudioCompleteCardItem. The final distinctBy keeps
     * the first card for each progress bar id.
     */
    suspend fun buildTasks(sessionData: SessionData, audioMode: Boolean, includeRepeats: Boolean = true): List<TaskBarItem> {
        val cardList = mutableListOf<TaskBarItem>()

        // addChunk recurses through all new sections, so this list covers every section, not just
        // the first chunk. Reviews are included only outside audio mode.
        val firstChunk = addChunk(sessionData, 0, !audioMode)
        cardList.addAll(firstChunk)

        if (audioMode) {
            cardList.add(AudioCompleteCardItem)
        } else {

            // Here we collect the due reviews that are not already part of the first chunk
            val firstChunkReviewIds = firstChunk.filterIsInstance<ReviewCardItem>().map { it.reviewData.id }.toSet()
            // Filters by review id so a review already placed after its section is not added a
            // second time.
            val remainingReviews = sessionData.reviews.filter { firstChunkReviewIds.contains(it.data.id).not() }
            // Reviews here take the review's own color, while addChunk colors its review cards
            // from the section's path.
            remainingReviews.forEach {
                val reviewCardItem = ReviewCardItem(
                    reviewData = it.data,
                    renderType = it.data.computeRenderType(),
                    groupLabel = (it as? PathAttachedReview)?.path?.shortTitle,
                    repeated = false,
                    color = it.color,
                    reviewHint = it.data.customHint?.let { ReviewHintText(it) } ?: (it as? PathAttachedReview)?.let {
                        // The hint is the review's customHint if present, otherwise a section
                        // reference for path-attached reviews, otherwise null.
                        ReviewHintSection(
                            sectionId = it.sectionId,
                            tileId = it.tileId,
                            pathId = it.path.id,
                        )
                    },
                    pathAttachment = (it as? PathAttachedReview)?.let { PathAttachment(sectionId = it.sectionId, tileId = it.tileId, path = it.path) }
                )
                cardList.add(reviewCardItem)
            }

            // buildCompleteScreens passes false so the summary counts each review once.
            if (includeRepeats) {
                // Each repeated id is resolved against current due and new reviews. Ids with no
                // match are dropped, but index still counts them, so repeatedIndex is the position
                // in repeatedReviewIds. For example, with ids [a, x, b] and x unmatched, b gets
                // repeatedIndex 2.
                val repeatItems = sessionData.repeatedReviewIds.mapIndexedNotNull { index, it ->
                    val repeatItem =
                        (sessionData.reviews + sessionData.newReviews).firstOrNull { r -> r.data.id == it.id }
                    // evolveInSession is true if any entry for the same id has evolve set, even
                    // when this entry does not.
                    repeatItem?.let { review ->
                        ReviewCardItem(
                            reviewData = review.data,
                            renderType = review.data.computeRenderType(),
                            groupLabel = (review as? PathAttachedReview)?.path?.shortTitle,
                            repeated = true,
                            evolve = it.evolve,
                            evolveInSession = sessionData.repeatedReviewIds.any { x -> x.id == it.id && x.evolve },
                            color = review.color,
                            reviewHint = review.data.customHint?.let { ReviewHintText(it) } ?: (review as? PathAttachedReview)?.let {
                                ReviewHintSection(
                                    sectionId = it.sectionId,
                                    tileId = it.tileId,
                                    pathId = it.path.id
                                )
                            },
                            pathAttachment = (review as? PathAttachedReview)?.let {
                                PathAttachment(
                                    sectionId = it.sectionId,
                                    tileId = it.tileId,
                                    path = it.path
                                )
                            },
                            repeatedIndex = index,
                        )
                    }
                }
                cardList.addAll(repeatItems)
            }
            // Only POST tests get an invitation card, and it comes before LearningSessionComplete.
            // PRE tests add nothing here.
            if (sessionData.prePostTest?.type == PrePostTestType.POST) {
                val pathwayToTest = sessionData.prePostTest.path
                val profile = userRepository.getPrivateProfile()
                cardList.add(
                    PostTestInvitationItem(
                        pathwayToTest,
                        profile
                    )
                )
            }
            cardList.add(LearningSessionComplete)
        }
        // Duplicates are judged only by progressBarId(), and the first occurrence wins, so earlier
        // positions take priority.
        return cardList.distinctBy { it.progressBarId() }
    }

    /**
     * Screen order: streak card, streak-freeze reward, one card per newly completed tile, one per
     * newly completed path, then the summary. Only the summary is always added.
     */
    @Suppress("LongMethod")
    suspend fun buildCompleteScreens(sessionData: SessionData, sessionDurationInMillis: Long): List<SessionCompleteItem> {

        val profile = userRepository.getPrivateProfile()
        val cardList = mutableListOf<SessionCompleteItem>()

        // A streak card appears only when no streak existed at the start and one exists now,
        // meaning this session started it.
        if (sessionData.streakAtStart == null) {
            val currentStreakDB = streakRepository.getStreak()
            if (currentStreakDB != null) {
                val streakC = StreakSessionCompleteItem(currentStreakDB)
                cardList.add(streakC)
            }
        }

        // The length of yesterday's streak decides how often a freeze is offered.
        val yesterdayB = streakRepository.getStreakRelativeToToday(-1)
        val hasFreeze = itemRepository.getItemCount(ItemType.STREAK_FREEZE) > 0
        // The freeze is offered only if the user owns none. With no streak yesterday or a length
        // under 8 it is always shown. At 8 or more it is shown with about a 34% chance.
        val showFreeze = hasFreeze.not() && yesterdayB?.currentStreakLength?.let {
            if(it >= 8) {
                val showIt = Math.random() < 0.34f
                showIt
            } else true
        } ?: true
        if (showFreeze) {
            // The freeze is granted here, before the card is shown, so each call that picks
            // showFreeze adds one to the item count.
            itemRepository.updateItem(
                type = ItemType.STREAK_FREEZE,
                change = 1
            )
            cardList.add(EarnStreakFreezeCompleteItem)
        }

        // Tile & Path completion cards
        val completedTiles = getCompletedTiles(sessionData)
        completedTiles.forEach { tile ->
            val percentageByMinutes = tile.estimateTimeSpent()
            // A completed tile is skipped if no path can be found for it.
            pathRepository.getRandomPathForTile(tile.id)?.let {
                cardList.add(
                    TileCompleteItem(
                        tile = tile,
                        path = it,
                        timeSpentMillis = percentageByMinutes,
                        user = profile
                    )
                )
            }
        }
        val completedPaths = getCompletedPaths(sessionData)
        completedPaths.forEach {
            val pathStats = pathRepository.getPathStats(it.id)
            // A completed path without stats gets no card.
            if (pathStats != null) {
                cardList.add(
                    PathCompleteItem(
                        path = it,
                        stats = pathStats,
                        user = profile
                    )
                )
            }
        }

        // Check if user have opted out from the practice reminder notifications
        val pushSetting = profile?.optOutPush?.contains(PushNotificationSetting.PRACTICE_REMINDER.id) ?: false
        val daysWithStreak: Int = streakRepository.getDaysWithStreakCount()
        // A null profile also counts as a guest.
        val isGuest = profile?.email == null

        // The summary uses the session without repeat cards, so buckets and highlights see each
        // review at most once.
        val session = buildTasks(sessionData, false, includeRepeats = false)
        val buckets = buildBuckets(sessionData, session)
        //User action
        val appRating = ratingRepository.getMyAppRating()
        // The first matching branch wins. An app-rating result of SUCCESS or ERROR with no payload
        // after more than 3 streak days asks for an internal rating. A stored rating of 5 that has
        // not yet led to a Play Store click asks for a Play Store rating. Then come the PMF
        // survey, the practice-reminder prompt and guest conversion. A null appRating has a null
        // result, so both rating branches are skipped.
        val endOfSessionAction = when {
            appRating?.result in listOf(ApiResultType.SUCCESS, ApiResultType.ERROR) &&
                    appRating?.payload == null &&
                    daysWithStreak > 3 -> EndOfSessionAction.INTERNAL_RATE_APP

            appRating?.result in listOf(ApiResultType.SUCCESS, ApiResultType.ERROR) &&
                    appRating != null &&
                    appRating.payload != null &&
                    appRating.payload?.rating == 5 &&
                    preferenceProvider.clickedPlaystoreRating.value.not() -> EndOfSessionAction.PLAY_RATE_APP

            daysWithStreak > 3 && preferenceProvider.hidePMFSurvey.value.not() -> EndOfSessionAction.PMF_SURVEY

            // pushSetting is true when the user has opted out of practice reminders, so this
            // prompts them to turn reminders back on.
            pushSetting && preferenceProvider.hidePracticeReminderReminder.value.not() -> EndOfSessionAction.ENABLE_PRACTICE_REMINDER
            isGuest && preferenceProvider.hideConvertGuestAccountReminder.value.not() -> EndOfSessionAction.CONVERT_GUEST_ACCOUNT
            else -> EndOfSessionAction.NONE
        }
        cardList.add(
            SummaryCompleteItem(
                user = profile,
                highlights = buildHighlights(sessionData, session, sessionDurationInMillis),
                fullSession = session,
                buckets = buckets,
                action = endOfSessionAction
            )
        )
        return cardList
    }

    /**
     * A tile counts only if it is fully complete now and was below 1.0 at the start, with missing
     * start values read as 0.0. For example, 0.8 then 1.0 qualifies, while 1.0 then 1.0 does not.
     * Ids whose tile is not found are dropped.
     */
    suspend fun getCompletedTiles(sessionData: SessionData): List<TileAndStats> {
        // Used to find the completed tiles for a session
        val tileIds =
            sessionData.newSections.map { it.tileId } +
                    sessionData.reviews.filterIsInstance<PathAttachedReview>().map { it.tileId } +
                    sessionData.newReviews.filterIsInstance<PathAttachedReview>().map { it.tileId }

        // Exact float comparison with 1.0f means a rate only just below one does not count.
        return tileIds.distinct().mapNotNull {
            tileRepository.getTileAndStats(it)
        }.filter { tile ->
            tile.completionRate() == 1.0f &&
                    (sessionData.tileCompletionRatesAtStart.getOrDefault(tile.id, 0.0f) < 1.0f)
        }
    }

    /**
     * Uses the same now-complete but not complete at start rule as getCompletedTiles. mutableMapOf
     * keeps insertion order, so paths come back in first-appearance order.
     */
    suspend fun getCompletedPaths(sessionData: SessionData): List<Pathway2> {
        // Used to find the completed paths for a session
        val pathIds =
            sessionData.newSections.mapNotNull { it.currentPathId } +
                    sessionData.reviews.filterIsInstance<PathAttachedReview>().map { it.path.id } +
                    sessionData.newReviews.filterIsInstance<PathAttachedReview>().map { it.path.id }

        val allStats = mutableMapOf<UUID, Float>()
        pathIds.distinct().forEach {
            allStats[it] = pathRepository.getPathStats(it)?.completionRate() ?: 0.0f
        }
        return allStats.filter { path ->
            path.value == 1.0f &&
                    (sessionData.pathCompletionRatesAtStart.getOrDefault(path.key, 0.0f) < 1.0f)
        }.mapNotNull {
            // Paths that pass the filter but cannot be loaded are dropped.
            pathRepository.getPath(it.key)
        }
    }


    // Only TextContentCardItem & ReviewCardItem
    private suspend fun addChunk(
        data: SessionData,
        fromIndex: Int,
        includeReviews: Boolean
    ): List<TaskBarItem> {

        // Take the next chunk of sections
        val nextSections = data.newSections.subList(fromIndex, data.newSections.size)
            .take(data.sessionConfig.sessionsBeforeReviews)

        // Each call takes up to sessionsBeforeReviews sections starting at fromIndex. Every
        // section needs a tile and a path, either its currentPathId or a random path for its tile,
        // or the !! assertions throw. Content depth comes from the section and the contentDepth
        // preference.
        val textCards = nextSections.map { x ->
            val tile = tileRepository.getTile(x.tileId)
            val path = x.currentPathId?.let { pathRepository.getPath(it) }
                ?: pathRepository.getRandomPathForTile(x.tileId)
            TextContentCardItem(
                title = tile!!.title,
                path = path!!, section = x,
                contentDepth = x.actualDepth(preferenceProvider.contentDepth.value)
            )
        }

        // Add reviews assigned to sections
        val review_cards = textCards.map { content ->
            data.newReviews.filter { it.data.sectionId == content.section.id }
                .filter { i -> i.data.contentDepth == content.contentDepth }.map { entry ->
                    val reviewCard = ReviewCardItem(
                        reviewData = entry.data,
                        renderType = entry.data.computeRenderType(),
                        groupLabel = (entry as? PathAttachedReview)?.path?.shortTitle,
                        repeated = false,
                        color = Color.parse(content.path.baseColor),
                        reviewHint = entry.data.customHint?.let { ReviewHintText(it) }
                            ?: (entry as? PathAttachedReview)?.let {
                                ReviewHintSection(
                                    sectionId = it.sectionId,
                                    tileId = it.tileId,
                                    pathId = it.path.id,
                                )
                            },
                        pathAttachment = (entry as? PathAttachedReview)?.let {
                            PathAttachment(
                                sectionId = it.sectionId,
                                tileId = it.tileId,
                                path = it.path
                            )
                        },
                    )
                    reviewCard
                }
        }.flatten()


        // review_cards holds, for each text card in order, the new reviews whose sectionId and
        // contentDepth both match that card. Reviews at another depth are left out of this chunk.
        val items = mutableListOf<TaskBarItem>()

        // All text cards of a chunk come before its reviews, so a learner reads the chunk's
        // sections before answering its questions.
        items.addAll(textCards)

        if (includeReviews) {
            items.addAll(review_cards)
        }

        // Recurses while sections remain. For example, with 5 sections and sessionsBeforeReviews
        // 2, calls start at 0, 2 and 4, giving chunks of 2, 2 and 1 sections.
        return if (nextSections.size + fromIndex < data.newSections.size) {
            items + addChunk(
                data,
                fromIndex + nextSections.size,
                includeReviews
            )
        } else {
            items
        }

    }

    /**
     * Sorts the summary cards into new, saved-for-later and mastered sets. A card can be in more
     * than one set, for example a review answered once that reached level 4.
     */
    private fun buildBuckets(sessionData: SessionData, fullSession: List<TaskBarItem>): List<Bucket> {
        val allLevel4 = sessionData.reviews.filter { it.data.level == 4 }.map { it.data.id }.toSet()
        val dueLevel3 = sessionData.dueReviewsAtStart.filter { it.data.level == 3 }.map { it.data.id }.toSet()
        // Mastered means at level 4 now and at level 3 among the due reviews at the start. A
        // review already at level 4 at the start, or a new review, is excluded.
        val level4Ids = allLevel4.intersect(dueLevel3)

        // Every text card counts as new, as does any review card answered exactly once.
        val newItems =
            fullSession.filter { entry ->
                entry is TextContentCardItem || (
                        (entry as? ReviewCardItem)?.let {
                            it.reviewData.totalTimesAnswered() == 1
                        } ?: false
                        )
            }.toSet()


        // Review cards answered more than once that did not move from level 3 to 4 this session.
        // Text cards are never included.
        val savedForLaterItems = fullSession.filter { entry ->
            (entry as? ReviewCardItem)?.let {
                level4Ids.contains(it.reviewData.id)
            }?.let { it.not() } ?: false && (entry as? ReviewCardItem)?.let {
                it.reviewData.totalTimesAnswered() > 1
            } ?: false
        }.toSet()

        val masteredItems =
            fullSession.filter { entry ->
                ((entry as? ReviewCardItem)?.let {
                    level4Ids.contains(it.reviewData.id)
                } ?: false)
            }.toSet()

        // Buckets are always returned in this order, even when empty.
        return listOf(
            Bucket(R.string.session_store_new, newItems),
            Bucket(R.string.session_store_saved, savedForLaterItems),
            Bucket(R.string.session_store_mastered, masteredItems)
        )
    }

    // The highlights are added in a fixed order.
    private fun buildHighlights(
        sessionData: SessionData,
        fullSession: List<TaskBarItem>,
        sessionDurationInMillis: Long
    ): List<SessionHighlight> {
        // Sessions shorter than two minutes earn the speedy highlight.
        val speedySessionThresholdMillis = Duration.ofMinutes(2).toMillis()
        var streakOfCorrect = 0
        var longestStreakOfCorrect = 0

        val highlightList = mutableListOf<SessionHighlight>()

        // Priorities run from 1 to 14 in the same order as the list, so the list is already sorted
        // by priority.
        val previousNemesisCount = sessionData.nemesisCountAtStart
        // Nemesis that were answered correctly -> not level up -> previously nemesis
        val nemesisCountLeft = sessionData.reviews.count { it.data.nemesisLevel == 2 }
        // Floored at 0 so that more nemesis reviews at the end than at the start never gives a
        // negative count.
        val nemesisSlain = (previousNemesisCount - nemesisCountLeft).coerceAtLeast(0)
        if (nemesisSlain > 0) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.INT,
                    label = R.string.session_highlight_nemesis_slain,
                    priority = 1,
                    icon = R.drawable.ic_sessioncomplete_nemesisslain,
                    intValue = nemesisSlain
                )
            )
        }

        val level4CountLeft = sessionData.reviews.count { it.data.level == 4 }
        // Level-4 reviews at the end minus those counted among due reviews at the start. For
        // example, 7 now and 4 at the start gives 3 mastered. A negative result adds no highlight.
        val mastered = level4CountLeft - sessionData.level4CountAtStart
        if (mastered > 0) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.INT,
                    label = R.string.session_highlight_mastered,
                    priority = 2,
                    icon = R.drawable.ic_sessioncomplete_reviewsmastered,
                    intValue = mastered
                )
            )
        }

        // Nemesis that were answered wrong -> level up
        val nemesisCountRight = sessionData.reviews.count { it.data.nemesisLevel == 2 }
        val nemesisFailed = nemesisCountRight - nemesisSlain
        if (nemesisFailed > 0) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.INT,
                    label = R.string.session_highlight_nemesis_battled,
                    priority = 3,
                    icon = R.drawable.ic_sessioncomplete_nemesisbattled,
                    intValue = nemesisFailed
                )
            )
        }

        // True only when the SessionData lists no repeated review ids.
        val perfectSession = sessionData.repeatedReviewIds.isEmpty()
        if (perfectSession) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.STRING,
                    label = R.string.session_highlight_perfect_session,
                    priority = 4,
                    icon = R.drawable.ic_sessioncomplete_perfectsession,
                    stringValue = "100%"
                )
            )
        }

        // Counts first-pass review cards only, excluding repeats. This value is also the
        // denominator of correctRate and the figure in the reviews highlight.
        val reviewCountV2 = fullSession.count { it is ReviewCardItem && it.repeated.not() }
        if (reviewCountV2 > 16) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.INT,
                    label = R.string.session_highlight_mammoth_session,
                    priority = 5,
                    icon = R.drawable.ic_sessioncomplete_mammothsession,
                    intValue = reviewCountV2
                )
            )
        }

        val reviewList = fullSession.filterIsInstance<ReviewCardItem>()
        // Each repeated review is counted once however often it repeats.
        val repeatedFilter = reviewList.filter { it.repeated }.distinctBy { it.reviewData.id }

        // The divisor is at least 1 to avoid dividing by zero. For example, 10 reviews with 2
        // distinct repeated ids gives 8 / 10 = 0.8, shown as 80%.
        val correctRate =
            (reviewCountV2 - repeatedFilter.size).toFloat() / (reviewCountV2.coerceAtLeast(1))
        // From 0.70 up to but not including 1.0 gives a great-session highlight, and below 0.70
        // gives the success-rate one, so at most one of the two appears.
        if (correctRate in 0.70f..<1.0f) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.STRING,
                    label = R.string.session_highlight_great_session,
                    priority = 6,
                    icon = R.drawable.ic_sessioncomplete_greatsession,
                    stringValue = "${(correctRate * 100).toInt()}%"
                )
            )
        }

        // Counts distinct paths over current due and new path-attached reviews. The highlight
        // needs at least 3.
        val uniquePathways =
            (sessionData.reviews + sessionData.newReviews).filterIsInstance<PathAttachedReview>().map { it.path.id }.distinct()
        if (uniquePathways.size > 2) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.INT,
                    label = R.string.session_highlight_pathway_count,
                    priority = 7,
                    icon = R.drawable.ic_sessioncomplete_renaissancelearner,
                    intValue = uniquePathways.size
                )
            )
        }

        val speedySession = sessionDurationInMillis < speedySessionThresholdMillis
        if (speedySession) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.NO_VALUE,
                    label = R.string.session_highlight_speedy_session,
                    priority = 8,
                    icon = R.drawable.ic_sessioncomplete_speedysession,

                    )
            )
        }


        // Walks review cards in session order. A card whose id appears in repeatedReviewIds with
        // evolve false ends the current run. For example, correct, correct, correct, repeat,
        // correct, correct gives a longest run of 3.
        reviewList.forEach { review ->
            val repeat = sessionData.repeatedReviewIds.any { it.id == review.reviewData.id && it.evolve.not() }
            if (repeat) {
                longestStreakOfCorrect = longestStreakOfCorrect.coerceAtLeast(streakOfCorrect)
                streakOfCorrect = 0
            } else {
                streakOfCorrect += 1
            }
        }
        // Catches a run that reaches the end of the list without a repeat after it.
        longestStreakOfCorrect = longestStreakOfCorrect.coerceAtLeast(streakOfCorrect)

        if (longestStreakOfCorrect >= 5) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.INT,
                    label = R.string.session_highlight_correct_streak,
                    priority = 9,
                    icon = R.drawable.ic_sessioncomplete_correctinarow,
                    intValue = longestStreakOfCorrect
                )
            )
        }

        // Counts first-pass review cards answered exactly once, the same rule buildBuckets uses
        // for new reviews.
        val newReviews = reviewList.filter { it.repeated.not() }.count { it.reviewData.totalTimesAnswered() == 1 }
        if (newReviews > 0) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.INT,
                    label = R.string.session_highlight_new_reviews,
                    priority = 10,
                    icon = R.drawable.ic_sessioncomplete_new,

                    intValue = newReviews
                )
            )
        }

        // The reviews count is always shown, even when it is 0.
        highlightList.add(
            SessionHighlight(
                type = SessionHighlightDataType.INT,
                label = R.string.session_highlight_reviews,
                priority = 11,
                icon = R.drawable.ic_sessioncomplete_reviewscompleted,

                intValue = reviewCountV2
            )
        )

        if (sessionData.newSections.isNotEmpty()) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.INT,
                    label = R.string.session_highlight_sections,
                    priority = 12,
                    icon = R.drawable.ic_sessioncomplete_sectionscompleted,
                    intValue = sessionData.newSections.size
                )
            )
        }

        if (correctRate < 0.70f) {
            highlightList.add(
                SessionHighlight(
                    type = SessionHighlightDataType.STRING,
                    label = R.string.session_highlight_success_rate,
                    priority = 13,
                    icon = R.drawable.ic_sessioncomplete_successrate,
                    stringValue = "${(correctRate * 100).toInt()}%"
                )
            )
        }

        // Duration is always added last and marked alwaysVisible.
        highlightList.add(
            SessionHighlight(
                type = SessionHighlightDataType.DURATION,
                alwaysVisible = true,
                label = R.string.session_highlight_duration,
                priority = 14,
                icon = R.drawable.ic_clock,
                durationMillis = sessionDurationInMillis
            )
        )

        return highlightList
    }


    /**
     * Returns nothing unless the user takes part in pre/post tests and has at least one streak
     * day. Pre tests come first, and due post tests are used only when no pre test fits.
     */
    private suspend fun choosePrePostTest(origin: SessionOrigin, newSections: List<OfflineSection>): PrePostTest? {
        if (preferenceProvider.prePostTestParticipation.value.not()) {
            return null
        }
        val streakStats: Int = streakRepository.getDaysWithStreakCount()
        if(streakStats == 0){
            return null
        }

        val allPreTests = prePostTestRepository.getAllPreTests()
        val startTest = if (allPreTests.isNotEmpty()) {
            // SMART sessions pick a random pre test. Other origins take the pre test for the first
            // section's currentPathId, or none if that section has no path.
            if (origin == SessionOrigin.SMART) {
                allPreTests.shuffled().firstOrNull()
            } else {
                newSections.firstOrNull()?.currentPathId?.let { pathId ->
                    // Pick the pre test for the path of the first section
                    allPreTests.firstOrNull { it.path.id == pathId }
                }
            }
        } else null

        if (startTest == null) {
            val allPostTests = prePostTestRepository.getAllDuePostTests()
            if (allPostTests.isEmpty()) return null

            if (origin == SessionOrigin.SMART) {
                // With no matching pre test, a SMART session picks a random due post test.
                // Otherwise it takes the post test for the first section's path, or null.
                return allPostTests.shuffled().firstOrNull()
            } else {
                val pathId = newSections.firstOrNull()?.currentPathId ?: return null

                return allPostTests.firstOrNull {
                    it.path.id == pathId
                }
            }
        } else {
            // The user is already in a test do not cancel the start test.
            val others = allPreTests.filter { it.path.id != startTest.path.id }
            // Choosing a pre test cancels every other pre test by path id, leaving only the chosen
            // one active.
            others.forEach {
                prePostTestRepository.cancelTest(it.path.id)
            }
            return startTest
        }
    }
}
