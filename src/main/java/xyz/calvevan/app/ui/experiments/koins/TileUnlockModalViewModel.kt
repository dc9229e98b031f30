/*
 * Finds, for one directory record, its pathway and the first tile in that pathway not yet
 * unlocked, along with that tile's orb data, and lets the UI play a timed unlock of a tile. The
 * init block maps the record id to a pathway, reads the pathway's tiles and the set of unlocked
 * tile ids, then publishes results through state flows. _pathEntity is assigned last on each exit
 * path of init. unlockTile steps the unlocking state from UNLOCKING to UNLOCKED, takes from the
 * balance, and only then stores the tile as unlocked.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.components.knowledgeBank.MapOrbDataBuilder
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.content.MapOrbs
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.content.Exp29UnlockedTile
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo

/**
 * directoryRecordId comes from the assisted factory at creation, and the other parameters come
 * from the injection graph.
 */
class TileUnlockModalViewModel @AssistedInject constructor(
    @Assisted private val directoryRecordId: UUID,
    private val accountRepo: AccountRepo,
    private val contentRepo: ContentRepo,
    private val contentDatabase: ContentDatabase,
    private val clock: Clock,
) : ViewModel() {
    val account: Flow<AccountEntity?> = accountRepo.account

    /**
     * Starts LOCKED; only unlockTile changes it, and nothing here sets it back to LOCKED.
     */
    private val _pathUnlockingState = MutableStateFlow(PathUnlockingState.LOCKED)
    val pathUnlockingState = _pathUnlockingState.asStateFlow()

    private val _pathEntity = MutableStateFlow<PathwayEntity?>(null)
    val pathEntity = _pathEntity.asStateFlow()

    private val _tileEntity = MutableStateFlow<TileEntity?>(null)
    val tileEntity = _tileEntity.asStateFlow()

    /**
     * Holds one entry of the converted orb map for the chosen tile, or null when no tile was
     * chosen or the map is empty.
     */
    private val _tileOrbs = MutableStateFlow<MapOrbs?>(null)
    val tileOrbs: StateFlow<MapOrbs?> = _tileOrbs

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val pathRecord =
                    contentDatabase.pathwayRecordDao().get(directoryRecordId)
                // A missing record gives a null pathway without querying pathwayDao.
                val pathEntity = if (pathRecord == null) {
                    null
                } else {
                    contentDatabase.pathwayDao().get(pathRecord.contentItemId)
                }

                // With no pathway, _pathEntity gets null, the same as its initial value, and tile
                // and orbs stay null.
                if (pathEntity == null) {
                    _pathEntity.value = pathEntity
                    return@withContext
                }

                val tiles = contentDatabase.tileDao().getAllForPathway(pathEntity.contentItemId)

                // The set makes each membership test in the search below a hash lookup.
                val unlockedTileIds =
                    contentDatabase.experimentDao().getExp29UnlockedTileIds().toSet()

                // First tile of the pathway that has not been unlocked yet
                val unlockedTile = tiles.find { it.contentItemId !in unlockedTileIds }

                // When every tile is unlocked, only the pathway is published.
                if (unlockedTile == null) {
                    _pathEntity.value = pathEntity
                    return@withContext
                }

                // Published before orb loading, so observers can briefly see a tile while orbs are
                // still null.
                _tileEntity.value = unlockedTile

                val mapOrbWithData = contentRepo.getMapOrbDataForTile(unlockedTile.contentItemId)
                val builder = MapOrbDataBuilder()

                // If the map has three entries, only the first in its iteration order is kept.
                _tileOrbs.value = builder.convertMapOrbData(
                    data = mapOrbWithData,
                    now = clock.instant()
                ).values.firstOrNull()

                _pathEntity.value = pathEntity
            }
        }
    }

    fun unlockTile(tileId: UUID) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Delays of 500, 500 and 1000 ms make the sequence take about two seconds, and
                // cancelling viewModelScope stops any steps not yet run.
                _pathUnlockingState.value = PathUnlockingState.UNLOCKING
                delay(500)
                // Takes 10 from the balance before the tile is recorded.
                accountRepo.changeExp29Balance(-10)
                delay(500)
                _pathUnlockingState.value = PathUnlockingState.UNLOCKED
                delay(1000)
                // Stored only after the UI already sees UNLOCKED, stamped with the injected
                // clock's time.
                contentDatabase.experimentDao().upsert(
                    Exp29UnlockedTile(
                        tileId = tileId,
                        unlocked = clock.instant()
                    )
                )
            }
        }
    }

    @AssistedFactory
    interface TileUnlockModalViewModelFactory {
        fun create(directoryRecordId: UUID): TileUnlockModalViewModel
    }
}
