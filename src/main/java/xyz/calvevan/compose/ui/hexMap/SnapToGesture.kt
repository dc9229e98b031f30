/*
 * Applies one gesture step at once, without animation: pan first, then zoom about the gesture
 * centroid, starting from the map's current position.
 */
package xyz.calvevan.compose.ui.hexMap

import androidx.compose.ui.geometry.Offset

import xyz.calvevan.compose.ui.hexMap.state.MapPosition
import xyz.calvevan.compose.ui.hexMap.state.MapState

internal suspend fun snapToGesture(
    mapState: MapState,
    pan: Offset,
    zoom: Float,
    centroid: Offset
) {
    val currentPosition: MapPosition = mapState.mapPosition.value
    val panDestination: MapPosition = currentPosition.moved(pan.x, pan.y)
    // The zoom is applied after the pan, so it pivots around the centroid in the view that has
    // already moved.
    val zoomDestination: MapPosition = panDestination.zoomed(zoom, centroid.x, centroid.y)
    mapState.snapTo(zoomDestination)
}
