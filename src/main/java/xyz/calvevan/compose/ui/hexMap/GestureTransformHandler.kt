/*
 * Turns each transform gesture event into a map update. One launched coroutine snaps the map to
 * the panned and zoomed position, and a second one calls the zoom callback only when the zoom
 * factor is not 1.
 */
package xyz.calvevan.compose.ui.hexMap

import androidx.compose.ui.geometry.Offset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import xyz.calvevan.compose.ui.hexMap.state.MapState

internal class GestureTransformHandler(
    private val coroutineScope: CoroutineScope,
    private val mapState: MapState,
    private val onZoom: () -> Unit
) : (Offset, Offset, Float, Float) -> Unit {

    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        coroutineScope.launch {
            snapToGesture(
                mapState = mapState,
                pan = pan,
                zoom = zoom,
                centroid = centroid,
            )
        }
        // A factor of exactly 1.0 means the gesture had no zoom, so the callback is not called for
        // it.
        if (zoom != 1.0f) {
            coroutineScope.launch {
                notifyZoom(onZoom)
            }
        }
    }
}
