/*
 * Builds the older session engine and its repositories over OldData's database and clock, then
 * seeds one path with one tile. It checks how Maya2Engine.createSessionForTile picks new sections
 * and due reviews, and how SessionHelper.buildTasks turns the resulting session into an ordered
 * task bar. The same helper instance is passed to the engine and used by the tests, so both work
 * over the same repositories. content() must run before a session is created; the second test then
 * overwrites its stats so that nothing is left to learn or review.
 */
package xyz.calvevan.engine

import android.app.Application
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.dto.MediaType
import xyz.calvevan.dto.PathwayType
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.engine.session.TaskBarItem
import xyz.calvevan.engine.session.TextContentCardItem
import xyz.calvevan.repo.ItemRepository
import xyz.calvevan.repo.MapRepository
import xyz.calvevan.repo.OldData
import xyz.calvevan.repo.PrePostTestRepository
import xyz.calvevan.repo.RatingRepository
import xyz.calvevan.repo.ReviewRepository
import xyz.calvevan.repo.SectionRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.MapTileEntity
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.PathwayEntity
import xyz.calvevan.repo.model.ReviewEntity
import xyz.calvevan.repo.model.ReviewSource
import xyz.calvevan.repo.model.ReviewStatsEntity
import xyz.calvevan.repo.model.SectionEntity
import xyz.calvevan.repo.model.SectionReviews
import xyz.calvevan.repo.model.SectionStatsEntity
import xyz.calvevan.repo.model.TileEntity
import xyz.calvevan.ui.learn.v3.BlockedReason
import xyz.calvevan.util.Abel1CardLevelModifier
import xyz.calvevan.util.EmptyAnalytics
import xyz.calvevan.util.StandardReviewEvolver
import xyz.calvevan.util.SuperMemo2

