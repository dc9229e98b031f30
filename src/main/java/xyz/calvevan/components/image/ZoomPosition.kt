/*
 * An immutable zoom factor plus screen offsets, with helpers that derive new values for zoom and
 * pan gestures, and a converter so Compose can animate it as a three-part vector.
 */
package xyz.calvevan.components.image

import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.TwoWayConverter

data class ZoomPosition(
    val zoom: Float,
    val screenOffsetX: Float,
    val screenOffsetY: Float,
) {
    fun zoomed(zoomBy: Float): ZoomPosition {
        // Zoom never drops below 1, and the offsets scale by the ratio actually applied: zoom 2
        // times 0.25 is clamped to 1, so zoomDiff is 0.5 and both offsets halve.
        val newZoom = (zoom * zoomBy).coerceAtLeast(1f)
        val zoomDiff = newZoom / zoom
        return copy(
            zoom = newZoom,
            screenOffsetX = screenOffsetX * zoomDiff,
            screenOffsetY = screenOffsetY * zoomDiff,
        )
    }

    /**
     * Each offset may reach at most half the extra size the zoom adds: zoom 2 on width 100 allows
     * -50 to 50, and zoom 1 pins the offset to 0.
     */
    fun moved(diffX: Float, diffY: Float, contentWidth: Int, contentHeight: Int): ZoomPosition {
        return copy(
            screenOffsetX = (screenOffsetX + diffX)
                .coerceAtMost(((zoom * contentWidth) - contentWidth) / 2f)
                .coerceAtLeast(((zoom * contentWidth) - contentWidth) / -2f),
            screenOffsetY = (screenOffsetY + diffY)
                .coerceAtMost(((zoom * contentHeight) - contentHeight) / 2f)
                .coerceAtLeast(((zoom * contentHeight) - contentHeight) / -2f),
        )
    }

    fun getLowerBound(contentWidth: Int, contentHeight: Int) = ZoomPosition(
        zoom = zoom,
        screenOffsetX = ((zoom * contentWidth) - contentWidth) / -2f,
        screenOffsetY = ((zoom * contentHeight) - contentHeight) / -2f,
    )

    fun getUpperBound(contentWidth: Int, contentHeight: Int) = ZoomPosition(
        zoom = zoom,
        screenOffsetX = ((zoom * contentWidth) - contentWidth) / 2f,
        screenOffsetY = ((zoom * contentHeight) - contentHeight) / 2f,
    )

    companion object {
        val vectorConverter: TwoWayConverter<ZoomPosition, AnimationVector3D> get() = ZoomPositionConverter
    }
}
