/*
 * Loads the map orb data for the tile that a tile-completion task points to and publishes it as a
 * state flow. On creation, a coroutine in viewModelScope fetches the tile from ContentRepo and
 * then its orb data. It converts that data with MapOrbDataBuilder at the clock's current instant
 * and stores one converted entry in tileOrbs. The assisted factory supplies the task, while the
 * repo and clock are injected.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.components.knowledgeBank.MapOrbDataBuilder
import xyz.calvevan.components.session.SessionTask3TileComplete
import xyz.calvevan.data.content.MapOrbs
import xyz.calvevan.data.repo.ContentRepo

class SessionTaskTileCompletionUIViewModel @AssistedInject constructor(
    @Assisted private val task: SessionTask3TileComplete,
    contentRepo: ContentRepo,
    clock: Clock,
) : ViewModel() {
    @AssistedFactory
    interface SessionTaskTileCompletionUIViewModelFactory {
        fun create(task: SessionTask3TileComplete):SessionTaskTileCompletionUIViewModel
    }

    private val _tileOrbs = MutableStateFlow<MapOrbs?>(null)
    val tileOrbs:StateFlow<MapOrbs?> get() = _tileOrbs

    init{
        viewModelScope.launch {

            val tile = contentRepo.getTile(task.contentItemId)
            // If no tile is found, the coroutine ends early and tileOrbs keeps its initial null.
            val tileId = tile?.contentItemId ?: return@launch
            val tileOrbDatas = contentRepo.getMapOrbDataForTile(tileId)

            val result = MapOrbDataBuilder().convertMapOrbData(tileOrbDatas, clock.instant())
            // Only the first value of the converted map is kept, and an empty map leaves tileOrbs
            // null.
            _tileOrbs.value = result.values.firstOrNull()

        }

    }


}
