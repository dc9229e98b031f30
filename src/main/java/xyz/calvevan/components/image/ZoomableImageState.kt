/*
 * Wraps a ZoomPosition in an Animatable so gestures can snap, animate, fling, reset or stop the
 * zoom and pan. The box size reported through boxSizeChanged limits how far panning can go. Each
 * call clears the Animatable's bounds first, and only flingTo sets bounds, and only for its decay.
 */
package xyz.calvevan.components.image

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ZoomableImageState {

    /**
     * Decay spec used for flings, computed at a fixed density of 2.
     */
    private val flingSpec: DecayAnimationSpec<ZoomPosition> =
        SplineBasedFloatDecayAnimationSpec(Density(2f)).generateDecayAnimationSpec()

    /**
     * Until boxSizeChanged runs this is zero, so moved clamps both offsets to 0 and the image
     * cannot pan.
     */
    private var contentSize = IntSize.Zero

    private val _zoomPosition = Animatable(ZoomPosition(1.0f, 0.0f, 0.0f), ZoomPosition.vectorConverter)
    val zoomPosition: State<ZoomPosition> = _zoomPosition.asState()

    fun boxSizeChanged(size: IntSize) {
        contentSize = size
    }

    fun boxSize() = contentSize

    suspend fun snapTo(panBy: Offset, zoomBy: Float) {
        _zoomPosition.updateBounds(lowerBound = null, upperBound = null)
        // The pan is clamped against the current zoom before this step's zoom is applied and
        // rescales the offsets.
        val zoomPosition = _zoomPosition.value
            .moved(panBy.x, panBy.y, contentSize.width, contentSize.height)
            .zoomed(zoomBy)

        _zoomPosition.snapTo(zoomPosition)
    }

    suspend fun animateTo(panBy: Offset, zoomBy: Float) {
        _zoomPosition.updateBounds(lowerBound = null, upperBound = null)
        val zoomPosition = _zoomPosition.value
            .moved(panBy.x, panBy.y, contentSize.width, contentSize.height)
            .zoomed(zoomBy)

        _zoomPosition.animateTo(zoomPosition)
    }

    suspend fun flingTo(velocityX: Float, velocityY: Float) {
        // Keep the fling inside the pannable area for the current zoom
        _zoomPosition.updateBounds(
            lowerBound = _zoomPosition.value.getLowerBound(contentSize.width, contentSize.height),
            upperBound = _zoomPosition.value.getUpperBound(contentSize.width, contentSize.height),
        )

        // The zoom velocity is 0, so the decay only moves the offsets, and the zoom stays at the
        // value the bounds were built from.
        _zoomPosition.animateDecay(
            initialVelocity = ZoomPosition(
                zoom = 0.0f,
                screenOffsetX = velocityX,
                screenOffsetY = velocityY,
            ),
            animationSpec = flingSpec,
        )
        // The bounds are cleared afterwards so later snaps and animations, which can change the
        // zoom, are not held to this zoom's range.
        _zoomPosition.updateBounds(lowerBound = null, upperBound = null)
    }

    suspend fun reset() {
        _zoomPosition.updateBounds(lowerBound = null, upperBound = null)
        // Animates back to zoom 1 with no offset, the same value the state starts from.
        _zoomPosition.animateTo(ZoomPosition(1.0f, 0.0f, 0.0f))
    }

    suspend fun stop() {
        _zoomPosition.updateBounds(lowerBound = null, upperBound = null)
        // Halts any running animation and leaves the position wherever it stopped.
        _zoomPosition.stop()
    }
}

/**
 * Maps zoom to v1 and the two offsets to v2 and v3. Both the Animatable and the fling decay
 * animate through this mapping.
 */
internal val ZoomPositionConverter : TwoWayConverter<ZoomPosition, AnimationVector3D> =
    TwoWayConverter(
        convertToVector = { zoomPosition ->
            AnimationVector3D(zoomPosition.zoom, zoomPosition.screenOffsetX, zoomPosition.screenOffsetY)
        },
        convertFromVector = { vector -> ZoomPosition(vector.v1, vector.v2, vector.v3) }
    )

@Composable
fun rememberZoomableImageState(): ZoomableImageState {
    // remember keeps one state across recompositions, so the position is not lost when the
    // composable is redrawn.
    return remember { ZoomableImageState() }
}
