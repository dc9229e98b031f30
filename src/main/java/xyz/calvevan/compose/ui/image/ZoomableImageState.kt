/*
 * Keeps a ZoomPosition in a Compose Animatable and exposes it as State for drawing. Panning clamps
 * against contentSize, which starts at zero, so boxSizeChanged must report the box first. Until it
 * does, every offset clamps to 0. snapTo and animateTo pan at the current zoom and then zoom.
 * flingTo lets the offset decay inside the limits for the current zoom. Each call clears the
 * bounds first, so limits left by a fling do not clamp new targets.
 */
package xyz.calvevan.compose.ui.image

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Maps zoom, x offset and y offset to v1, v2 and v3, and back.
 */
internal val ZoomPositionConverter: TwoWayConverter<ZoomPosition, AnimationVector3D> = TwoWayConverter(
    { zoomPosition: ZoomPosition -> AnimationVector3D(zoomPosition.zoom, zoomPosition.screenOffsetX, zoomPosition.screenOffsetY) },
    { vector: AnimationVector3D -> ZoomPosition(vector.v1, vector.v2, vector.v3) }
)

class ZoomableImageState {
    // The decay curve uses a fixed density of 2, not the device density.
    private val flingSpec = SplineBasedFloatDecayAnimationSpec(Density(2f)).generateDecayAnimationSpec<ZoomPosition>()

    private var contentSize = IntSize.Zero
    private val _zoomPosition = Animatable(ZoomPosition(1f, 0f, 0f), ZoomPosition.vectorConverter)

    val zoomPosition: State<ZoomPosition> = _zoomPosition.asState()

    fun boxSizeChanged(size: IntSize) {
        this.contentSize = size
    }

    suspend fun snapTo(panBy: Offset, zoomBy: Float) {
        _zoomPosition.updateBounds(lowerBound = null, upperBound = null)
        // Pans first and clamps against the old zoom, then scales the offset. For example, zoom 2
        // with offset 40 and zoomBy 1.5 gives zoom 3 with offset 60.
        val snapValue = _zoomPosition.value.moved(panBy.x, panBy.y, contentSize.width, contentSize.height).zoomed(zoomBy)

        _zoomPosition.snapTo(snapValue)
    }

    suspend fun animateTo(panBy: Offset, zoomBy: Float) {
        _zoomPosition.updateBounds(lowerBound = null, upperBound = null)

        val newPosition = _zoomPosition.value.moved(panBy.x, panBy.y, contentSize.width, contentSize.height).zoomed(zoomBy)

        _zoomPosition.animateTo(newPosition)
    }

    suspend fun flingTo(velocityX: Float, velocityY: Float) {
        _zoomPosition.updateBounds(
            lowerBound = _zoomPosition.value.getLowerBound(contentSize.width, contentSize.height),
            upperBound = _zoomPosition.value.getUpperBound(contentSize.width, contentSize.height)
        )

        // The zoom velocity is 0, so a fling changes only the offsets.
        val velocity = ZoomPosition(0f, velocityX, velocityY)

        _zoomPosition.animateDecay(velocity, flingSpec)

        _zoomPosition.updateBounds(null, null)  // unbound again
    }

    suspend fun reset() {
        _zoomPosition.updateBounds(lowerBound = null, upperBound = null)

        // Goes back to the initial value, zoom 1 with no offset.
        _zoomPosition.animateTo(ZoomPosition(1f, 0f, 0f))
    }

    suspend fun stop() {
        _zoomPosition.updateBounds(null, null)  // unbound

        _zoomPosition.stop()
    }
}

@Composable
fun rememberZoomableImageState():  ZoomableImageState {
    // remember keeps one instance across recompositions.
    return remember { ZoomableImageState() }
}
