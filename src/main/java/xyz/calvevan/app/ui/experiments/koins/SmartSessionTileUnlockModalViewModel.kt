/*
 * On creation, picks a random unfinished active pathway whose first unfinished tile is not yet in
 * the experiment's unlocked-tile table, then publishes that tile, its first converted orb set and
 * the path through state flows. The path is written last, so a non-null path means the tile data
 * is already set if there is any. A null tile with a non-null path means the tile was unlocked
 * between the two lookups. unlockTile steps the state flow through the animation, deducts 10 from
 * the balance and then records the tile as unlocked.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.components.knowledgeBank.MapOrbDataBuilder
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.content.MapOrbs
import xyz.calvevan.data.entity.content.Exp29UnlockedTile
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo

class SmartSessionTileUnlockModalViewModel @Inject constructor(
    private val accountRepo: AccountRepo,
    private val contentRepo: ContentRepo,
    private val contentDatabase: ContentDatabase,
    private val clock: Clock,
) : ViewModel() {

    val account = accountRepo.account

    /**
     * Starts LOCKED; only unlockTile moves it forward, and nothing here resets it.
     */
    private val _pathUnlockingState = MutableStateFlow(PathUnlockingState.LOCKED)
    val pathUnlockingState = _pathUnlockingState.asStateFlow()

    private val _pathEntity = MutableStateFlow<PathwayEntity?>(null)
    val pathEntity = _pathEntity.asStateFlow()

    private val _tileEntity = MutableStateFlow<TileEntity?>(null)
    val tileEntity = _tileEntity.asStateFlow()

    private val _tileOrbs = MutableStateFlow<MapOrbs?>(null)
    val tileOrbs: StateFlow<MapOrbs?> = _tileOrbs

    /**
     * Runs the lookup once per view model instance, with all database work on the IO dispatcher.
     */
    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                val experimentDao = contentDatabase.experimentDao()

                val tileIds = experimentDao.getExp29UnlockedTileIds()

                // Shuffling first gives a random order, so which qualifying path is picked can
                // vary; the filter drops paths whose progress, ignoring suspended items, is
                // already 1 or more.
                val paths = contentDatabase.pathwayDao().getAllUnfinishedActivePathways()
                    .shuffled()
                    .filter { it.progressExcludingSuspended < 1f }

                // Queries one path at a time and stops at the first match; if path A's first
                // unfinished tile is already unlocked and path B's is not, B is chosen, and paths
                // with no unfinished tile are skipped.
                val path = paths.firstOrNull { path ->
                    val firstTile = contentDatabase.tileDao().getFirstUnfinishedTile(path.contentItemId)
                    firstTile != null && !tileIds.contains(firstTile.contentItemId)
                }

                // With no qualifying path, all three data flows stay null.
                if (path == null) {
                    _pathEntity.value = null
                    return@withContext
                }

                // Reads the unlocked ids again, so a tile unlocked since the first read is caught
                // here.
                val ids = contentDatabase.experimentDao().getExp29UnlockedTileIds().toSet()

                // Takes the path's first unfinished tile, the one checked above, if it is still
                // not unlocked.
                val tileToUnlock = contentDatabase.tileDao().getFirstUnfinishedTile(path.contentItemId)
                    ?.takeIf { !ids.contains(it.contentItemId) }

                // Publishes the path alone, leaving the tile and orbs null.
                if (tileToUnlock == null) {
                    _pathEntity.value = path
                    return@withContext
                }
                _tileEntity.value = tileToUnlock

                val orbData = contentRepo.getMapOrbDataForTile(tileToUnlock.contentItemId)
                val converter = MapOrbDataBuilder()
                // Passes the clock's current instant as the time for the conversion.
                val converted = converter.convertMapOrbData(orbData, clock.instant())

                // Keeps only the first entry of the converted map, or null when it is empty.
                _tileOrbs.value = converted.values.firstOrNull()

                _pathEntity.value = path
            }
        }
    }

    /**
     * Waits 500 ms, deducts 10, waits 500 ms, shows UNLOCKED and waits 1 s, so the unlock record
     * is written only after the UNLOCKED state has been visible.
     */
    fun unlockTile(tileId: UUID) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _pathUnlockingState.value = PathUnlockingState.UNLOCKING
                delay(500)
                accountRepo.changeExp29Balance(-10)
                delay(500)
                _pathUnlockingState.value = PathUnlockingState.UNLOCKED
                delay(1000)

                contentDatabase.experimentDao().upsert(
                    Exp29UnlockedTile(
                        tileId = tileId,
                        unlocked = clock.instant(),
                    )
                )
            }
        }
    }
}
