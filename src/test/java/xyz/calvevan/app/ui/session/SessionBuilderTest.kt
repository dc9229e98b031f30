/*
 * Stores a path with one tile and one orb, linked to one page of every kind with an order each. It
 * then asks SessionBuilder for the task groups of sessions made by SessionEntity.createNewSession.
 * The orb test checks the order of the orb group's tasks, where the markdown pages sit and how
 * they are counted, and that a complete orb yields no orb group. The review test checks which due
 * reviews the repeat group keeps and which review types they get. The end test checks the summary
 * group's tasks and which of them counts as the last page.
 */
package xyz.calvevan.app.ui.session

import android.app.Application
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.app.config.ApiConfig
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.components.session.SessionTask3
import xyz.calvevan.components.session.SessionTask3Complete
import xyz.calvevan.components.session.SessionTask3Group
import xyz.calvevan.components.session.SessionTask3GroupType
import xyz.calvevan.components.session.SessionTask3MarkdownPage
import xyz.calvevan.components.session.SessionTask3Review
import xyz.calvevan.components.session.SessionTaskGroupBehavior
import xyz.calvevan.data.cache.LocalContentCacheKtor
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.data.entity.content.ContentItemRelationshipEntity
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.data.entity.content.IntroPageEntity
import xyz.calvevan.data.entity.content.MarkdownPageEntity
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.SummaryPageEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.data.entity.content.VideoPageEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.RepoTestBase
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.ContentItemType.HOW_WHY
import xyz.calvevan.dto2.content.ContentItemType.INTRO_PAGE
import xyz.calvevan.dto2.content.ContentItemType.MARKDOWN_PAGE
import xyz.calvevan.dto2.content.ContentItemType.ORB
import xyz.calvevan.dto2.content.ContentItemType.REVIEW
import xyz.calvevan.dto2.content.ContentItemType.SUMMARY_PAGE
import xyz.calvevan.dto2.content.ContentItemType.VIDEO
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.data.PathwayShape
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.util.analytics.EmptyAnalytics

