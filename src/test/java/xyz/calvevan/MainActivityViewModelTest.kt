/*
 * Checks which unique WorkManager jobs MainActivityViewModel queues at startup, using an OldData
 * fixture built with a fixed instant. Each start builds the view model from real repositories over
 * the fixture's database and WorkManager, waits up to five seconds for loading to become false,
 * and then lists which of four named unique works exist. setUp swaps Main for an unconfined
 * dispatcher and empties WorkManager, so work left over from earlier tests cannot show up in the
 * results.
 */
package xyz.calvevan

import android.app.Application
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.api.ApiCredentialsManager
import xyz.calvevan.dto.PathwayType
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.ItemRepository
import xyz.calvevan.repo.NotificationRepository
import xyz.calvevan.repo.OldData
import xyz.calvevan.repo.PathRatingRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.PathwayEntity
import xyz.calvevan.util.ConnectionStateListener
import xyz.calvevan.util.EmptyAnalytics
import xyz.calvevan.util.SessionCookieStorage

/** The older start: a first sync is queued only while no pathway is stored; signed out, nothing else is queued. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityViewModelTest {
    /**
     * The instant is passed to OldData and is also used as lastUserChange on the pathway that is
     * inserted.
     */
    private val now = Instant.parse("2024-03-20T12:00:00Z")
    private val data = OldData(now)
    private val db = data.db

    @Before fun setUp() {
        // Unconfined runs coroutines dispatched to Main at once on the calling thread, so they
        // need no looper to advance.
        Dispatchers.setMain(Dispatchers.Unconfined)
        // WorkManager outlives a test in this process: start from no work at all.
        data.workManager.cancelAllWork().result.get()
        data.workManager.pruneWork().result.get()
    }
    @After fun tearDown() = Dispatchers.resetMain()

    /**
     * This returns only after loading emits false; if that takes more than five seconds,
     * withTimeout throws and the test fails.
     */
    private fun started() = MainActivityViewModel(
        AuthRepository(data.api, SessionCookieStorage(), ApiCredentialsManager(data.context)),
        UserRepository(data.api, db.userProfile(), db, db.dtoCache(), data.mapper, data.clock, data.workManager),
        data.paths, ItemRepository(data.api, db.items(), data.clock, EmptyAnalytics()), data.workManager, data.prefs,
        ConnectionStateListener(data.context), PathRatingRepository(data.api, db.path2(), db.dtoCache(), data.mapper, data.clock),
        NotificationRepository(data.prefs), data.clock,
    ).also { vm -> runBlocking { withTimeout(5_000) { vm.loading.first { !it } } } }

    /** The start's unique works that have been queued. */
    private fun queued() = listOf("SyncWorker", "UpdateFirebaseTokenWorker", "EnsurePracticeReminderWorker", "SendBufferedApiRequestsWorker")
        .filter { data.workManager.getWorkInfosForUniqueWork(it).get().isNotEmpty() }

    @Test
    fun aFirstSyncIsQueuedOnlyWhileNoPathwayIsStored() {
        runBlocking {
            // A single stored pathway is enough to stop the first sync from being queued.
            db.path2().insert(PathwayEntity(UUID.randomUUID(), "Path", "P", "", UUID.randomUUID(), UUID.randomUUID(), null, "#336699", 1,
                PathwayType.STANDARD, null, null, 1, null, OfflineState.OFFLINE, enrolled = true, lastUserChange = now))
        }
        started()
        assertEquals(emptyList<String>(), queued())

        // clearAllTables empties the database but not WorkManager; the first start queued nothing,
        // so the second start begins with no queued work.
        db.clearAllTables()
        started()
        // The other three names stay unqueued on this start as well.
        assertEquals(listOf("SyncWorker"), queued())
    }
}
