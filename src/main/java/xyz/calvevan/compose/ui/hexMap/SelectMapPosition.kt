/*
 * Converts a screen offset into a grid cell and passes it to the selection callback. It uses the
 * map's current position so that the result matches the view that is on screen.
 */
package xyz.calvevan.compose.ui.hexMap

import androidx.compose.ui.geometry.Offset

import xyz.calvevan.compose.ui.hexMap.state.GridHelper
import xyz.calvevan.compose.ui.hexMap.state.GridOffset
import xyz.calvevan.compose.ui.hexMap.state.MapPosition
import xyz.calvevan.compose.ui.hexMap.state.MapState
import xyz.calvevan.compose.ui.hexMap.state.VirtualMapPosition

internal fun selectMapPosition(
    offset: Offset,
    mapState: MapState,
    selectPosition: (GridOffset) -> Unit
) {
    val mapPosition: MapPosition = mapState.mapPosition.value
    // Screen coordinates are meaningful only relative to the current pan and zoom, so both are
    // resolved against the current map position.
    val virtualMapPosition: VirtualMapPosition = GridHelper.virtualMapPosition(offset.x, offset.y, mapPosition)
    // The virtual position is then resolved to a grid offset, which is the value the caller
    // selects.
    val gridOffset: GridOffset = GridHelper.gridOffset(virtualMapPosition)
    selectPosition(gridOffset)
}
