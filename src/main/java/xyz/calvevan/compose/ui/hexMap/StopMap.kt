/*
 * Suspends while the map state's stop operation runs.
 */
package xyz.calvevan.compose.ui.hexMap

import xyz.calvevan.compose.ui.hexMap.state.MapState

internal suspend fun stopMap(mapState: MapState) {
    mapState.stop()
}
