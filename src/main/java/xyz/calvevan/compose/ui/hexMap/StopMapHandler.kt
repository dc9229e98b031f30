/*
 * Callback that launches stopMap in the given scope each time it is invoked, so callers that
 * cannot suspend can stop the map.
 */
package xyz.calvevan.compose.ui.hexMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import xyz.calvevan.compose.ui.hexMap.state.MapState

internal class StopMapHandler(private val coroutineScope: CoroutineScope, private val mapState: MapState) :
        () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            stopMap(mapState = mapState)
        }
    }
}
