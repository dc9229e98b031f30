/*
 * Supplies each repository test with its own collaborators: in-memory Room databases, a local API
 * server, an HTTP client and API client, a file cache, a WorkManager and a fixed clock. Field
 * initialisers run in declaration order, so the server starts and its base URL is put in a system
 * property before the client fields below it are built. closeAll undoes all of this after every
 * test.
 */
package xyz.calvevan.data.repo

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import xyz.calvevan.account.auth2.AndroidApiCredentialsManager
import xyz.calvevan.account.auth2.SessionCookieStorage
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.app.config.ApiConfig
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalFileCacheKtor
import xyz.calvevan.standin.api.ApiServer

/** The repositories' collaborators: in-memory databases, the API server stand-in, a fixed clock. */
abstract class RepoTestBase {
    protected val context = ApplicationProvider.getApplicationContext<Application>()
    protected val now: Instant = Instant.parse("2025-03-01T10:00:00Z")
    /**
     * A fixed clock makes every "now" the code under test reads equal `now`, so stored instants
     * can be asserted exactly.
     */
    protected val clock: Clock = Clock.fixed(now, ZoneId.systemDefault())
    /**
     * The property is set as part of starting the server, before any client field that follows is
     * built.
     */
    protected val server = ApiServer().start().also { System.setProperty("calvevan.server", it.baseUrl) }
    protected val accountDb = Room.inMemoryDatabaseBuilder(context, AccountDatabase::class.java).build()
    protected val contentDb = Room.inMemoryDatabaseBuilder(context, ContentDatabase::class.java).build()
    private val mapper = ApiConfig().provideObjectMapper()
    private val http = ApiConfig().httpClient(mapper, SessionCookieStorage())
    protected val api = CalvevanApiClient(http, AndroidApiCredentialsManager(context))
    /**
     * The file cache shares the content database's DAO, the HTTP client and the fixed clock with
     * the rest of the fixture.
     */
    protected val files = LocalFileCacheKtor(context, mapper, CoroutineScope(Dispatchers.IO), contentDb.fileCacheDao(), http, api, "xyz.calvevan.provider", clock)
    /**
     * WorkManager can be initialised only once per process, so the guard reuses it when an earlier
     * test instance already set it up.
     */
    protected val workManager: WorkManager = WorkManager.getInstance(context.also {
        if (!WorkManager.isInitialized()) WorkManager.initialize(it, Configuration.Builder().build())
    })

    @After
    fun closeAll() {
        // Closes both databases, stops the server and clears its URL property, so no later test
        // sees a stale address.
        accountDb.close(); contentDb.close(); server.stop(); System.clearProperty("calvevan.server")
    }
}
