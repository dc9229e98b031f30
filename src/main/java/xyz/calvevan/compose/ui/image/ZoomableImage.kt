/*
 * Shows an image that can be panned and zoomed, drawing it through a graphics layer whose scale
 * and translation come from a ZoomableImageState. The bitmap overload wraps its bitmap in a
 * painter and passes everything to the painter overload. An enabled flag switches the container
 * between two modes. When inactive, only a double tap responds: it zooms to 2x and activates. When
 * active, drag and pinch gestures move the state, and a double tap resets it. Each gesture
 * callback launches its state call on a composition-scoped coroutine scope, and an optional toggle
 * button reads and flips the same flag.
 */
package xyz.calvevan.compose.ui.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconToggleButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.calvevan.compose.ui.R
import xyz.calvevan.compose.ui.extensions.detectGestures

@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    bitmap: ImageBitmap,
    contentDescription: String? = null,
    state: ZoomableImageState = rememberZoomableImageState(),
    shape: Shape = MaterialTheme.shapes.medium,
    fillBounds: Boolean = false,
    userActivated: Boolean = true,
    activeIndicatorColor: Color? = MaterialTheme.colors.primary,
    expandIcon: (@Composable BoxScope.() -> Unit)? = null,
) {
    // Keyed on the bitmap, so a new painter is built only when a different bitmap is passed, not
    // on every recomposition.
    val painter = remember(bitmap) { BitmapPainter(bitmap) }

    ZoomableImage(
        modifier = modifier,
        painter = painter,
        contentDescription = contentDescription,
        state = state,
        shape = shape,
        fillBounds = fillBounds,
        userActivated = userActivated,
        activeIndicatorColor = activeIndicatorColor,
        expandIcon = expandIcon,
    )
}

@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    painter: Painter,
    contentDescription: String? = null,
    state: ZoomableImageState = rememberZoomableImageState(),
    shape: Shape = MaterialTheme.shapes.medium,
    fillBounds: Boolean = false,
    userActivated: Boolean = true,
    activeIndicatorColor: Color? = MaterialTheme.colors.primary,
    contentScale: ContentScale = ContentScale.FillWidth,
    expandIcon: (@Composable BoxScope.() -> Unit)? = null,
) {
    val coroutineScope = rememberCoroutineScope()
    // Starts true when userActivated is false, so gestures work at once. Being remembered without
    // a key, a later change to userActivated does not reset it.
    val enabled = remember { mutableStateOf(!userActivated) }

    val boxModifier = modifier
        .onSizeChanged{
            // Reports every change of the container's measured size to the state.
            state.boxSizeChanged(it)
        }
        .then(
            if (fillBounds) Modifier.fillMaxSize()
            else Modifier.fillMaxWidth().clip(shape)
        )
        .then(
        if(enabled.value) {
            // Active mode: gestures plus an optional border marking the image as active.
            Modifier
                .then(
                    if (activeIndicatorColor != null) {
                        // A null indicator colour skips the border entirely.
                        Modifier.border(2.dp, activeIndicatorColor, shape)
                    } else Modifier
                )
                .pointerInput(painter, enabled.value) {
                    detectGestures(
                        false,
                        onGesture = { _, pan, zoom, _ ->
                            coroutineScope.launch {
                                // Each gesture event applies its pan and zoom to the state
                                // immediately, without animation.
                                state.snapTo(pan, zoom)
                            }
                        },
                        onGestureStart = {
                            coroutineScope.launch {
                                // Stops any running state animation when a new gesture begins, so
                                // it does not fight the incoming snaps.
                                state.stop()
                            }
                        },
                        onGestureEnd = {
                            coroutineScope.launch {
                                // Hands the x and y components of the gesture-end value to the
                                // state's fling.
                                state.flingTo(it.x, it.y)
                            }
                        },
                    )
                }
                .pointerInput(painter, enabled.value) {
                    detectTapGestures(
                        onDoubleTap = {
                            coroutineScope.launch {
                                state.reset()
                                // After resetting, the image returns to inactive mode only if
                                // activation is user-driven. Otherwise it stays active, since
                                // enabled began true.
                                if (userActivated) enabled.value = false
                            }
                        }
                    )
                }
        } else {
            Modifier.pointerInput(painter, enabled.value) {
                detectTapGestures(
                    onDoubleTap = {
                        coroutineScope.launch {
                            // The flag is set only after the suspend call returns, so the mode
                            // switches once the zoom to 2x at zero offset finishes.
                            state.animateTo(Offset.Zero, 2.0f)
                            enabled.value = true
                        }
                    }
                )
            }
        }
    )

    Box(boxModifier, contentAlignment = Alignment.TopStart) {
        // Zoom and offsets are applied as layer transforms, so layout size is unaffected and the
        // box's clip in non-fill mode hides the overflow.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier
                .then(
                    if (fillBounds) Modifier.fillMaxSize()
                    else Modifier.fillMaxWidth()
                )
                .graphicsLayer(
                    scaleX = state.zoomPosition.value.zoom,
                    scaleY = state.zoomPosition.value.zoom,
                    translationX = state.zoomPosition.value.screenOffsetX,
                    translationY = state.zoomPosition.value.screenOffsetY,
                ),
            alignment = Alignment.Center,
            contentScale = contentScale,
        )

        if (expandIcon != null) {
            IconToggleButton(
                checked = enabled.value,
                onCheckedChange = {
                    coroutineScope.launch {
                        // Checking zooms in to 2x, and unchecking resets the state.
                        if (it) {
                            state.animateTo(Offset.Zero, 2.0f)
                        } else {
                            state.reset()
                        }
                        // Like the double-tap path, the flag flips after the state call completes,
                        // so the border and gestures change once the animation ends.
                        enabled.value = it
                    }
                },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = dimensionResource(R.dimen.small_padding),
                        end = dimensionResource(R.dimen.small_padding)
                    ),
            ) {
                // Invoked with the Box's scope as receiver, so the icon content can use BoxScope
                // modifiers.
                this.expandIcon()
            }
        }
    }
}
