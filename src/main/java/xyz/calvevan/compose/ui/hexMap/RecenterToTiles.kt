/*
 * Recenters the map on virtual bounds built from every tile's position, reading the tile list's
 * value when the function is called.
 */
package xyz.calvevan.compose.ui.hexMap

import androidx.compose.runtime.State

import xyz.calvevan.compose.ui.hexMap.state.GridHelper
import xyz.calvevan.compose.ui.hexMap.state.HexTile
import xyz.calvevan.compose.ui.hexMap.state.MapState

internal suspend fun recenterToTiles(mapState: MapState, tiles: State<List<HexTile>>) {
    mapState.recenter(GridHelper.toVirtualMapBounds(tiles.value.map { it.position }))
}