/** The older engine's tile sessions (Maya2Engine) and the task list SessionHelper builds from them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionBuildingTest {
    private val now = java.time.Instant.parse("2024-03-01T10:00:00Z")
    /**
     * Every repository below takes its database, clock and other collaborators from this fixture.
     */
    private val data = OldData(now)
    private val db = data.db
    private val path = UUID.randomUUID()
    private val tile = UUID.randomUUID()
    private val read = UUID.randomUUID()
    /**
     * Three unread sections, paired by index with the three new reviews below.
     */
    private val sections = List(3) { UUID.randomUUID() }
    private val newReviews = List(3) { UUID.randomUUID() }
    /**
     * The review belonging to the section that is already read; content() makes it overdue.
     */
    private val due = UUID.randomUUID()

    private val helper = SessionHelper(
        data.streaks, ItemRepository(data.api, db.items(), data.clock, EmptyAnalytics()), data.paths, data.tiles,
        UserRepository(data.api, db.userProfile(), db, db.dtoCache(), data.mapper, data.clock, data.workManager),
        RatingRepository(data.api, db.dtoCache()), data.prefs,
        PrePostTestRepository(db.prePostTest(), db.path2(), db.reviewDao2(), data.clock), data.clock,
    )
    /**
     * ReviewRepository is given two separate SuperMemo2 instances, both on the same clock.
     */
    private val engine = Maya2Engine(
        helper,
        ReviewRepository(db.reviewDao2(), StandardReviewEvolver(data.clock, SuperMemo2(data.clock)), data.clock,
            Abel1CardLevelModifier(data.clock), SuperMemo2(data.clock), data.context),
        data.paths,
        SectionRepository(db.section2(), db.reviewDao2(), db.combinationFact(), data.facts, data.clock),
        MapRepository(db.mapDao(), data.clock), data.clock,
    )

    /**
     * The order argument is the section's place in the tile: `read` takes 0 and the unread
     * sections take 1 to 3.
     */
    private fun section(id: UUID, order: Int) =
        SectionEntity(id, tile, "S$order", order, textContent = "text", mediaId = UUID.randomUUID(), mediaType = MediaType.IMAGE)

    /**
     * Inserts an active-recall review and links it to the tile and to its section through
     * SectionReviews.
     */
    private fun review(id: UUID, section: UUID) = runBlocking {
        db.reviewDao2().insert(ReviewEntity(id, ReviewType.ACTIVE_RECALL, ReviewSource.PATH, contentDepth = ContentDepth.STANDARD))
        db.reviewDao2().insertAllSectionReviews(listOf(SectionReviews(id, tile, section)))
    }

    /** A path with one tile: a section already read whose review is due, and three unread sections with one new review each. */
    private fun content() = runBlocking {
        db.path2().insert(PathwayEntity(path, "Path", "P", "", UUID.randomUUID(), UUID.randomUUID(), null, "#336699", 1,
            PathwayType.STANDARD, null, null, 1, null, OfflineState.OFFLINE, enrolled = true, lastUserChange = now))
        db.tile2().insert(TileEntity(tile, "Tile", "", atomsCount = 4))
        db.mapDao().upsert(MapTileEntity(null, path, tile, 0, 0, 0, "#336699", "Tile", false, true, null, null, null))
        db.section2().insert(section(read, 0))
        // A stats row is what makes this section count as already read.
        db.section2().insert(SectionStatsEntity(read, tile, 1, 1000, now.toEpochMilli(), now, now, ContentDepth.STANDARD))
        review(due, read)
        // Repetition 1, with its next review two days before `now`, so this review is overdue.
        db.reviewDao2().upsert(ReviewStatsEntity(due, repetitionNumber = 1, nextReview = now.minus(Duration.ofDays(2)), lastChange = now))
        // The unread sections get orders 1 to 3, and their reviews have no stats row, so they are
        // new.
        sections.forEachIndexed { i, id -> db.section2().insert(section(id, i + 1)); review(newReviews[i], id) }
    }

    /**
     * Turns tasks into strings so that a mixed list can be checked with one assertion; any other
     * kind of item becomes its class's simple name, such as "LearningSessionComplete".
     */
    private fun ids(tasks: List<TaskBarItem>) = tasks.map {
        when (it) {
            is TextContentCardItem -> it.section.id.toString()
            is ReviewCardItem -> it.reviewData.id.toString()
            else -> it::class.simpleName
        }
    }

    @Test
    fun aTileSessionTakesTheFirstUnreadSectionsEachFollowedByItsReviewsThenTheDueOnes() = runBlocking {
        content()
        val session = engine.createSessionForTile(tile, SessionConfig.FirstSession)

        // Of three unread sections, only the first two make it into a first session; the third is
        // left out.
        assertEquals(sections.take(2), session.newSections.map { it.id })
        assertEquals(
            listOf(sections[0], newReviews[0], sections[1], newReviews[1], due).map { it.toString() } + "LearningSessionComplete",
            ids(helper.buildTasks(session, audioMode = false)),
        )
        // In audio mode the reviews are dropped, leaving the two sections and an audio-complete
        // card.
        assertEquals(
            sections.take(2).map { it.toString() } + "AudioCompleteCardItem",
            ids(helper.buildTasks(session, audioMode = true)),
        )
    }

    @Test
    fun aTileWithNothingUnreadOrDueIsBlockedForWantOfContent() = runBlocking {
        content()
        // Every section now has a stats row, so none of them is unread.
        sections.forEach { db.section2().insert(SectionStatsEntity(it, tile, 1, 1000, now.toEpochMilli(), now, now, ContentDepth.STANDARD)) }
        (newReviews + due).forEach {
            // All reviews now sit at repetition 2, due three days from `now`, so none is due.
            db.reviewDao2().upsert(ReviewStatsEntity(it, repetitionNumber = 2, nextReview = now.plus(Duration.ofDays(3)), lastChange = now))
        }

        val session = engine.createSessionForTile(tile, SessionConfig.StandardSession)

        assertEquals(BlockedReason.NO_CONTENT, session.noContentReason)
        assertEquals(emptyList<UUID>(), session.newSections.map { it.id })
    }
}
