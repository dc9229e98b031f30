/*
 * Builds a one-page path in the content database: a pathway linked to one tile, one orb and one
 * intro page. It then runs LearningSessionViewModel over that path with the real
 * LearningEngineMaya and the repos from RepoTestBase. Once the view model reaches State.SESSION,
 * the test completes the intro. Today's session must then be stored as complete, with the reading
 * time and the completed id, and the page must count one read. Rating the page must store the
 * rating. awaitUntil drains the main looper between polls so that work posted there runs.
 */
package xyz.calvevan.app.ui.session

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.calvevan.app.config.ApiConfig
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.data.cache.LocalContentCacheKtor
import xyz.calvevan.data.engine.LearningEngineMaya
import xyz.calvevan.data.entity.content.ContentItemRelationshipEntity
import xyz.calvevan.data.entity.content.IntroPageEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ActivityRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.data.repo.RepoTestBase
import xyz.calvevan.data.tools.CertificationUpdateService
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.data.tools.SuperMemo2
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.data.PathwayShape
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.util.analytics.EmptyAnalytics

/** A path session through the view model: completing its only page records the read and completes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearningSessionViewModelTest : RepoTestBase() {
    private val analytics = EmptyAnalytics(false, ThemeMode.DARK, false)
    /**
     * One cache serves the test setup, the ContentRepo and the view model, so the pathway data
     * cached during setup is what the engine reads.
     */
    private val cache = LocalContentCacheKtor(context, ApiConfig().provideObjectMapper(), contentDb, api,
        CoroutineScope(Dispatchers.IO), analytics, clock)
    private val path = UUID.randomUUID(); private val tile = UUID.randomUUID(); private val orb = UUID.randomUUID()
    private val intro = UUID.randomUUID()

    /**
     * Every link uses order 0; each parent here has a single child, so the order decides nothing.
     */
    private fun link(parent: UUID, parentType: ContentItemType, child: UUID, childType: ContentItemType) =
        ContentItemRelationshipEntity(parent, parentType, child, childType, 0, null, null, null)

    /**
     * Up to 400 rounds of 25 ms, about 10 seconds in all, each first draining the main looper;
     * throws AssertionError if the condition never holds.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun completingTheOnlyPageRecordsItsReadCompletesTheSessionAndARatingIsSaved() {
        val preferences = PreferenceProvider(context)
        // The content is written before the view model exists, so its first load already finds the
        // whole path.
        runBlocking(Dispatchers.IO) {
            contentDb.pathwayDao().upsert(PathwayEntity(path, 1, null, baseColor = "#224466", title = "Rivers", editorsChoice = false,
                featureImageCached = false, lastChange = now))
            // The pathway's data is cached apart from its database row, with the same title and
            // base color as the row.
            cache.cacheDataDto(path, PathwayDataContentDto(title = "Rivers", tagline = "", description = "",
                featureImageSquare = UUID.randomUUID(), baseColor = "#224466", emoji = "", shapePreference = PathwayShape.ANCHORED))
            contentDb.tileDao().upsert(TileEntity(tile, 1, lastChange = now))
            contentDb.orbDao().upsert(OrbEntity(orb, 1, lastChange = now))
            contentDb.introPageDao().upsert(IntroPageEntity(intro, 1, lastChange = now))
            contentDb.itemRelationshipDao().insertAll(listOf(link(path, ContentItemType.PATHWAY, tile, ContentItemType.TILE),
                link(tile, ContentItemType.TILE, orb, ContentItemType.ORB), link(orb, ContentItemType.ORB, intro, ContentItemType.INTRO_PAGE)))
            // Set before the view model is built, so the view model reads the tour as complete
            // from the start.
            preferences.setPathSessionTourComplete(true)
        }
        val engine = LearningEngineMaya(ContentRepo(api, contentDb, cache, clock, analytics), ActivityRepo(accountDb, clock), contentDb,
            accountDb, clock, CertificationUpdateService(accountDb, contentDb, files, clock))
        // The path id reaches the view model through saved state, as a string under the key
        // pathId.
        val vm = LearningSessionViewModel(SavedStateHandle(mapOf("pathId" to path.toString())), contentDb, accountDb,
            AccountRepo(api, accountDb, NotificationManager(accountDb, clock), files, workManager, clock), SuperMemo2(clock), cache,
            engine, workManager, clock, analytics, preferences)
        // Waits until the session is built before completing its page.
        awaitUntil { vm.state.value == State.SESSION }

        // Five seconds of reading is stored as a learningTimeMillis of 5000 in the session.
        vm.completeIntro(intro, Duration.ofSeconds(5))
        awaitUntil { vm.sessionCompleted.value }
        // single() requires exactly one session for the clock's date; a second session would fail
        // the test.
        val session = runBlocking { accountDb.session().getAllFor(LocalDate.now(clock)).single() }
        // complete and orbComplete are both true because the orb's only page finished the orb, and
        // with it the session.
        assertEquals(listOf(true, true, 5000L, listOf(intro)),
            listOf(session.complete, session.orbComplete, session.learningTimeMillis, session.completedIds))
        assertEquals(1, runBlocking { contentDb.introPageDao().get(intro)!!.timesRead })

        // A rating of 4 for the intro is written asynchronously, so the test waits for the row
        // before reading it.
        vm.rate(intro, 4)
        awaitUntil { runBlocking { contentDb.contentRating().get(intro) } != null }
        assertEquals(4, runBlocking { contentDb.contentRating().get(intro)!!.rating })
    }
}
