/*
 * Builds the view model from route arguments in a SavedStateHandle plus repositories that share
 * OldData's database and clock. It waits for the first non-null sections emission and compares
 * section ids. The tile, its sections and their stats are inserted straight through the DAOs
 * before any view model exists. The unconfined main dispatcher lets viewModelScope work run on the
 * calling thread.
 */
package xyz.calvevan.ui.browse

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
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
import xyz.calvevan.dto.MediaType
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.OldData
import xyz.calvevan.repo.SectionRepository
import xyz.calvevan.repo.model.SectionEntity
import xyz.calvevan.repo.model.SectionStatsEntity
import xyz.calvevan.repo.model.TileEntity

/** Browsing a tile's content shows the sections already read, and nothing when the route lacks an id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TileContentBrowserVieModelTest {
    private val now = Instant.parse("2024-03-20T12:00:00Z")
    private val data = OldData(now)
    private val db = data.db
    private val tile = UUID.randomUUID()
    private val path = UUID.randomUUID()

    /**
     * Unconfined main runs viewModelScope coroutines at once on the caller, so the flow can emit
     * while this thread waits.
     */
    @Before fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)
    @After fun tearDown() = Dispatchers.resetMain()

    /**
     * Each call builds a fresh view model from the given route arguments and returns the ids from
     * the first non-null sections list. The timeout fails the test instead of hanging if nothing
     * arrives.
     */
    private fun browsed(vararg args: Pair<String, String>) = runBlocking {
        val vm = TileContentBrowserVieModel(
            SavedStateHandle(mapOf(*args)), data.paths, data.tiles,
            SectionRepository(db.section2(), db.reviewDao2(), db.combinationFact(), data.facts, data.clock), data.prefs,
        )
        withTimeout(5_000) { vm.sections.filterNotNull().first() }.map { it.id }
    }

    @Test
    fun onlyReadSectionsAreShown() {
        // Three sections: one with read stats, one with stats but never read, and one with no
        // stats row.
        val (read, openedNeverRead, untouched) = List(3) { UUID.randomUUID() }
        runBlocking {
            db.tile2().insert(TileEntity(tile, "Tile", "", atomsCount = 3))
            // The index gives each section its order and title.
            listOf(read, openedNeverRead, untouched).forEachIndexed { i, id ->
                db.section2().insert(SectionEntity(id, tile, "S$i", i, textContent = "text", mediaId = UUID.randomUUID(), mediaType = MediaType.IMAGE))
            }
            // Differs from the next row in its nonzero counts and in a last timestamp of now where
            // that row has null; only this one is shown.
            db.section2().insert(SectionStatsEntity(read, tile, 2, 1000, now.toEpochMilli(), now, now, ContentDepth.STANDARD))
            db.section2().insert(SectionStatsEntity(openedNeverRead, tile, 0, 0, 0, now, null, ContentDepth.STANDARD))
        }

        assertEquals(listOf(read), browsed("pathId" to path.toString(), "tileId" to tile.toString()))
        // A tileId that is not a UUID still produces an emission, and it is an empty list rather
        // than an error.
        assertEquals(emptyList<UUID>(), browsed("pathId" to path.toString(), "tileId" to "not an id"))
    }
}
