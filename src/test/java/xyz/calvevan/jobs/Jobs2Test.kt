package xyz.calvevan.jobs

import android.content.Context
import androidx.room.Room
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.app.StartScreen
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.app.background.WidgetsUpdateWorker
import xyz.calvevan.data.background.CertificationUpdateWorker
import xyz.calvevan.data.background.DirectoryUpdateWorker
import xyz.calvevan.data.background.FileCacheCleanupWorker
import xyz.calvevan.data.background.ProgressSyncWorker
import xyz.calvevan.data.background.RebuildKnowledgeBankWorker
import xyz.calvevan.data.background.SyncAccountWorker
import xyz.calvevan.data.cache.ImageFileCacheKey
import xyz.calvevan.data.entity.content.ContentRatingEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.dto2.content.release.PathwayDto
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.standin.api.ApiServer
import jallalix.android.util.R as UtilR

/** Jobs of issue 11 (part jobs2), each run from App + MainActivity against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class Jobs2Test {
    companion object {
        private lateinit var server: ApiServer

        @BeforeClass @JvmStatic fun startServer() {
            server = ApiServer().start()
            System.setProperty("calvevan.server", server.baseUrl)
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    @Before @After
    fun forgetStaticState() = StartScreen.forgetStaticState()

    /**
     * A new install shows the landing page and signs up as a guest. The sign-up screen is still out of
     * the build (SignUpMethod waits for HeaderWithBackIcon, ui), so its call to the program's
     * Auth2Repository is made here; the program then signs in and runs its main sync.
     */
    private fun signedInGuest(): MainActivity {
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val letsGo = activity.getString(UtilR.string.btn_lets_go)
        StartScreen.settle { letsGo in StartScreen.texts(activity) }
        runBlocking { activity.auth2Repository.createGuestAccount(retentionExperimentParticipant = false) }
        return activity
    }

    private fun settleUntil(seconds: Int = 60, done: () -> Boolean): Boolean {
        StartScreen.settle(seconds, done)
        return done()
    }

    /** Waits for the main sync that follows sign-up to have run [worker]; returns the program's WorkManager. */
    private fun afterMainSync(activity: MainActivity, worker: Class<*>): WorkManager {
        val workManager = WorkManager.getInstance(activity)
        assertTrue(settleUntil(120) { workManager.getWorkInfosByTag(worker.name).get().any { it.state.isFinished } })
        return workManager
    }

    /** Opens the program's content database of [activity] for a look (the test closes it). */
    private fun contentDb(activity: MainActivity) = Room.databaseBuilder(activity, ContentDatabase::class.java, "calvevan-content").build()

    /** 8: the first main sync after sign-up runs both worker chains to success and marks the content as synced. */
    @Test
    fun firstMainSyncRunsItsChains() {
        val activity = signedInGuest()
        val content = contentDb(activity)
        assertTrue(settleUntil(120) { runBlocking { content.contentDatabaseSettings().getSettings()?.everSynced == true } })
        val workManager = WorkManager.getInstance(activity)
        val chains = listOf(DirectoryUpdateWorker::class, ProgressSyncWorker::class, RebuildKnowledgeBankWorker::class,
            WidgetsUpdateWorker::class, SyncAccountWorker::class, CertificationUpdateWorker::class)
        for (worker in chains) assertEquals(worker.simpleName, listOf(WorkInfo.State.SUCCEEDED), workManager.getWorkInfosByTag(worker.java.name).get().map { it.state })
        assertTrue(runBlocking { content.contentDatabaseSettings().getSettings()!!.lastProgressSync } != null)
        content.close()
    }

    /** 9: the directory sync brings each pathway record of the server, its pathway's tiles, and places the pathways on the map. */
    @Test
    fun directoryAndPathwaysAreDownloaded() = runBlocking {
        val activity = signedInGuest()
        afterMainSync(activity, DirectoryUpdateWorker::class.java)
        val content = contentDb(activity)
        val records = content.pathwayRecordDao().getAll()
        assertEquals(server.content.records.map { it.recordId }.toSet(), records.map { it.directoryRecordId }.toSet())
        for (record in records) {
            val pathway = content.pathwayDao().get(record.contentItemId)!!
            assertTrue(pathway.anchorQ != null)
            val tiles = (server.content.item(record.contentItemId) as PathwayDto).tiles.map { it.id }
            assertEquals(tiles, content.itemRelationshipDao().getAllChildren(record.contentItemId).map { it.childId })
        }
        content.close()
    }

    /** 36: progress and a rating made on the device after the first sync reach the server with the next progress sync. */
    @Test
    fun progressAndRatingsAreUploaded() = runBlocking {
        val activity = signedInGuest()
        val workManager = afterMainSync(activity, ProgressSyncWorker::class.java)
        val (orb, rated) = List(2) { UUID.randomUUID() }
        val content = contentDb(activity)
        val now = Instant.now()
        content.orbDao().insertIfNotPresent(OrbEntity(orb, 1, progress = 1f, totalTimeSpentMillis = 4000, lastChange = now))
        content.contentRating().upsert(ContentRatingEntity(rated, 4, now))
        content.close()

        workManager.enqueue(OneTimeWorkRequestBuilder<ProgressSyncWorker>().build())
        val user = { server.accounts.users.values.singleOrNull { orb in it.progress } }
        assertTrue(settleUntil { user() != null })
        assertEquals(4, user()!!.contentRatings[rated]!!["rating"].asInt())
    }

    /** 37: a media file is fetched from the server into the file cache, served from it, and cleared by the clean-up worker once stale. */
    @Test
    fun mediaIsCachedAndCleanedUp() = runBlocking {
        val activity = signedInGuest()
        val workManager = afterMainSync(activity, FileCacheCleanupWorker::class.java)
        val image = server.content.media.entries.first { it.value == "image" }.key
        val key = ImageFileCacheKey(mediaId = image, sizeDto = MediaSizeDto.SMALL)
        val uri = activity.fileCache.get(key, Duration.ofMillis(1))!!
        val file = File(activity.cacheDir, uri.lastPathSegment!!)
        assertTrue(file.length() > 0)
        assertEquals(uri, activity.fileCache.getIfCached(key))

        Thread.sleep(10)
        workManager.enqueue(OneTimeWorkRequestBuilder<FileCacheCleanupWorker>().build())
        assertTrue(settleUntil(30) { !file.exists() })
        assertFalse(runBlocking { activity.fileCache.isCached(key) })
    }
}
