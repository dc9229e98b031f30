/*
 * Holds a zoom factor and a screen offset, and makes new positions by zooming or by panning.
 * zoomed keeps the zoom at 1 or more and scales the offset by the same effective factor. moved
 * keeps the offset within half of the extra size that zooming adds to the content box. The bound
 * methods return those same limits as positions.
 */
package xyz.calvevan.compose.ui.image

import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.TwoWayConverter
import kotlin.math.max

data class ZoomPosition(
    val zoom: Float,
    val screenOffsetX: Float,
    val screenOffsetY: Float
) {
    fun zoomed(zoomBy: Float): ZoomPosition  {
        // Example: zoom 2 with zoomBy 0.25 gives max(1, 0.5) = 1, so scale is 0.5 and both offsets
        // are halved.
        val newZoom = max(1f, zoom * zoomBy)
        val scale = newZoom / zoom // effective factor after clamping

        return copy(
            zoom = newZoom,
            screenOffsetX = screenOffsetX * scale,
            screenOffsetY = screenOffsetY * scale
        )
    }

    fun moved(diffX: Float, diffY: Float, contentWidth: Int, contentHeight: Int): ZoomPosition {
        // Clamps to plus or minus half the extra width at the current zoom. Zoom 3 with width 100
        // allows -100 to 100. Zoom 1 allows only 0, which locks panning.
        val newScreenOffsetX = (screenOffsetX + diffX)
            .coerceAtMost((zoom * contentWidth - contentWidth) / 2)
            .coerceAtLeast((zoom * contentWidth - contentWidth) / -2)

        val newScreenOffsetY = (screenOffsetY + diffY)
            .coerceAtMost((zoom * contentHeight - contentHeight) / 2)
            .coerceAtLeast((zoom * contentHeight - contentHeight) / -2)

        return copy(screenOffsetX = newScreenOffsetX, screenOffsetY = newScreenOffsetY)
    }

    /**
     * Keeps the zoom and sets both offsets to the minimum that moved allows.
     */
    fun getLowerBound(contentWidth: Int, contentHeight: Int): ZoomPosition {
        return ZoomPosition(
            zoom,
            screenOffsetX = (zoom * contentWidth - contentWidth) / -2,
            screenOffsetY = (zoom * contentHeight - contentHeight) / -2
        )
    }

    fun getUpperBound(contentWidth: Int, contentHeight: Int): ZoomPosition {
        return ZoomPosition(
            zoom,
            screenOffsetX = (zoom * contentWidth - contentWidth) / 2,
            screenOffsetY = (zoom * contentHeight - contentHeight) / 2
        )
    }

    companion object {
        val vectorConverter: TwoWayConverter<ZoomPosition, AnimationVector3D>
            get() = ZoomPositionConverter
    }
}