/** The groups SessionBuilder makes of a session: the orb's tasks, the due reviews, the session end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionBuilderTest : RepoTestBase() {
    /**
     * Shared by the setup and SessionBuilder, so the data cached for the path and the reviews is
     * what the builder reads.
     */
    private val cache = LocalContentCacheKtor(context, ApiConfig().provideObjectMapper(), contentDb, api,
        CoroutineScope(Dispatchers.IO), EmptyAnalytics(false, ThemeMode.DARK, false), clock)
    private val path = UUID.randomUUID(); private val tile = UUID.randomUUID(); private val orb = UUID.randomUUID()
    private val intro = UUID.randomUUID(); private val page1 = UUID.randomUUID(); private val video = UUID.randomUUID()
    private val page2 = UUID.randomUUID(); private val orbReview = UUID.randomUUID()
    private val howWhy = UUID.randomUUID(); private val summary = UUID.randomUUID()

    /**
     * order is the child's stored position under its parent; the orb's children are stored in an
     * order different from the one the built group uses.
     */
    private fun link(parent: UUID, parentType: ContentItemType, child: UUID, childType: ContentItemType, order: Int) =
        ContentItemRelationshipEntity(parent, parentType, child, childType, order, null, null, null)

    /**
     * Each review is a database row plus cached data; the default data has only a cloze question,
     * and the row's last review type is CLOZE.
     */
    private suspend fun review(id: UUID, data: MultiReviewDataContentItem = MultiReviewDataContentItem(clozeQuestion = listOf("q"))) {
        contentDb.multiReviewDao().insertAll(listOf(MultiReviewEntity(id, 1, lastReviewType = ReviewType.CLOZE, lastChange = now)))
        cache.cacheDataDto(id, data)
    }

    private suspend fun givenAnOrbOfEveryKindOfPage() {
        contentDb.pathwayDao().upsert(PathwayEntity(path, 1, null, baseColor = "#224466", title = "Rivers", editorsChoice = false,
            featureImageCached = false, lastChange = now))
        cache.cacheDataDto(path, PathwayDataContentDto(title = "Rivers", tagline = "", description = "",
            featureImageSquare = UUID.randomUUID(), baseColor = "#224466", emoji = "", shapePreference = PathwayShape.ANCHORED))
        contentDb.tileDao().upsert(TileEntity(tile, 1, lastChange = now))
        contentDb.orbDao().upsert(OrbEntity(orb, 1, lastChange = now))
        contentDb.introPageDao().upsert(IntroPageEntity(intro, 1, lastChange = now))
        contentDb.markdownPageDao().insertAll(listOf(MarkdownPageEntity(page1, 1, lastChange = now), MarkdownPageEntity(page2, 1, lastChange = now)))
        contentDb.videoPageDao().upsert(VideoPageEntity(video, 1, lastChange = now))
        contentDb.howWhyDao().upsert(HowWhyEntity(howWhy, 1, lastChange = now, suspended = false, gradingError = false))
        contentDb.summaryPageDao().upsert(SummaryPageEntity(summary, 1, lastChange = now))
        review(orbReview)
        // Stored orders run from summary 0 to intro 6. In the built group the pages and the video
        // keep their stored order among themselves (3, 4, 5), while the intro, the review, the
        // how-why and the summary are placed by kind.
        contentDb.itemRelationshipDao().insertAll(listOf(
            link(path, ContentItemType.PATHWAY, tile, ContentItemType.TILE, 0), link(tile, ContentItemType.TILE, orb, ORB, 0),
            link(orb, ORB, summary, SUMMARY_PAGE, 0), link(orb, ORB, howWhy, HOW_WHY, 1), link(orb, ORB, orbReview, REVIEW, 2),
            link(orb, ORB, page1, MARKDOWN_PAGE, 3), link(orb, ORB, video, VIDEO, 4), link(orb, ORB, page2, MARKDOWN_PAGE, 5),
            link(orb, ORB, intro, INTRO_PAGE, 6)))
    }

    /**
     * A session for today on the path: every due review gets the path as its source and null in
     * the three other per-review lists, so all the lists have the review list's length.
     */
    private fun session(stampStart: Boolean, dueReviews: List<UUID> = emptyList(), orbId: UUID? = orb) =
        SessionEntity.createNewSession(LocalDate.now(clock), null, stampStart, SessionOrigin.PATH, SessionContentType.MIX, now,
            path, orbId, dueReviews, dueReviews.map { path }, dueReviews.map { null }, dueReviews.map { null }, dueReviews.map { null })

    /**
     * A new SessionBuilder is made on each call, over the shared databases and cache; buildSession
     * returns the groups in session order.
     */
    private suspend fun build(session: SessionEntity): List<SessionTask3Group> = SessionBuilder(session, contentDb, accountDb,
        AccountRepo(api, accountDb, NotificationManager(accountDb, clock), files, workManager, clock), cache,
        PreferenceProvider(context), clock).buildSession()

    /**
     * Reviews are named by their content id and every other task by its class's simple name, so
     * one list can mix UUIDs and strings.
     */
    private fun List<SessionTask3>.ids() = map { (it as? SessionTask3Review)?.contentItemId ?: it::class.simpleName }

    @Test
    fun theOrbGroupRunsIntroThenPagesAndVideosThenOrbReviewsHowWhyAndSummary() = runBlocking(Dispatchers.IO) {
        givenAnOrbOfEveryKindOfPage()
        // With an open orb, the orb's group is the first one built.
        val orbGroup = build(session(stampStart = true)).first()
        assertEquals(SessionTask3GroupType.ORB, orbGroup.type)
        assertEquals(listOf("SessionTask3IntroPage", "SessionTask3MarkdownPage", "SessionTask3VideoPage",
            "SessionTask3MarkdownPage", orbReview, "SessionTask3HowWhy", "SessionTask3SummaryPage"), orbGroup.tasks.ids())
        // A page's place and the count take videos in: the second page is page 2 of 3.
        val pages = orbGroup.tasks.filterIsInstance<SessionTask3MarkdownPage>()
        // pageIndex counts the video too: page1 is 0, the video is 1 and page2 is 2, and pages is
        // 3 for both markdown pages.
        assertEquals(listOf(page1 to 0, page2 to 2), pages.map { it.contentItemId to it.pageIndex })
        assertEquals(listOf(3, 3), pages.map { it.pages })
        assertEquals(path, pages.first().pathContentItemId)
        // A finished orb adds no group: the due reviews and the end come first.
        assertEquals(SessionTask3GroupType.REPEAT, build(session(stampStart = true).copy(orbComplete = true)).first().type)
    }

    @Test
    fun dueReviewsSkipWhatTheSessionCompletedAndKeepAtMostThreeActiveRecallPlus() = runBlocking(Dispatchers.IO) {
        givenAnOrbOfEveryKindOfPage()
        // Five active-recall-plus reviews, plus the orb review that the session has already
        // completed.
        val plus = List(5) { UUID.randomUUID() }
        plus.forEach { review(it, MultiReviewDataContentItem(activeRecallQuestion = listOf("q"), activeRecallPlusTopic = "t")) }
        // orbId is null, so no orb group is built, only the reviews and the end.
        val groups = build(session(stampStart = true, dueReviews = plus + orbReview, orbId = null).copy(completedIds = listOf(orbReview)))
        val repeat = groups.single { it.type == SessionTask3GroupType.REPEAT }
        assertEquals(SessionTaskGroupBehavior.SHRINK, repeat.behaviour)
        val reviews = repeat.tasks.filterIsInstance<SessionTask3Review>()
        // The completed orb review is dropped, and the five others keep their due order.
        assertEquals(plus, reviews.map { it.contentItemId })
        // Of the five, three are asked as active recall plus and two as plain active recall.
        assertEquals(listOf(3, 2), listOf(ReviewType.ACTIVE_RECALL_PLUS, ReviewType.ACTIVE_RECALL).map { t -> reviews.count { it.type == t } })
    }

    @Test
    fun theEndOpensWithSessionCompleteAndEndsWithThePathCompleteAsTheLastPage() = runBlocking(Dispatchers.IO) {
        givenAnOrbOfEveryKindOfPage()
        // The end group is the last one built.
        val end = build(session(stampStart = false)).last()
        assertEquals(listOf(SessionTask3GroupType.SUMMARY, SessionTaskGroupBehavior.INVISIBLE), listOf(end.type, end.behaviour))
        // The only orb of the only tile done: the tile, then the path's unlocked features and its completion come last.
        assertEquals(listOf("SessionTask3Complete", "SessionTask3StampEarned", "SessionTask3TileComplete",
            "SessionTask3UnlockedPathwayFeatures", "SessionTask3PathComplete"), end.tasks.ids())
        // Read by reflection because the end tasks are of different classes; a task without a
        // public isLastPage getter makes getMethod throw NoSuchMethodException.
        val lastPage = end.tasks.map { it::class.java.getMethod("isLastPage").invoke(it) }
        // Checks the first three tasks and the last one: the first three are not last pages and
        // the path-complete task is, while the fourth task is not checked.
        assertEquals(listOf(false, false, false, true), lastPage.take(3) + lastPage.last())
        // A session begun with today's stamp and without an orb ends on the session complete page alone.
        val alone = build(session(stampStart = true, orbId = null)).last().tasks
        // The cast fails with ClassCastException if any other task appears; a single true means
        // the complete page is both the only page and the last one.
        assertEquals(listOf(true), alone.map { (it as SessionTask3Complete).isLastPage })
    }
}
