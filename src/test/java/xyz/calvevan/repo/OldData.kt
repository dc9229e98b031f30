/*
 * Builds one object graph for Robolectric tests: the repositories and SyncRepo over a single
 * in-memory Room database, a fixed clock, and a Ktor client that sends every request to a mock
 * handler. All repositories share the same DAOs, clock and mapper. A test can therefore write rows
 * through db and read them back through a repository, or the other way round. The mapper
 * configures JSON content negotiation and is also handed to the API and repositories, so payloads
 * serialised with it parse back. Kotlin initialises the properties top to bottom, which is why
 * sync comes last.
 */
package xyz.calvevan.repo

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.MockRequestHandler
import io.ktor.client.engine.mock.respondError
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.jackson.JacksonConverter
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.MainScope
import xyz.calvevan.api.ApiCredentialsManager
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.config.ApiConfig
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.util.FileCacheImplKtor
import xyz.calvevan.util.PreferenceProvider
import xyz.calvevan.util.PublicProfileCreator

/** The older data side wired by hand over an in-memory AppDatabase; the API answers with [answer], by default 404 to everything. */
class OldData(now: Instant, answer: MockRequestHandler = { respondError(HttpStatusCode.NotFound) }) {
    val context: Application = ApplicationProvider.getApplicationContext()
    // allowMainThreadQueries lets tests call blocking DAO methods from runBlocking on the test
    // thread without Room refusing them. The data lives only as long as this object.
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    // Every repository reads the same fixed instant in UTC, so time-based results repeat from run
    // to run.
    val clock: Clock = Clock.fixed(now, ZoneOffset.UTC)
    val mapper = ApiConfig().provideObjectMapper()
    // Every request goes to answer. The Jackson converter uses the same mapper as the API, so JSON
    // built with it round-trips.
    private val http = HttpClient(MockEngine(answer)) { install(ContentNegotiation) { register(ContentType.Application.Json, JacksonConverter(mapper)) } }
    val api = CalvevanApi(http, mapper, ApiCredentialsManager(context))
    val prefs = PreferenceProvider(context)
    val paths = PathRepository(db.path2(), clock)
    val tiles = TileRepository(db.tile2(), db.reviewDao2(), clock)
    val streaks = StreakRepository(api, db.streaks(), clock)
    val facts = CombinationQuestionTool(db.combinationFact(), db.reviewDao2(), db.tile2(), db.path2(), clock, context)
    val workManager: WorkManager = run {
        // initialize throws if WorkManager is already set up in this process. runCatching swallows
        // that, and getInstance below returns whichever instance exists.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        WorkManager.getInstance(context)
    }

    // Declared after everything it takes, so every dependency is already initialised. It gets its
    // own file cache on the same mock client, plus its own PathRatingRepository and
    // NotificationRepository.
    val sync = SyncRepo(
        db, api, FileCacheImplKtor(context, MainScope(), http), clock, facts, prefs,
        PublicProfileCreator(streaks, tiles, paths, PathRatingRepository(api, db.path2(), db.dtoCache(), mapper, clock)),
        NotificationRepository(prefs), workManager,
    )
}
