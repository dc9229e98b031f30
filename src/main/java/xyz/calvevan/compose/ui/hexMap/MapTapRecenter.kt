/*
 * Tap handler that ignores where the tap landed and, in a new coroutine, recenters the map on the
 * bounds of the tiles.
 */
package xyz.calvevan.compose.ui.hexMap

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import xyz.calvevan.compose.ui.hexMap.state.HexTile
import xyz.calvevan.compose.ui.hexMap.state.MapState

internal class MapTapRecenter(
    private val scope: CoroutineScope,
    private val mapState: MapState,
    private val tiles: State<List<HexTile>>,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        // The tile list is read inside recenterToTiles, so it uses the list current at tap time
        // rather than when this handler was built.
        scope.launch {
            recenterToTiles(mapState, tiles)
        }
    }
}
