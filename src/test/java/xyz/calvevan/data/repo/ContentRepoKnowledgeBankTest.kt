/*
 * Tests ContentRepo.rebuildKnowledgeBank. The rebuild follows relationship rows from pathway to
 * tile to orb to review and writes summary fields onto orb and pathway rows. The test builds that
 * graph directly in the in-memory content database, timing each review in days from the fixed
 * clock. It runs the rebuild once and then reads the per-orb review statistics and the per-pathway
 * due-date percentiles.
 */
package xyz.calvevan.data.repo

import android.app.Application
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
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
import xyz.calvevan.data.cache.LocalContentCacheKtor
import xyz.calvevan.data.entity.content.ContentItemRelationshipEntity
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.util.analytics.EmptyAnalytics

/** The knowledge bank: each finished orb's review spread, and each pathway's spread of its orbs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRepoKnowledgeBankTest : RepoTestBase() {
    private val db = contentDb
    /**
     * The cache is given the same database and clock as the repo, so both see the rows the test
     * inserts and the same `now`.
     */
    private val repo = EmptyAnalytics(false, ThemeMode.DARK, false).let { analytics ->
        ContentRepo(api, db, LocalContentCacheKtor(context, ApiConfig().provideObjectMapper(), db, api, CoroutineScope(Dispatchers.IO), analytics, clock), clock, analytics)
    }
    /**
     * Gives an instant n days from the fixed `now`; negative n is in the past.
     */
    private fun days(n: Long) = now.plus(Duration.ofDays(n))
    /**
     * Builds a relationship row with position 0 and the optional fields left null; only the parent
     * and child ids and types matter here.
     */
    private fun link(parent: UUID, parentType: ContentItemType, child: UUID, childType: ContentItemType) =
        ContentItemRelationshipEntity(parent, parentType, child, childType, 0, null, null, null)
    /**
     * Inserts a review timed by day offsets, links it to the orb as a REVIEW child, and returns
     * its id. It blocks because the helper is not a suspend function.
     */
    private fun review(orb: UUID, last: Long, next: Long, suspended: Boolean = false) = UUID.randomUUID().also {
        runBlocking { db.multiReviewDao().insertAll(listOf(MultiReviewEntity(it, 1, lastReview = days(last), nextReview = days(next),
            suspended = suspended, lastReviewType = ReviewType.CLOZE, lastChange = now))) }
        runBlocking { db.itemRelationshipDao().insertAll(listOf(link(orb, ContentItemType.ORB, it, ContentItemType.REVIEW))) }
    }

    @Test
    fun rebuildSummarisesActiveReviewsPerOrbAndOrbsPerPathway() = runBlocking(Dispatchers.IO) {
        val path = UUID.randomUUID(); val tile = UUID.randomUUID(); val first = UUID.randomUUID(); val second = UUID.randomUUID()
        db.pathwayDao().upsert(PathwayEntity(path, 1, null, baseColor = "#222222", title = "Rivers", editorsChoice = false,
            featureImageCached = false, progress = 1f, progressExcludingSuspended = 1f, lastChange = now))
        // Both orbs are stored with full progress; the test expects the first to come out with
        // `completed` set to `now`.
        for (orb in listOf(first, second)) db.orbDao().upsert(OrbEntity(orb, 1, progress = 1f, progressExcludingSuspended = 1f, lastChange = now))
        db.itemRelationshipDao().insertAll(listOf(link(path, ContentItemType.PATHWAY, tile, ContentItemType.TILE),
            link(tile, ContentItemType.TILE, first, ContentItemType.ORB), link(tile, ContentItemType.TILE, second, ContentItemType.ORB)))
        // First orb: two active reviews, due in 1 and 5 days. Second orb: one review due in 10
        // days, plus a suspended one that the counts leave out.
        review(first, -2, 1); review(first, -1, 5); review(second, -10, 10); review(second, -1, 0, suspended = true)

        repo.rebuildKnowledgeBank()

        val orb = db.orbDao().get(first)!!
        // Traced for the first orb: 2 active reviews; earliest due is day 1; the median of {1, 5}
        // is taken as day 5; the spacing is next minus last, 1 − (−2) = 3 versus 5 − (−1) = 6, so
        // the minimum is 3 days.
        assertEquals(listOf(2, days(1), days(5), Duration.ofDays(3), now), listOf(orb.activeReviewsCount, orb.nextReviewMin, orb.nextReviewMedian, orb.spacingMin, orb.completed))
        // Only the unsuspended review counts for the second orb, giving a count of 1 and an
        // earliest due date of day 10.
        assertEquals(listOf(1, days(10)), db.orbDao().get(second)!!.let { listOf(it.activeReviewsCount, it.nextReviewMin) })
        // Orbs next due in 1 and 10 days: the 10th percentile is the first, the median the second, the log average 10^0.5 days.
        val today = LocalDate.ofInstant(now, ZoneId.systemDefault())
        // The pathway's fields are dates in the system zone, so the expected values are days added
        // to today.
        val pathway = db.pathwayDao().get(path)!!
        // The log average of about 3.16 days lands on the third day once it is held as a date.
        assertEquals(listOf(today.plusDays(1), today.plusDays(10), today.plusDays(3)),
            listOf(pathway.nextReview10Percentile, pathway.nextReviewMedian, pathway.nextReviewLogAverage))
    }
}
