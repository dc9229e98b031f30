package xyz.calvevan.data.background

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalFileCacheKtor
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.standin.api.nameId

/** SyncAccountWorker run through WorkManager against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncAccountWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val clock = Clock.fixed(Instant.parse("2025-03-01T10:00:00Z"), ZoneOffset.UTC)
    private val standIn = OnStandIn(context, clock)
    private val accountDb = Room.inMemoryDatabaseBuilder(context, AccountDatabase::class.java).build()
    private val contentDb = Room.inMemoryDatabaseBuilder(context, ContentDatabase::class.java).build()
    private val fileCache = LocalFileCacheKtor(
        context, standIn.mapper, CoroutineScope(Dispatchers.IO), contentDb.fileCacheDao(), standIn.httpClient, standIn.api, "test", clock
    )
    /**
     * Passing `standIn.workManager` here builds the lazy WorkManager while the test class is
     * constructed.
     */
    private val accountRepo = AccountRepo(standIn.api, accountDb, NotificationManager(accountDb, clock), fileCache, standIn.workManager, clock)

    @After
    fun stop() = standIn.stop()

    @Test
    fun theProfileComesDownAfterTheLocalChangesWentUp() = runBlocking {
        standIn.signUp()
        // Every run in this test creates the worker through this lambda, over the same repository.
        standIn.worker = { params -> SyncAccountWorker(context, params, standIn.api, accountRepo, clock) }

        assertEquals(WorkInfo.State.SUCCEEDED, standIn.run(SyncAccountWorker::class.java))
        assertEquals(standIn.server.accounts.users.values.single().id, accountRepo.getAccount()!!.userId)
        assertNotNull(accountDb.avatarPartDao().getPack(nameId("pack.basic"))) // the public pack
        assertNull(accountDb.avatarPartDao().getPack(nameId("pack.school"))) // a team's, and this user has none

        // A change made on the device is sent first, so the profile read back does not undo it.
        accountRepo.updateThemeLocally(ThemeMode.DARK)
        assertEquals(WorkInfo.State.SUCCEEDED, standIn.run(SyncAccountWorker::class.java))
        val device = accountRepo.getDevice()!!
        assertEquals(ThemeMode.DARK, device.theme)
        // A cleared lastLocalChanged means no local change is left waiting to be sent.
        assertNull(device.lastLocalChanged)
    }
}
