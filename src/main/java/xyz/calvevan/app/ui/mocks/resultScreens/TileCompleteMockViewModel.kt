package xyz.calvevan.app.ui.mocks.resultScreens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.TileEntity

class TileCompleteMockViewModel @Inject constructor(val contentDatabase: ContentDatabase) : ViewModel() {

  private val _pathEntity = MutableStateFlow<PathwayEntity?>(null)
  val pathEntity: StateFlow<PathwayEntity?> = _pathEntity.asStateFlow()

  private val _tileEntity = MutableStateFlow<TileEntity?>(null)
  val tileEntity: StateFlow<TileEntity?> = _tileEntity.asStateFlow()

  init {
    // Pick a random pathway and one of its tiles to preview the completion screen
    viewModelScope.launch {
      // Room queries may not run on the main thread, so both loads happen on IO; writing StateFlow
      // values from there is allowed.
      withContext(Dispatchers.IO) {
        // randomOrNull() leaves the pathway null when the pathway table is empty, and the tile null
        // when the pathway has no tiles.
        _pathEntity.value = contentDatabase.pathwayDao().getAll().randomOrNull()
        // The tile is chosen from the pathway just picked, so tileId and pathId on the screen
        // always belong together.
        _tileEntity.value = _pathEntity.value?.let { contentDatabase.tileDao().getAllForPathway(it.contentItemId).randomOrNull() }
      }
    }
  }
}
