/*
 * Keeps the map's zoom and screen offset as an immutable value. Zooming and moving return new
 * instances.
 */
package xyz.calvevan.compose.ui.hexMap.state

import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.TwoWayConverter

data class MapPosition(
    val zoom: Float,
    val screenOffsetX: Float,
    val screenOffsetY: Float,
) {
    /**
     * Keeps the point under the centroid fixed when screen = offset + world × zoom. For example,
     * offset 10, centroid 100 and zoomBy 2 give -80, and world point 90 still lands at 100.
     */
    fun zoomed(
        zoomBy: Float,
        screenCentroidX: Float,
        screenCentroidY: Float,
    ): MapPosition {
        val newScreenOffsetX =
            this.screenOffsetX * zoomBy - (screenCentroidX * zoomBy - screenCentroidX)
        val newScreenOffsetY =
            this.screenOffsetY * zoomBy - (screenCentroidY * zoomBy - screenCentroidY)
        return MapPosition(
            zoom = this.zoom * zoomBy,
            screenOffsetX = newScreenOffsetX,
            screenOffsetY = newScreenOffsetY
        )
    }

    fun moved(
        diffX: Float,
        diffY: Float,
    ): MapPosition {
        return copy(screenOffsetX = screenOffsetX + diffX, screenOffsetY = screenOffsetY + diffY)
    }

    companion object {
        /**
         * Returns MapPositionConverter, which converts between MapPosition and AnimationVector3D.
         */
        val vectorConverter: TwoWayConverter<MapPosition, AnimationVector3D> get() = MapPositionConverter
    }
}
