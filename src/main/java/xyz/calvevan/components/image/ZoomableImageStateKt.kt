@file:JvmName("ZoomableImageStateKt")

package xyz.calvevan.components.image

import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Component order is zoom, then X, then Y; ZoomableImageState sets the fling velocity and bounds
 * per component in this order.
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
    // Kept across recompositions, so pan and zoom survive redraws of the caller.
    return remember { ZoomableImageState() }
}
