/*
 * Handles a press on the map by waiting for the gesture to end. Only when it ends in a release
 * does it launch a coroutine that turns the press offset into a grid cell and passes it on.
 */
package xyz.calvevan.compose.ui.hexMap

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import xyz.calvevan.compose.ui.hexMap.state.GridOffset
import xyz.calvevan.compose.ui.hexMap.state.MapState

internal suspend fun PressGestureScope.handlePress(
    offset: Offset,
    coroutineScope: CoroutineScope,
    mapState: MapState,
    selectPosition: (GridOffset) -> Unit
) {
    // tryAwaitRelease returns false when the press is canceled, for example when it becomes a
    // drag, so no cell is selected then.
    if (tryAwaitRelease()) {
        coroutineScope.launch {
            selectMapPosition(
                offset = offset,
                mapState = mapState,
                selectPosition = selectPosition,
            )
        }
    }
}
