package xyz.calvevan.map.view

import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.TwoWayConverter

/**
 * Describes the position of a map. [zoom] to apply, plus the [screenOffsetX] and [screenOffsetY] of the map
 */
data class MapPosition(val zoom: Float, val screenOffsetX: Float, val screenOffsetY: Float) {
    /**
     * Scales around a fixed screen point. E.g. offset 100, centroid 50, zoomBy 2: 200 - (100 - 50)
     * = 150, so the map point under x=50 stays at x=50.
     */
    fun zoomed(zoomBy: Float, screenCentroidX: Float, screenCentroidY: Float): MapPosition {
        // centroid stays steady, and we need to calculate the relative prelim offset from that centroid
        val preliminaryX = screenOffsetX * zoomBy
        // How far the centroid itself would drift if scaled from the origin; subtracting it
        // cancels that drift.
        val preliminaryXOffset = screenCentroidX * zoomBy - screenCentroidX
        val calculatedScreenOffsetX = (preliminaryX - preliminaryXOffset)

        val preliminaryY = screenOffsetY * zoomBy
        val preliminaryYOffset = screenCentroidY * zoomBy - screenCentroidY
        val calculatedScreenOffsetY = (preliminaryY - preliminaryYOffset)

        // Zoom is multiplied, so zoomBy 1 leaves the position unchanged and zoomBy 0 collapses it.
        return MapPosition(zoom * zoomBy, calculatedScreenOffsetX, calculatedScreenOffsetY)
    }

    /**
     * Offsets are in screen pixels and are not scaled by zoom.
     */
    fun moved(diffX: Float, diffY: Float): MapPosition {
        return MapPosition(zoom, screenOffsetX + diffX, screenOffsetY + diffY)
    }

    companion object {
        val vectorConverter: TwoWayConverter<MapPosition, AnimationVector3D> get() = MapPositionConverter
    }
}
