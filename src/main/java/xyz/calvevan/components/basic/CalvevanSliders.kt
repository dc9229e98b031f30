/*
 * Draws a vertical slider whose value, kept in a SliderState between 0 and 1, sets the position of
 * a rounded handle drawn over a rail on a Canvas. CalvevanSlider passes its styling to
 * VerticalSlider, which measures its own height and turns vertical drag deltas into value changes.
 * Each drag step launches a coroutine that may play a haptic tick and then snaps the state to the
 * new clamped value, which the Canvas reads to place the handle.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlinx.coroutines.launch
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics

/**
 * Any orientation other than VERTICAL renders nothing.
 */
@Composable
fun CalvevanSlider(
    modifier: Modifier = Modifier,
    state: SliderState = rememberSliderState(),
    orientation: Orientation = Orientation.VERTICAL,
    railBrush: Brush = SolidColor(MaterialTheme.colorScheme.onBackground),
    railWidth: Dp = 3.dp,
    handleBrush: Brush = SolidColor(MaterialTheme.colorScheme.onBackground),
    handleSize: Dp = 20.dp
) {
    // Only the vertical orientation is drawn
    if (orientation == Orientation.VERTICAL) {
        VerticalSlider(modifier, state, railBrush, railWidth, handleBrush, handleSize)
    }
}

@Composable
fun rememberSliderState(initialValue: Float = 0f) = remember {
    SliderState(initialValue)
}

@Composable
private fun VerticalSlider(
    modifier: Modifier = Modifier,
    state: SliderState,
    railBrush: Brush,
    railWidth: Dp,
    handleBrush: Brush,
    handleSize: Dp
) {
    val coroutineScope = rememberCoroutineScope()
    // Height in pixels, which stays 0 until the first layout reports a size.
    val boxHeight = remember { mutableStateOf(0f) }
    val haptics = LocalCalvevanHaptics.current

    val baseModifier = modifier
        // Keep the touch target at least 48dp wide.
        .width(handleSize.coerceAtLeast(48.dp))
        .onGloballyPositioned {
            boxHeight.value = it.size.height.toFloat()
        }
    val draggableState = rememberDraggableState { delta ->
        coroutineScope.launch {
            // Dividing by the height maps pixels to the 0..1 range, and the sign flip makes an
            // upward drag (negative delta) raise the value: in a 200px box a 10px upward drag
            // gives +0.05. The floor of 1 avoids dividing by zero before layout.
            val offset = (delta / boxHeight.value.coerceAtLeast(1f)) * -1
            // In a 200px box, a single delta must exceed 2px to trigger haptics.
            if (abs(offset) > 0.01) {
                haptics.performHapticFeedback(CalvevanHapticFeedbackType.TextHandleMove)
            }
            // Clamping holds the value in 0..1 when dragging past either end.
            state.snapTo((state.currentValue.value + offset).coerceIn(0f, 1f))
        }
    }
    val draggableModifier = baseModifier.draggable(
        state = draggableState,
        orientation = androidx.compose.foundation.gestures.Orientation.Vertical,
        onDragStarted = { },
        onDragStopped = { }
    )

    BoxWithConstraints(modifier = draggableModifier) {
        val railWidthPx = with(LocalDensity.current) { railWidth.toPx() }
        val handleSizePx = with(LocalDensity.current) { handleSize.toPx() }
        // The handle's top edge moves between 0 and this value, so the whole handle stays inside
        // the box.
        val translationLimit = constraints.maxHeight - handleSizePx
        // The rail is inset by half its width so its round caps are not clipped.
        Canvas(modifier = Modifier
            .fillMaxSize()
        ) {
            // Rail
            drawLine(
                brush = railBrush,
                start = Offset(center.x, (railWidthPx / 2)),
                end = Offset(center.x, size.height - (railWidthPx / 2)),
                strokeWidth = railWidth.toPx(),
                cap = StrokeCap.Round
            )

            // The top edge is translationLimit * (1 - value): value 1 puts the handle at the top,
            // value 0 at translationLimit. For a 200px box with a 20px handle, value 0.25 gives 180 *
            // 0.75 = 135px.
            drawRoundRect(
                brush = handleBrush,
                topLeft = Offset(center.x - (handleSizePx / 2), translationLimit * (1 - state.currentValue.value)),
                size = Size(handleSizePx, handleSizePx),
                cornerRadius = CornerRadius(handleSizePx / 5, handleSizePx / 5)
            )
        }
    }
}
