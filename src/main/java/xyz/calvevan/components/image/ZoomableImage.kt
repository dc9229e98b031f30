/*
 * Shows an image that can be panned, zoomed and flung inside a box that is clipped to a shape or
 * fills its bounds, with all transform state kept in a ZoomableImageState. The bitmap overload
 * wraps its bitmap in a painter and hands everything to the painter overload. Gesture callbacks
 * launch coroutines that call snapTo, stop, flingTo, animateTo and reset on the state. The image
 * reads state.zoomPosition to set its scale and translation. A local enabled flag switches between
 * interactive mode, with gestures and an optional border, and passive mode, where one tap zooms in
 * and turns gestures on.
 */
package xyz.calvevan.components.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.calvevan.theme.R
import xyz.calvevan.util.extensions.detectGestures

/**
 * Passes no scale, so images given as bitmaps always use the painter overload's default FillWidth
 * content scale.
 */
@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    bitmap: ImageBitmap,
    contentDescription: String? = null,
    state: ZoomableImageState = rememberZoomableImageState(),
    shape: Shape = MaterialTheme.shapes.medium,
    fillBounds: Boolean = false,
    userActivated: Boolean = true,
    borderColor: Color? = MaterialTheme.colorScheme.primary,
    expandIcon: (@Composable BoxScope.() -> Unit)? = null
) {
    // Keyed on bitmap, so a new painter is built only when a different bitmap arrives, not on
    // every recomposition.
    val painter = remember(bitmap) { BitmapPainter(bitmap) }
    ZoomableImage(
        modifier = modifier,
        painter = painter,
        contentDescription = contentDescription,
        state = state,
        shape = shape,
        fillBounds = fillBounds,
        userActivated = userActivated,
        borderColor = borderColor,
        expandIcon = expandIcon
    )
}

/**
 * When userActivated is false, the image starts interactive and a tap only resets the zoom. When
 * it is true, the image starts passive and taps switch it in and out of interactive mode.
 */
@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    painter: Painter,
    contentDescription: String? = null,
    state: ZoomableImageState = rememberZoomableImageState(),
    shape: Shape = MaterialTheme.shapes.medium,
    fillBounds: Boolean = false,
    userActivated: Boolean = true,
    borderColor: Color? = MaterialTheme.colorScheme.primary,
    scale: ContentScale = ContentScale.FillWidth,
    expandIcon: (@Composable BoxScope.() -> Unit)? = null
) {
    val scope = rememberCoroutineScope()
    // The flag starts as the inverse of userActivated. It is remembered without a key, so a later
    // change to userActivated does not reset it.
    val enabled = remember { mutableStateOf(!userActivated) }

    // Remembered per state, so onSizeChanged gets a stable lambda that reports each new box size
    // to the state.
    val onBoxSizeChanged = remember(state) { { size: IntSize -> state.boxSizeChanged(size) } }

    Box(
        modifier = modifier
            .onSizeChanged(onBoxSizeChanged)
            .then(if (fillBounds) Modifier.fillMaxSize() else Modifier.fillMaxWidth().clip(shape))
            .then(
                if (enabled.value) {
                    // Interactive mode. When borderColor is non-null, a 2dp border in the same
                    // shape shows that gestures are live.
                    Modifier
                        .then(if (borderColor != null) Modifier.border(2.dp, borderColor, shape) else Modifier)
                        .pointerInput(painter, enabled.value) {
                            // Both pointerInput blocks are keyed on painter and enabled, so their
                            // detectors restart when either changes. Every pan and zoom delta goes
                            // straight to snapTo, and panZoomLock false lets the two combine. The
                            // end callbacks stop the state and fling it with the release velocity.
                            detectGestures(
                                panZoomLock = false,
                                onGesture = { _, pan, zoom, _ ->
                                    scope.launch { state.snapTo(pan, zoom) }
                                },
                                onGestureEnd = { scope.launch { state.stop() } },
                                onVelocityEnd = { velocity: Velocity ->
                                    scope.launch {
                                        state.flingTo(
                                            velocity.x,
                                            velocity.y
                                        )
                                    }
                                }
                            )
                        }
                        .pointerInput(painter, enabled.value) {
                            // Taps are detected in a separate block from the pan and zoom
                            // gestures, so a tap resets the view.
                            detectTapGestures(
                                onTap = {
                                    scope.launch {
                                        state.reset()
                                        // This runs only after reset returns, so the border and
                                        // gesture handlers go away after the view is back at rest.
                                        if (userActivated) enabled.value = false
                                    }
                                }
                            )
                        }
                } else {
                    // Passive mode. Only taps are detected, so the image cannot be panned or
                    // zoomed until it is activated.
                    Modifier.pointerInput(painter, enabled.value) {
                        detectTapGestures(
                            onTap = {
                                scope.launch {
                                    // Zooms to 2x with zero offset before turning on gestures. The
                                    // expand button uses the same target when it is checked.
                                    state.animateTo(Offset.Zero, 2f)
                                    enabled.value = true
                                }
                            }
                        )
                    }
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The same zoom goes on both axes, and the screen offsets become translations. The layout
        // size never changes, only how the pixels are drawn.
        val zoomPosition = state.zoomPosition.value
        Image(
            modifier = Modifier
                .then(if (fillBounds) Modifier.fillMaxSize() else Modifier.fillMaxWidth())
                .graphicsLayer(
                    scaleY = zoomPosition.zoom,
                    scaleX = zoomPosition.zoom,
                    translationX = zoomPosition.screenOffsetX,
                    translationY = zoomPosition.screenOffsetY
                ),
            painter = painter,
            contentScale = scale,
            contentDescription = contentDescription,
            alignment = Alignment.Center
        )
        // The toggle's checked state mirrors enabled, so it stays in sync with mode changes from
        // taps.
        if (expandIcon != null) {
            IconToggleButton(
                checked = enabled.value,
                onCheckedChange = {
                    scope.launch {
                        // Checking zooms in the same way a passive tap does, and unchecking
                        // resets. The enabled flag changes only after either call returns.
                        if (it) {
                            state.animateTo(Offset.Zero, 2f)
                        } else {
                            state.reset()
                        }
                        enabled.value = it
                    }
                },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = dimensionResource(R.dimen.padding_small),
                        end = dimensionResource(R.dimen.padding_small)
                    ),
                content = { expandIcon() }
            )
        }
    }
}
