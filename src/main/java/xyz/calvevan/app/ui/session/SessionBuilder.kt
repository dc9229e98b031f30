/*
 * Assembles the ordered list of task groups for a learning session from orb, review, path and
 * account data in the content and account databases and the local content cache. buildSession
 * calls three builders in a fixed order, and each one appends to the shared groups list: an ORB
 * group for the session's current orb, a REPEAT group of due reviews and how-why results, and an
 * invisible SUMMARY group of end-of-session screens. Experiment flags choose which orb builder
 * runs and add reward screens. Small create helpers each turn one stored entity into one task on
 * the IO dispatcher and return null when the entity or its cached data is absent; callers skip
 * those nulls.
 */
package xyz.calvevan.app.ui.session

import android.util.Log
import androidx.compose.ui.graphics.Color
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ThreadLocalRandom
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.components.session.SessionTask3
import xyz.calvevan.components.session.SessionTask3CollapsedReview
import xyz.calvevan.components.session.SessionTask3Complete
import xyz.calvevan.components.session.SessionTask3Exp13Score
import xyz.calvevan.components.session.SessionTask3Exp20CraneNextUnlocks
import xyz.calvevan.components.session.SessionTask3Exp20CraneUnlock
import xyz.calvevan.components.session.SessionTask3Exp20JourneyEnd
import xyz.calvevan.components.session.SessionTask3Exp29Reward
import xyz.calvevan.components.session.SessionTask3Group
import xyz.calvevan.components.session.SessionTask3GroupType
import xyz.calvevan.components.session.SessionTask3HowWhy
import xyz.calvevan.components.session.SessionTask3IntroPage
import xyz.calvevan.components.session.SessionTask3MarkdownPage
import xyz.calvevan.components.session.SessionTask3PathComplete
import xyz.calvevan.components.session.SessionTask3PracticeReminder
import xyz.calvevan.components.session.SessionTask3Review
import xyz.calvevan.components.session.SessionTask3StampEarned
import xyz.calvevan.components.session.SessionTask3SummaryPage
import xyz.calvevan.components.session.SessionTask3TileComplete
import xyz.calvevan.components.session.SessionTask3UnlockedPathwayFeatures
import xyz.calvevan.components.session.SessionTask3VideoPage
import xyz.calvevan.components.session.SessionTaskAction
import xyz.calvevan.components.session.SessionTaskGroupBehavior
import xyz.calvevan.components.taskbar.TaskBar4IndicatorInvisible
import xyz.calvevan.components.taskbar.TaskBar4IndicatorPencil
import xyz.calvevan.components.taskbar.TaskBar4IndicatorRing
import xyz.calvevan.components.taskbar.TaskBar4IndicatorSimpleShield
import xyz.calvevan.components.taskbar.TaskBar4IndicatorSolidCircle
import xyz.calvevan.compose_components.R
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.data.engine.DueReviewInfo
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.rating.GeneralRatingType
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.util.extensions.parse

