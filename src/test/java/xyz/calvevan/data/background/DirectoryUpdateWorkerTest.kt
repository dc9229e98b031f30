/*
 * Runs DirectoryUpdateWorker through WorkManager by way of standIn, then checks what it left in
 * the in-memory Room databases. Each test signs up through standIn and seeds contentDb or
 * accountDb. It then assigns standIn.worker a lambda that builds the worker from this instance's
 * api, databases, cache, clock and analytics, calls standIn.run and reads the rows back. JUnit
 * makes a new instance for each test method, so every test starts with empty databases.
 */
package xyz.calvevan.data.background

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCacheKtor
import xyz.calvevan.data.entity.account.ExperimentalFeatureEntity
import xyz.calvevan.data.entity.content.ContentDatabaseSettingsEntity
import xyz.calvevan.data.entity.content.ContentItemRelationshipEntity
import xyz.calvevan.data.entity.content.ContinentEntity
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.entity.content.UpdateStatus
import xyz.calvevan.dto2.Priority
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.standin.api.nameId
import xyz.calvevan.util.analytics.EmptyAnalytics

/** DirectoryUpdateWorker run through WorkManager against the API stand-in: records and continents. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DirectoryUpdateWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A fixed clock makes every timestamp the worker writes, and seeds such as clock.instant(),
     * the same on each run.
     */
    private val clock = Clock.fixed(Instant.parse("2025-03-01T10:00:00Z"), ZoneOffset.UTC)
    private val standIn = OnStandIn(context, clock)
    private val contentDb = Room.inMemoryDatabaseBuilder(context, ContentDatabase::class.java).build()
    private val accountDb = Room.inMemoryDatabaseBuilder(context, AccountDatabase::class.java).build()
    private val analytics = EmptyAnalytics(false, ThemeMode.SYSTEM, false)
    /**
     * The cache uses standIn's mapper and api and the same contentDb, so content it stores lands
     * in the database the assertions read.
     */
    private val contentCache = LocalContentCacheKtor(context, standIn.mapper, contentDb, standIn.api, CoroutineScope(Dispatchers.IO), analytics, clock)

    /**
     * Runs after every test so standIn does not carry over between tests.
     */
    @After
    fun stop() = standIn.stop()

    /**
     * Only the id, version and title vary; the version is what the first test uses to choose which
     * continents are fetched again.
     */
    private fun continent(id: String, version: Int, title: String) =
        ContinentEntity(nameId(id), true, "#000000", title, "", version, Priority.HIGH, null, null, null, null, null)

    @Test
    fun directoryRecordsAndNewerContinentsComeDown() = runBlocking {
        standIn.signUp()
        // Earth is stored at an older version, mind at the server's: only earth is fetched again.
        contentDb.continentDao().upsert(continent("continent.earth", 0, "old earth"))
        // The title "kept" is the marker: if mind were fetched again, its title would be replaced
        // and the last assertion would fail.
        contentDb.continentDao().upsert(continent("continent.mind", 2, "kept"))
        // WorkManager passes in its WorkerParameters, and the lambda adds this test's objects so
        // the worker writes where the test reads.
        standIn.worker = { params -> DirectoryUpdateWorker(context, params, standIn.api, contentDb, accountDb, contentCache, clock, analytics) }

        // run returns the work's final state; anything but SUCCEEDED fails here before the stored
        // data is checked.
        assertEquals(WorkInfo.State.SUCCEEDED, standIn.run(DirectoryUpdateWorker::class.java))

        assertEquals(3, contentDb.pathwayRecordDao().getAll().size)
        val earth = contentDb.continentDao().get(nameId("continent.earth"))!!
        // Earth's stored version 0 is below the server's 1, so it was fetched again and now
        // carries the server's title and version.
        assertEquals(listOf("Planet Earth", 1), listOf(earth.title, earth.version))
        assertEquals("kept", contentDb.continentDao().get(nameId("continent.mind"))!!.title)
    }

    @Test
    fun noPathwayIsLeftToSyncUnderAContentLimit() = runBlocking {
        standIn.signUp()
        // Gives getSettings a row to return, so syncPathwaysCount can be read and the !! below
        // does not throw.
        contentDb.contentDatabaseSettings().insertEntity(ContentDatabaseSettingsEntity())
        // The account is in a content-limit experiment whose list names none of the directory's pathways.
        accountDb.experimentalFeatures().upsert(ExperimentalFeatureEntity(RetentionExperimentFeature.CONTENT_LIMIT_EC, clock.instant()))
        standIn.worker = { params -> DirectoryUpdateWorker(context, params, standIn.api, contentDb, accountDb, contentCache, clock, analytics) }

        assertEquals(WorkInfo.State.SUCCEEDED, standIn.run(DirectoryUpdateWorker::class.java))

        // With the limit's list naming none of the directory's pathways, the count of pathways to
        // sync comes out as zero.
        assertEquals(0, contentDb.contentDatabaseSettings().getSettings()!!.syncPathwaysCount)
    }

    @Test
    fun aPathwayLeftOutOfTheDirectoryGoesWithTheReviewItsOrbAndPageShare() = runBlocking {
        standIn.signUp()
        // List has component functions for destructuring, so four random ids unpack into path,
        // orb, page and review.
        val (path, orb, page, review) = List(4) { UUID.randomUUID() }
        // A stored record for the pathway `path`, which the directory served by standIn does not
        // list.
        contentDb.pathwayRecordDao().upsert(PathwayRecordEntity(UUID.randomUUID(), null, null, 1, path, 1, false, UUID.randomUUID(), UpdateStatus.UPDATED, null))
        // The review's own row; the assertion at the end checks that it is gone.
        contentDb.multiReviewDao().insertAll(listOf(MultiReviewEntity(review, 1, lastReviewType = ReviewType.CLOZE, lastChange = clock.instant())))
        // The record is no longer in the directory; its review stands under the orb and under the orb's page.
        contentDb.itemRelationshipDao().insertAll(listOf(
            ContentItemRelationshipEntity(path, ContentItemType.PATHWAY, orb, ContentItemType.ORB, 0),
            ContentItemRelationshipEntity(orb, ContentItemType.ORB, page, ContentItemType.MARKDOWN_PAGE, 0),
            ContentItemRelationshipEntity(orb, ContentItemType.ORB, review, ContentItemType.REVIEW, 0),
            ContentItemRelationshipEntity(page, ContentItemType.MARKDOWN_PAGE, review, ContentItemType.REVIEW, 0)))
        standIn.worker = { params -> DirectoryUpdateWorker(context, params, standIn.api, contentDb, accountDb, contentCache, clock, analytics) }

        // The worker has to reach the review through two parents, the orb and the page, both under
        // the dropped pathway.
        assertEquals(WorkInfo.State.SUCCEEDED, standIn.run(DirectoryUpdateWorker::class.java))

        // The review row is deleted along with the pathway that no longer appears in the
        // directory.
        assertNull(contentDb.multiReviewDao().get(review))
    }
}
