/*
 * Applies one gesture step by panning the current position, then zooming it around the screen
 * centroid, and snapping the map state to the result.
 */
package xyz.calvevan.map.view

import androidx.compose.ui.geometry.Offset

/** Applies pan and zoom transformations to the map state. */
internal suspend fun applyPanZoom(
    mapState: MapState,
    pan: Offset,
    zoom: Float,
    centroid: Offset,
) {
    val currentPosition = mapState.mapPosition.value
    val newPosition =
        currentPosition
            .moved(diffX = pan.x, diffY = pan.y)
            .zoomed(zoomBy = zoom, screenCentroidX = centroid.x, screenCentroidY = centroid.y)
    mapState.snapTo(newPosition)
}