// Builds the session by running, in order, the steps that add orbs, due reviews and the session end.
class SessionBuilder(
    private val sessionEntity: SessionEntity,
    internal val contentDatabase: ContentDatabase,
    private val accountDatabase: AccountDatabase,
    private val accountRepo: AccountRepo,
    private val localContentCache: LocalContentCache,
    private val preferenceProvider: PreferenceProvider,
    private val clock: Clock,
) {

    /**
     * MAX_AR_PLUS_IN_SESSION caps how many active recall plus reviews addDueReviews leaves in the
     * REPEAT group. LOG_TAG labels the log line written there.
     */
    companion object {
        const val MAX_AR_PLUS_IN_SESSION = 3
        private const val LOG_TAG = "SessionBuilder"
    }

    /**
     * Runs the three builders in sequence, each appending to groups. The result holds at most one
     * ORB group, then exactly one REPEAT group, then exactly one SUMMARY group. groups is a field
     * that is never cleared, so a second call on the same instance appends another set to the same
     * list it returns.
     */
    suspend fun buildSession(): List<SessionTask3Group> {
        // With the REVIEWS_BEFORE_SESSION feature the exp31 builder runs instead. It marks the
        // intro page read rather than showing it, puts page reviews ahead of the pages, and flags
        // every review it creates as new.
        if (accountRepo.hasExperimentalFeature(RetentionExperimentFeature.REVIEWS_BEFORE_SESSION)) {
            addOrbExp31()
        } else {
            addOrb()
        }
        addDueReviews()
        addSessionEnd()

        return groups
    }

    /**
     * Shared accumulator for all builders. Its insertion order is the order of the list
     * buildSession returns.
     */
    private val groups = mutableListOf<SessionTask3Group>()


  // Gathers the session tasks for the current orb and adds them as one group.
  private suspend fun addOrbExp31() = withContext(Dispatchers.IO) {
    // No ORB group is added when the orb is already complete or the session has no orb. The later
    // builders still run.
    if (sessionEntity.orbComplete || sessionEntity.orbId == null) return@withContext
    val orbIdToUse = sessionEntity.orbId!!
    // A missing orb row also ends this builder without adding a group.
    val orb = contentDatabase.orbDao().get(orbIdToUse) ?: return@withContext
    // The session's own path wins; otherwise the path that holds the orb is looked up. If both
    // lookups yield null, the !! throws and buildSession fails.
    val pathway: PathwayEntity =
      sessionEntity.pathId?.let { getPathEntity(it) } ?: getPathEntityForOrb(orb.contentItemId)!!
    // The tile comes from the orb's first path even when the session names a path, and may be
    // null.
    val tile = getTileEntityForOrb(orb.contentItemId)
    // Parses the pathway's base color with DefaultOrbColor as the fallback. The result colors
    // every task indicator and the group.
    val backgroundColor = Color.parse(pathway.baseColor, DefaultColorTokens.DefaultOrbColor)
    val tasks = mutableListOf<SessionTask3>()
    // All child relationships of the orb, in the order the DAO returns them. Every later step
    // filters or scans this one list, so task order within each step follows it.
    val relationships = contentDatabase.itemRelationshipDao().getAllChildren(orb.contentItemId)
    // Videos count as pages here. This list feeds the page-review loop below and also the page
    // index and page total of each markdown task.
    val markdownPages =
      relationships.filter { it.childType == ContentItemType.MARKDOWN_PAGE || it.childType == ContentItemType.VIDEO }
    // The intro page counts as read once the orb is opened.
    relationships.firstOrNull { it.childType == ContentItemType.INTRO_PAGE }?.let { introRelationship ->
      with(contentDatabase.introPageDao()) {
        // If the intro page row is missing, return@let skips both the read and the progress
        // update.
        val introPage =
          introRelationship.run { this@SessionBuilder.contentDatabase.introPageDao().get(childId) }
            ?: return@let
        // Records a zero-length read stamped with the clock's current instant, then writes the
        // changed row through the intro page DAO brought into scope by with.
        introPage.addRead(Duration.ofMillis(0), clock.instant()).run { update(this) }
        // The progress update comes after the read is written, and it covers the intro page as the
        // single changed child.
        ProgressUpdater(
          contentDatabase,
          listOf(Child(introPage.contentItemId, ContentItemType.INTRO_PAGE)),
          clock,
        ).update()
      }
    }
    // First pass: the reviews attached to each video or markdown page, page by page, ahead of any
    // page task. newReview is true, so each review task carries the exp31 flag. Review entities
    // without cached data are dropped by mapNotNull.
    for (markdownPage in markdownPages) {
      with(contentDatabase.multiReviewDao()) {
        getAllForParent(markdownPage.childId).mapNotNull { entity ->
          createReviewTask(
            entity,
            pathway.contentItemId,
            sessionEntity.orbId,
            backgroundColor,
            true
          )
        }.forEach { tasks += it }
      }
    }
    run {
      // Second pass: reviews attached directly to the orb, placed after the page reviews. This
      // overload looks the review up by id and takes orb before path, the reverse of the entity
      // overload used above.
      for (child in relationships.filter { it.childType == ContentItemType.REVIEW }) {
        createReviewTask(
          child.childId,
          sessionEntity.orbId,
          pathway.contentItemId,
          backgroundColor,
          true
        )?.let { task -> tasks += task }
      }
    }
    // Third pass: video and markdown page tasks in relationship order. Other child types,
    // including the intro page, add no task here.
    for (child in relationships) {
      when (child.childType) {
        ContentItemType.VIDEO -> {
          createVideoTask(
            child.childId,
            backgroundColor,
            DefaultColorTokens.OnOrbPillColorOnDark,
            pathway
          )?.let { tasks += it }
        }

        ContentItemType.MARKDOWN_PAGE -> {
          // pageIndex is the position among videos and markdown pages together. Example: children
          // VIDEO, MARKDOWN_PAGE, MARKDOWN_PAGE give the first markdown page index 1 of 3.
          createMarkdownPageTask(
            child.childId,
            backgroundColor,
            tile,
            orb,
            markdownPages.indexOf(child),
            markdownPages.size,
            pathway
          )?.let { tasks += it }
        }

        else -> {}
      }
    }
    run {
      // Only the first HOW_WHY child becomes a task; any further ones are ignored.
      relationships.firstOrNull { it.childType == ContentItemType.HOW_WHY }?.let { howWhy ->
        createHowWhyTask(howWhy.childId, orb.contentItemId, backgroundColor, pathway)?.let { task ->
          tasks += task
        }
      }
    }
    run {
      // Likewise only the first SUMMARY_PAGE child is used, and it becomes the last task of the
      // group.
      relationships.firstOrNull { it.childType == ContentItemType.SUMMARY_PAGE }?.let { summaryPage ->
        createSummaryTask(
          summaryPage.childId,
          backgroundColor,
          orb.contentItemId,
          orb.contentItemVersion,
          tile,
          pathway
        )?.let { task -> tasks += task }
      }
    }
    // An orb whose children all failed to produce tasks adds no group at all.
    if (tasks.isEmpty()) return@withContext
    // The group takes the same path color that was given to every indicator above.
    groups += SessionTask3Group(
      SessionTask3GroupType.ORB,
      SessionTaskGroupBehavior.FIXED_SIZE,
      backgroundColor,
      tasks,
    )
  }




    // Collects the tasks of the session's current orb into one ORB group.
    suspend fun addOrb() {
        // Uses the same orb lookup and early exits as the exp31 builder, with three differences.
        // The intro page becomes a task, each page is followed directly by its own reviews, and
        // every review is created with newReview false.
        withContext(Dispatchers.IO) {
            if (sessionEntity.orbComplete == true) return@withContext
            if (sessionEntity.orbId == null) return@withContext

            val orb = contentDatabase.orbDao().get(sessionEntity.orbId!!) ?: return@withContext
            // Session path first, then the orb's own path. The !! throws if neither is found.
            val path = sessionEntity.pathId?.let { getPathEntity(it) } ?:
                       getPathEntityForOrb(orb.contentItemId)!!

            val tile = getTileEntityForOrb(orb.contentItemId)
            val pathBaseColor = Color.parse(path.baseColor, DefaultColorTokens.DefaultOrbColor)
            val tasks = mutableListOf<SessionTask3>()

            val childRelations = contentDatabase.itemRelationshipDao().getAllChildren(orb.contentItemId)

            // Only the first INTRO_PAGE child is used. When its row exists, it leads the group.
            val introChild = childRelations.firstOrNull {
                it.childType == ContentItemType.INTRO_PAGE
            }
            introChild?.let {
                val task = createIntroTask(
                    contentItemId = it.childId,
                    pathColor = pathBaseColor,
                    orbContentItemId = orb.contentItemId,
                    orbContentItemVersion = orb.contentItemVersion,
                    tileEntity = tile,
                    pathEntity = path
                )
                task?.let { t -> tasks.add(t) }
            }

            // Videos and markdown pages together. indexOf into this list gives each markdown task
            // its page number, and that number counts videos too.
            val children = childRelations.filter {
                it.childType == ContentItemType.MARKDOWN_PAGE ||
                it.childType == ContentItemType.VIDEO
            }

            // Walks the children in DAO order and emits each video or markdown page immediately
            // followed by the reviews whose parent it is. A page whose own row is missing still
            // contributes its reviews.
            childRelations.forEach {
                when (it.childType) {
                    ContentItemType.VIDEO -> {
                        val task = createVideoTask(
                            contentItemId = it.childId,
                            indicatorColor = pathBaseColor,
                            pathColor = DefaultColorTokens.OnOrbPillColorOnDark,
                            pathEntity = path
                        )
                        task?.let { t -> tasks.add(t) }

                        // Reviews get the orb's path color for their shield indicator. Those
                        // lacking cached data come back null and are skipped.
                        contentDatabase.multiReviewDao().getAllForParent(it.childId).forEach { review ->
                            val reviewTask = createReviewTask(
                                reviewEntity = review,
                                orbId = sessionEntity.orbId,
                                pathId = path.contentItemId,
                                pathColor = pathBaseColor,
                                newReview = false
                            )
                            reviewTask?.let { t -> tasks.add(t) }
                        }
                    }
                    ContentItemType.MARKDOWN_PAGE -> {
                        // Example: with children VIDEO, MARKDOWN_PAGE the markdown page gets index
                        // 1 and pages 2.
                        val index = children.indexOf(it)
                        val task = createMarkdownPageTask(
                            contentItemId = it.childId,
                            pathColor = pathBaseColor,
                            tileEntity = tile,
                            orbEntity = orb,
                            pageIndex = index,
                            pages = children.size,
                            pathEntity = path
                        )
                        task?.let { t -> tasks.add(t) }

                        contentDatabase.multiReviewDao().getAllForParent(it.childId).forEach { review ->
                            val reviewTask = createReviewTask(
                                reviewEntity = review,
                                orbId = sessionEntity.orbId,
                                pathId = path.contentItemId,
                                pathColor = pathBaseColor,
                                newReview = false
                            )
                            reviewTask?.let { t -> tasks.add(t) }
                        }
                    }
                    else -> {}
                }
            }

            // Reviews that hang directly off the orb come after all page content.
            childRelations
                .filter { it.childType == ContentItemType.REVIEW }
                .forEach { review ->
                    val task = createReviewTask(
                        contentItemId = review.childId,
                        orbId = sessionEntity.orbId,
                        pathId = path.contentItemId,
                        pathColor = pathBaseColor,
                        newReview = false
                    )
                    task?.let { tasks.add(it) }
                }

            // Only the first HOW_WHY child is used.
            val howWhyChild = childRelations.firstOrNull { it.childType == ContentItemType.HOW_WHY }
            howWhyChild?.let {
                val task = createHowWhyTask(
                    orbId = orb.contentItemId,
                    contentItemId = it.childId,
                    pathColor = pathBaseColor,
                    pathEntity = path
                )
                task?.let { t -> tasks.add(t) }
            }

            // Only the first SUMMARY_PAGE child is used, and it closes the group.
            childRelations.firstOrNull {
                it.childType == ContentItemType.SUMMARY_PAGE
            }?.let {
                val task = createSummaryTask(
                    contentItemId = it.childId,
                    pathColor = pathBaseColor,
                    orbContentItemId = orb.contentItemId,
                    orbContentItemVersion = orb.contentItemVersion,
                    tileEntity = tile,
                    pathEntity = path
                )
                task?.let { t -> tasks.add(t) }
            }

            // No group is added when nothing produced a task.
            if (tasks.isEmpty()) return@withContext

            groups.add(
                SessionTask3Group(
                    type = SessionTask3GroupType.ORB,
                    behaviour = SessionTaskGroupBehavior.FIXED_SIZE,
                    color = pathBaseColor,
                    tasks = tasks
                )
            )
        }
    }



    /**
     * Builds the REPEAT group from the due review ids and how-why result ids stored on the session
     * entity.
     */
    private suspend fun addDueReviews() {
        withContext(Dispatchers.IO) {
        // dueReviews and the dueReviewOrbs, dueReviewPathways, dueReviewOrbsNextReviewMin and
        // dueReviewOrbsSpacingMin lists are parallel: index i of each describes the same review.
        // The index comes from the id list before nulls are dropped, so a missing review row does
        // not shift the others. Each parallel list must be at least as long as dueReviews, or the
        // lookup throws.
        val dueReviews = sessionEntity.dueReviews.mapIndexedNotNull { i, uuid ->
            contentDatabase.multiReviewDao().get(uuid)?.let {
                DueReviewInfo(
                    it,
                    sessionEntity.dueReviewOrbs[i],
                    sessionEntity.dueReviewPathways[i],
                    sessionEntity.dueReviewOrbsNextReviewMin[i],
                    sessionEntity.dueReviewOrbsSpacingMin[i],
                )
            }
        }.filter {
            // Reviews whose ids are in completedIds are left out entirely, including from the
            // collapsed grouping below.
            !sessionEntity.completedIds.contains(it.entity.contentItemId)
        }

        // Logs each remaining review's id with its self-graded fields.
        Log.i(LOG_TAG, "got entities: ${dueReviews.map { "${it.entity.contentItemId}: ${it.entity.selfGradedLastGrade} / ${it.entity.selfGradedLastGradeChecked} / ${it.entity.selfGradedCorrect} / ${it.entity.selfGradedIncorrectPessimistic} / ${it.entity.selfGradedIncorrectOptimistic}" }}")

        // Collapsed tasks are built from the filtered list only.
        val collapsedReviewTasks = createCollapsedReviewTasks(dueReviews)

        // A due review is dropped here when its id appears among the siblingItems of any collapsed
        // task. This keeps reviews folded into a collapsed task from also appearing on their own.
        val ungroupedDueReviews = dueReviews.filter { due -> collapsedReviewTasks.none { it.siblingItems.any { it.contentItemId == due.entity.contentItemId } } }

        // Each remaining due review becomes the collapsed task with the same contentItemId if one
        // exists, otherwise a plain review task. Reviews whose task comes back null are dropped,
        // and order follows dueReviews. The shield color comes from the orb recorded for that
        // review, else the review's first orb, with its fallbackColor parsed against
        // DefaultOrbColor.
        val reviewTasks: MutableList<SessionTask3> = ungroupedDueReviews.mapNotNull { due ->
            collapsedReviewTasks.find { it.contentItemId == due.entity.contentItemId } ?:
                createReviewTask(
                    reviewEntity = due.entity,
                    pathId = due.pathId,
                    orbId = due.orbId,
                    pathColor = (due.orbId?.let { contentDatabase.orbDao().get(it) } ?: getOrbForReview(due.entity.contentItemId))?.fallbackColor.let { Color.parse(it, DefaultColorTokens.DefaultOrbColor) },
                    newReview = false,
                )
        }.toMutableList()

        // keep at most three active recall plus tasks; randomly chosen extra ones become active recall
        val activeRecallPlusTasksCount = reviewTasks.mapNotNull { it as? SessionTask3Review }.count { it.type == ReviewType.ACTIVE_RECALL_PLUS }
        // Runs only when there are more than MAX_AR_PLUS_IN_SESSION such tasks: it collects their
        // indices, shuffles them and keeps the surplus count. Example: five active recall plus
        // tasks at indices 0, 2, 3, 6 and 7 give two randomly chosen indices, which leaves three.
        val transformReviewTaskIds = if (activeRecallPlusTasksCount > MAX_AR_PLUS_IN_SESSION) {
            reviewTasks
                .mapIndexedNotNull { i, t -> if ((t as? SessionTask3Review)?.type == ReviewType.ACTIVE_RECALL_PLUS) {
                    i
                } else {
                    null
                } }
                .shuffled()
                .take(activeRecallPlusTasksCount - MAX_AR_PLUS_IN_SESSION)
        } else {
            emptyList()
        }
        // Tasks at the picked indices are turned into ACTIVE_RECALL through changeType. All other
        // tasks and the list order stay unchanged, and the repeated type check limits conversion
        // to reviews.
        val adjustedReviewTasks = reviewTasks.mapIndexed { i, t ->
            if (i in transformReviewTaskIds && (t as? SessionTask3Review)?.type == ReviewType.ACTIVE_RECALL_PLUS) {
                (t as SessionTask3Review).changeType(type = ReviewType.ACTIVE_RECALL)
            } else {
                t
            }
        }

        // Each stored how-why result becomes a task. Its orb is the first parent relationship, but
        // only if that parent is an ORB; otherwise orbId is null. howWhyResultsPathways is read at
        // the same index and must be at least as long when non-null, or get throws. A null list
        // leaves the pathway null and passes a null color to Color.parse with DefaultPathColor.
        val howWhyResults: List<SessionTask3HowWhy> = sessionEntity.howWhyResults?.mapIndexedNotNull { i, resultId ->
            val orbId = contentDatabase.itemRelationshipDao().getAllParents(resultId).firstOrNull()?.takeIf { it.parentType == ContentItemType.ORB }?.parentId
            val pathwayEntity = sessionEntity.howWhyResultsPathways?.get(i)?.let { contentDatabase.pathwayDao().get(it) }
            createHowWhyTask(
                contentItemId = resultId,
                orbId = orbId,
                pathColor = pathwayEntity?.baseColor.let { Color.parse(it, DefaultColorTokens.DefaultPathColor) },
                pathEntity = pathwayEntity,
            )
        } ?: emptyList()

        // How-why results come first, then the due reviews in their adjusted order.
        val tasks = buildList { addAll(howWhyResults + adjustedReviewTasks) }

        // This group is added unconditionally, even with an empty task list.
        groups.add(SessionTask3Group(SessionTask3GroupType.REPEAT, SessionTaskGroupBehavior.SHRINK, null, tasks))
        }
    }




    // Add the session end summary group, pulling in data
    // from the content and account databases as needed.
    private suspend fun addSessionEnd() {
        // Most screens are inserted at index 0, so the final order is the reverse of insertion. It
        // reads Complete, StampEarned, the exp20 screens, Exp29Reward, Exp13Score,
        // PracticeReminder, TileComplete, then the two path screens, which are appended. Each
        // screen inserted at the front computes isLastPage as tasks.isEmpty() at that moment.
        withContext(Dispatchers.IO) {
            val account = accountDatabase.accountDao().getAccount()

            // path needs both the pathway row and its cached data, so it is null if either is
            // missing.
            val path = sessionEntity.pathId?.let { getPathData(it) }
            val orb = sessionEntity.orbId?.let {
                contentDatabase.orbDao().get(it)
            }
            // With both ids, the tile is the one holding the orb in the session's path. With only
            // an orb, it is the orb's tile in its first path. With no orb, there is no tile.
            val tile = when {
                sessionEntity.pathId != null && sessionEntity.orbId != null -> {
                    contentDatabase.tileDao().getTileForOrbInPath(
                        sessionEntity.orbId!!,
                        sessionEntity.pathId!!,
                    )
                }
                sessionEntity.orbId != null -> {
                    // No path is known, so use the tile that orb
                    // is in within the first path.
                    contentDatabase.tileDao().getTileForOrbInFirstPath(sessionEntity.orbId!!)
                }
                else -> null
            }
            // The session's own orb is excluded, so the tile counts as complete when every other
            // orb in it has progress exactly 1.0f. all() on an empty list is true, so a tile
            // holding only this orb counts as complete.
            val orbCompleted = orb != null && tile != null &&
                contentDatabase.orbDao().getAllForTile(tile.contentItemId)
                .filter { it.contentItemId != sessionEntity.orbId }
                .all { it.progress == 1.0f }

            // The same rule one level up. The path counts as complete when the tile is complete,
            // the pathway data is loaded, and every other tile of the path has progress exactly
            // 1.0f.
            val pathCompleted = orbCompleted && path?.entity != null && tile != null &&
                contentDatabase.tileDao().getAllForPathway(path.entity.contentItemId)
                .filter { it.contentItemId != tile.contentItemId }
                .all { it.progress == 1.0f }

            // Tile and orb totals are queried only when the path-complete screen will use them;
            // otherwise they stay 0. pathCompleted guarantees path is non-null here.
            val pathTileCount = if (pathCompleted) {
                contentDatabase.tileDao()
                    .getAllForPathway(path!!.entity.contentItemId).size
            } else {
                0
            }
            val pathOrbCount = if (pathCompleted) {
                contentDatabase.orbDao()
                    .getCountForPath(path!!.entity.contentItemId)
            } else {
                0
            }

            // Chosen before any screens are built, then passed to the Complete screen.
            val sessionEndAction = determineSessionEndAction()
            val tasks = mutableListOf<SessionTask3>()

            // The unlocked features screen and then the path complete screen are appended at the
            // end of the list. All later screens go in at the front, so these two stay last.
            if (pathCompleted && path?.entity != null) {
                // Show a screen announcing the features unlocked for this pathway
                // before the path completion celebration.
                tasks.add(
                    SessionTask3UnlockedPathwayFeatures(
                        indicator = TaskBar4IndicatorInvisible(),
                        pathColor = Color.parse(
                            path.data.baseColor,
                            DefaultColorTokens.DefaultPathColor,
                        ),
                        pathImageMediaId = path.data.featureImageSquare,
                        true,
                    ),
                )
                // Payoff celebration that they really did the whole pathway.
                tasks.add(
                    SessionTask3PathComplete(
                        indicator = TaskBar4IndicatorInvisible(),
                        pathColor = Color.parse(path.entity.baseColor),
                        pathId = path.entity.contentItemId,
                        contentItemVersion = path.entity.contentItemVersion,
                        contentItemId = path.entity.contentItemId,
                        pathTitle = path.data.title,
                        tiles = pathTileCount,
                        orbs = pathOrbCount,
                        learningTimeMillis = path.entity.totalTimeSpentMillis,
                        isLastPage = true,
                    ),
                )
            }

            // Inserted at the front, so it ends up ahead of the path screens. Its isLastPage is
            // true only when the path was not completed.
            if (orbCompleted && tile != null) {
                // Payoff celebration that they did all the orbs in a tile.
                tasks.add(
                    0,
                    SessionTask3TileComplete(
                        indicator = TaskBar4IndicatorInvisible(),
                        pathColor = Color.parse(
                            path?.entity?.baseColor,
                            DefaultColorTokens.DefaultPathColor,
                        ),
                        contentItemId = tile.contentItemId,
                        contentItemVersion = tile.contentItemVersion,
                        pathContentItemId = path?.entity?.contentItemId,
                        pathContentItemVersion = path?.entity?.contentItemVersion,
                        isLastPage = tasks.isEmpty(),
                    ),
                )
            }
            // Shown only while the stored preference says it has not been shown, only for SMART
            // sessions, and only when the account has the practice reminder off or notifications
            // are disabled. A null account counts only through the notification check.
            if (preferenceProvider.practiceReminderShown.value == false &&
                sessionEntity.origin == SessionOrigin.SMART &&
                (account?.practiceReminderNotification == false ||
                    !preferenceProvider.areNotificationsEnabled())
            ) {
                tasks.add(0, SessionTask3PracticeReminder(TaskBar4IndicatorInvisible(), tasks.isEmpty()))
            }
            // Show the fitness score screen when that experiment is active.
            if (accountDatabase.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.FITNESS_SCORE) != 0) {
                val stampCount = accountDatabase.activity().getStampCount()
                // Skipped only when stampStart is true and there are three or fewer stamps. With
                // more than three stamps the score is always added.
                if (!sessionEntity.stampStart || stampCount > 3) {
                    tasks.add(0, SessionTask3Exp13Score(TaskBar4IndicatorInvisible(), tasks.isEmpty()))
                }
            }

            // Show a koin reward for the first sessions of the day if content gating is enabled.
            val sessionNumber = accountRepo.getSessionCount(LocalDate.now(clock))
            if (accountDatabase.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.CONTENT_GATING_KOINS) != 0 &&
                sessionNumber < 3
            ) {
                // nextInt's upper bound is exclusive. Count 0 gives 3 to 6 koins, count 2 gives 1
                // to 3, and count 1 gives exactly 1.
                val koinCount =
                    when (sessionNumber) {
                        0 -> ThreadLocalRandom.current().nextInt(3, 7)
                        2 -> ThreadLocalRandom.current().nextInt(1, 4)
                        else -> 1
                    }
                tasks.add(0, SessionTask3Exp29Reward(TaskBar4IndicatorInvisible(), koinCount, tasks.isEmpty()))
            }

            // The stamp screens appear only when stampStart is false. forDate converts the session
            // start with the system default zone, not the clock's zone.
            if (!sessionEntity.stampStart) {
                // If the first-7-cranes gating experiment is active, add its progress celebration.
                if (accountDatabase.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.GATING_FIRST_7_CRANES) != 0) {
                    // Runs before StampEarned is inserted, so the exp20 screens end up after the
                    // stamp screen.
                    addExp20(tasks)
                }
                // They just earned a stamp, so finish with a payoff celebration for that.
                tasks.add(
                    0,
                    SessionTask3StampEarned(
                        indicator = TaskBar4IndicatorInvisible(),
                        forDate = sessionEntity.start.atZone(ZoneId.systemDefault()).toLocalDate(),
                        isLastPage = tasks.isEmpty(),
                    ),
                )
            }

            // The Complete screen is always inserted last, so it always leads the group.
            // dueReviewCount counts every stored due review id, including ones dropped as missing
            // or completed.
            tasks.add(
                0,
                SessionTask3Complete(
                    indicator = TaskBar4IndicatorInvisible(),
                    sessionId = sessionEntity.id,
                    orbId = sessionEntity.orbId,
                    pathId = sessionEntity.pathId,
                    orbColor = Color.parse(orb?.fallbackColor, DefaultColorTokens.DefaultOrbColor),
                    pathColor = Color.parse(path?.entity?.baseColor, DefaultColorTokens.DefaultPathColor),
                    dueReviewCount = sessionEntity.dueReviews.size,
                    origin = sessionEntity.origin,
                    contentType = sessionEntity.contentType,
                    isLastPage = tasks.isEmpty(),
                    action = sessionEndAction,
                ),
            )

            // toList gives the group its own list of the screens. The SUMMARY group carries no
            // color.
            groups.add(
                SessionTask3Group(
                    type = SessionTask3GroupType.SUMMARY,
                    behaviour = SessionTaskGroupBehavior.INVISIBLE,
                    null,
                    tasks = tasks.toList(),
                ),
            )
        }
    }



  // Every task is inserted at the front, so the last one added ends up first.
  private suspend fun addExp20(tasks: MutableList<SessionTask3>) {
    // The stamp count plus one selects the day, 1 to 7; any other value adds nothing. The count is
    // read again here rather than passed in.
    val completedDaysBeforeToday = accountDatabase.activity().getStampCount()
    // In each branch the NextUnlocks or JourneyEnd screen is inserted first, so after the front
    // insertions it follows that day's unlock screens. The unlock screens themselves appear in
    // reverse of code order. Example: day 1 yields kb, profile, avatar 1, then next unlocks.
    when (completedDaysBeforeToday + 1) {
      1 -> {
        // nextUnlockDay is the following day. With 0 stamps this is day 1, and the next unlock is
        // day 2.
        val nextUnlockDay = completedDaysBeforeToday + 2
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            1,
            R.drawable.img_exp_20_reward_avatar_1,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            1,
            R.drawable.img_exp_20_reward_profile,
            R.string.exp_20_reward_title_profile,
            R.string.exp_20_reward_text_profile,
            tasks.isEmpty(),
          ),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            1,
            R.drawable.img_exp_20_reward_kb,
            R.string.exp_20_reward_title_kb,
            R.string.exp_20_reward_text_kb,
            tasks.isEmpty(),
          ),
        )
      }
      // Day 2 unlocks avatar 2 and smart, shown as smart then avatar 2.
      2 -> {
        val nextUnlockDay = completedDaysBeforeToday + 2
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            2,
            R.drawable.img_exp_20_reward_avatar_2,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            2,
            R.drawable.img_exp_20_reward_smart,
            R.string.exp_20_reward_title_smart,
            R.string.exp_20_reward_text_smart,
            tasks.isEmpty(),
          ),
        )
      }
      // Days 3, 4 and 6 each unlock a single reward: challenge, avatar 3 and avatar 5
      // respectively.
      3 -> {
        val nextUnlockDay = completedDaysBeforeToday + 2
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            3,
            R.drawable.img_exp_20_reward_challenge,
            R.string.exp_20_reward_title_challenge,
            R.string.exp_20_reward_text_challenge,
            tasks.isEmpty(),
          ),
        )
      }
      4 -> {
        val nextUnlockDay = completedDaysBeforeToday + 2
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            4,
            R.drawable.img_exp_20_reward_avatar_3,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
      }
      // Day 5 shows audio then avatar 4.
      5 -> {
        val nextUnlockDay = completedDaysBeforeToday + 2
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            5,
            R.drawable.img_exp_20_reward_avatar_4,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            5,
            R.drawable.img_exp_20_reward_audio,
            R.string.exp_20_reward_title_audio,
            R.string.exp_20_reward_text_audio,
            tasks.isEmpty(),
          ),
        )
      }
      6 -> {
        val nextUnlockDay = completedDaysBeforeToday + 2
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            6,
            R.drawable.img_exp_20_reward_avatar_5,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
      }
      // Day 7 has no next-unlock screen. The journey end follows the leaderboard and avatar 6
      // unlocks.
      7 -> {
        tasks.add(0, SessionTask3Exp20JourneyEnd(TaskBar4IndicatorInvisible(), tasks.isEmpty()))
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            7,
            R.drawable.img_exp_20_reward_avatar_6,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            7,
            R.drawable.img_exp_20_reward_leaderboard,
            R.string.exp_20_reward_title_leaderboard,
            R.string.exp_20_reward_text_leaderboard,
            tasks.isEmpty(),
          ),
        )
      }
    }
  }

  /**
   * Picks one follow-up action for the Complete screen.
   */
  private suspend fun determineSessionEndAction() = withContext(Dispatchers.IO) {
    val account = accountDatabase.accountDao().getAccount()
    val device = accountDatabase.deviceDao().getDevice()

    // Whole days since joining, measured by the clock. The value is -1 when there is no account or
    // join date, which keeps RATE_APP from being chosen.
    val appInstallationDays: Long = if (account?.joined != null) {
      // The Duration round trip returns the same whole-day count.
      ChronoUnit.DAYS.between(account.joined, clock.instant())
        .toDuration(DurationUnit.DAYS)
        .inWholeDays
    } else {
      -1L
    }

    // The null checks below treat a missing overall rating as not yet rated.
    val appUsageRating =
      accountDatabase.generalRating().get(GeneralRatingType.APP_OVERALL)

    // The branches are tried in order and the first match wins. RATE_PLAYSTORE needs an overall
    // rating of exactly 5 and no device opt-out.
    when {
      // An account without an email gets SET_EMAIL ahead of every other action.
      account != null && account.email == null ->
        SessionTaskAction.SET_EMAIL

      // Offered once the reminder has been shown, while notifications are off
      // or the account has the practice reminder disabled.
      preferenceProvider.practiceReminderShown.value && (
        !preferenceProvider.areNotificationsEnabled() ||
          account?.practiceReminderNotification == false
        ) &&
        device?.hideActivatePracticeReminderAction != true ->
        SessionTaskAction.ENABLE_PRACTICE_REMINDER

      // Needs at least seven days since joining (seven qualifies, six does not), no overall rating
      // yet, and no device opt-out.
      appInstallationDays > 6 && appUsageRating == null &&
        device?.ignoreAppRatingAction != true ->
        SessionTaskAction.RATE_APP

      (appUsageRating != null) && (appUsageRating.rating == 5) &&
        device?.ignoreStoreRatingAction != true ->
        SessionTaskAction.RATE_PLAYSTORE

      else ->
        SessionTaskAction.NONE
    }
  }

  /**
   * Moves collapsedReviewTasks onto the IO dispatcher. It receives only reviews not completed in
   * this session.
   */
  private suspend fun createCollapsedReviewTasks(
    reviews: List<DueReviewInfo>,
  ): List<SessionTask3CollapsedReview> = withContext(Dispatchers.IO) {
    collapsedReviewTasks(reviews)
  }


    // Private suspend helpers that build the intro, video, markdown page, how-why and summary
    // session tasks from their content entities; each returns null when the entity is missing.
    private suspend fun createIntroTask(
        contentItemId: UUID,
        pathColor: Color,
        orbContentItemId: UUID,
        orbContentItemVersion: Int,
        tileEntity: TileEntity?,
        pathEntity: PathwayEntity?,
    ): SessionTask3IntroPage? = withContext(Dispatchers.IO) {
        // The intro task uses a ring indicator in the path color and carries the orb ids and the
        // optional tile ids.
        val entity = contentDatabase.introPageDao().get(contentId = contentItemId)
        return@withContext if (entity == null) {
            null
        } else {
            val taskBarIndicator = TaskBar4IndicatorRing(
                color = pathColor
            )

            SessionTask3IntroPage(
                indicator = taskBarIndicator,
                pathColor = pathColor,
                contentItemId = entity.contentItemId,
                contentItemVersion = entity.contentItemVersion,
                orbContentItemId = orbContentItemId,
                orbContentItemVersion = orbContentItemVersion,
                tileContentItemId = tileEntity?.contentItemId,
                tileContentItemVersion = tileEntity?.contentItemVersion,
            )
        }
    }

    /**
     * pathColor goes to the page and indicatorColor to its solid-circle indicator, and each caller
     * supplies both.
     */
    private suspend fun createVideoTask(
        contentItemId: UUID,
        pathColor: Color,
        indicatorColor: Color,
        pathEntity: PathwayEntity?,
    ): SessionTask3VideoPage? = withContext(Dispatchers.IO) {
        val entity = contentDatabase.videoPageDao().get(contentId = contentItemId)
        return@withContext if (entity == null) {
            null
        } else {
            SessionTask3VideoPage(
                indicator = TaskBar4IndicatorSolidCircle(
                    color = indicatorColor
                ),
                pathColor = pathColor,
                contentItemId = entity.contentItemId,
                contentItemVersion = entity.contentItemVersion,
            )
        }
    }

    /**
     * pageIndex and pages come from the caller's combined list of videos and markdown pages.
     * Unlike the other helpers, pathEntity is required here, and its id and version are set on the
     * task.
     */
    private suspend fun createMarkdownPageTask(
        contentItemId: UUID,
        pathColor: Color,
        tileEntity: TileEntity?,
        orbEntity: OrbEntity,
        pageIndex: Int,
        pages: Int,
        pathEntity: PathwayEntity,
    ): SessionTask3MarkdownPage? = withContext(Dispatchers.IO) {
        val entity = contentDatabase.markdownPageDao().get(contentId = contentItemId)
        return@withContext if (entity == null) {
            null
        } else {
            SessionTask3MarkdownPage(
                indicator = TaskBar4IndicatorSolidCircle(
                    color = pathColor
                ),
                pathColor = pathColor,
                contentItemId = entity.contentItemId,
                contentItemVersion = entity.contentItemVersion,
                pathContentItemId = pathEntity.contentItemId,
                pathContentItemVersion = pathEntity.contentItemVersion,
                orbContentItemId = orbEntity.contentItemId,
                orbContentItemVersion = orbEntity.contentItemVersion,
                tileContentItemId = tileEntity?.contentItemId,
                tileContentItemVersion = tileEntity?.contentItemVersion,
                pageIndex = pageIndex,
                pages = pages
            )
        }
    }

    /**
     * Reads the notification setting at build time. The task is marked completed when its id is in
     * completedIds. orbId and pathEntity may be null, as for how-why results without an orb parent
     * or pathway.
     */
    private suspend fun createHowWhyTask(
        contentItemId: UUID,
        orbId: UUID?,
        pathColor: Color,
        pathEntity: PathwayEntity?,
    ): SessionTask3HowWhy? = withContext(Dispatchers.IO) {
        val entity = contentDatabase.howWhyDao().get(contentId = contentItemId)
        return@withContext if (entity == null) {
            null
        } else {
            SessionTask3HowWhy(
                indicator = TaskBar4IndicatorPencil(
                    color = pathColor,
                    fillColor = Color.White
                ),
                pathColor = pathColor,
                contentItemId = entity.contentItemId,
                contentItemVersion = entity.contentItemVersion,
                pathId = pathEntity?.contentItemId,
                orbId = orbId,
                notificationsEnabled = preferenceProvider.areNotificationsEnabled(),
                completedInSession = sessionEntity.completedIds.contains(element = entity.contentItemId),
            )
        }
    }

    /**
     * Same shape as the intro task, with a ring indicator, for the orb's summary page.
     */
    private suspend fun createSummaryTask(
        contentItemId: UUID,
        pathColor: Color,
        orbContentItemId: UUID,
        orbContentItemVersion: Int,
        tileEntity: TileEntity?,
        pathEntity: PathwayEntity?,
    ): SessionTask3SummaryPage? = withContext(Dispatchers.IO) {
        val entity = contentDatabase.summaryPageDao().get(contentId = contentItemId)
        return@withContext if (entity == null) {
            null
        } else {
            SessionTask3SummaryPage(
                indicator = TaskBar4IndicatorRing(
                    color = pathColor
                ),
                pathColor = pathColor,
                contentItemId = entity.contentItemId,
                contentItemVersion = entity.contentItemVersion,
                orbContentItemId = orbContentItemId,
                orbContentItemVersion = orbContentItemVersion,
                tileContentItemId = tileEntity?.contentItemId,
                tileContentItemVersion = tileEntity?.contentItemVersion,
            )
        }
    }


    /**
     * Looks up the first orb that holds a review. Due reviews use it for their color when the
     * session stored no orb for them.
     */
    suspend fun getOrbForReview(reviewId: UUID): OrbEntity? = withContext(Dispatchers.IO) {
        contentDatabase.multiReviewDao().getFirstOrb(reviewId)
    }


    private suspend fun getPathEntity(contentItemId: UUID): PathwayEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.pathwayDao().get(contentItemId)
        }
    }

    /**
     * Always resolves the tile through the orb's first path, so both orb builders ignore the
     * session's pathId when picking the tile.
     */
    private suspend fun getTileEntityForOrb(orbId: UUID): TileEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.tileDao().getTileForOrbInFirstPath(orbId)
        }
    }

    /**
     * Fallback path for the orb builders when the session has no pathId or its path row is
     * missing.
     */
    private suspend fun getPathEntityForOrb(orbId: UUID): PathwayEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.pathwayDao().getPathForOrb(orbId)
        }
    }


    /**
     * Id-based overload: it returns null when no review row exists and otherwise delegates. Its
     * argument order is orb then path, while the entity overload takes path then orb, so
     * positional calls must match the overload they resolve to.
     */
    private suspend fun createReviewTask(
        contentItemId: UUID,
        orbId: UUID?,
        pathId: UUID?,
        pathColor: Color,
        newReview: Boolean,
    ): SessionTask3Review? = withContext(Dispatchers.IO) {

        val reviewEntity = contentDatabase.multiReviewDao().get(contentItemId)

        reviewEntity?.let {
            createReviewTask(
                reviewEntity = reviewEntity,
                orbId = orbId,
                pathId = pathId,
                pathColor = pathColor,
                newReview = newReview,
            )
        }
    }

    // Returns null when no review data is cached for the entity's content item.
    private suspend fun createReviewTask(
        reviewEntity: MultiReviewEntity,
        pathId: UUID?,
        orbId: UUID?,
        pathColor: Color,
        newReview: Boolean,
    ): SessionTask3Review? = withContext(Dispatchers.IO) {

        // Reads the review's data from the local cache for the entity's exact id and version. A
        // miss makes the elvis below return null for the whole call.
        val dataContentItem: MultiReviewDataContentItem? =
            localContentCache.getDataDto(
                reviewEntity.contentItemId,
                reviewEntity.contentItemVersion,
                ContentItemType.REVIEW
            )
        // type comes from SessionTask3Review.selectType, using the cached data and the entity.
        // totalAnswers adds the stored correct and incorrect counts, so 4 and 2 give 6.
        SessionTask3Review(
            indicator = TaskBar4IndicatorSimpleShield(
                color = pathColor
            ),
            pathColor = pathColor,
            contentItemId = reviewEntity.contentItemId,
            contentItemVersion = reviewEntity.contentItemVersion,
            type = (dataContentItem as MultiReviewDataContentItem?)?.let { dataContentItem ->
                SessionTask3Review.selectType(
                    dataContentItem,
                    reviewEntity
                )
            } ?: return@withContext null,
            orbId = orbId,
            pathId = pathId,
            exp31NewReview = newReview,
            completedInSession = sessionEntity.completedIds.contains(reviewEntity.contentItemId),
            totalAnswers = reviewEntity.totalCorrectCount + reviewEntity.totalIncorrectCount,
        )
    }

    /**
     * Pairs a pathway row with its cached data for the same version. The result is null when
     * either is absent, and userRating is always null here.
     */
    private suspend fun getPathData(contentItemId: UUID): PathWithData? = withContext(Dispatchers.IO) {
        contentDatabase.pathwayDao().get(contentItemId)?.let { path ->
            (localContentCache.getDataDto(
                id = path.contentItemId,
                version = path.contentItemVersion,
                type = ContentItemType.PATHWAY
            ) as PathwayDataContentDto?)?.let { data ->
                PathWithData(
                    entity = path,
                    data = data,
                    userRating = null,
                )
            }
        }
    }


}
