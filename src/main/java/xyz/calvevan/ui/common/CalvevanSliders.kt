/*
 * Draws a slider as a rail with a rounded-square handle and turns vertical drags into a value
 * clamped to 0 to 1. CalvevanSlider passes its arguments to VerticalSlider by orientation, and
 * VerticalSlider both reads and writes a SliderState. The state keeps its value in Compose mutable
 * state behind a read-only State view, so each snapTo redraws the canvas. Every drag delta is
 * scaled by the measured box height, added to the current value, clamped and stored from its own
 * launched coroutine, and larger steps also give a haptic tick.
 */
package xyz.calvevan.ui.common

import xyz.calvevan.components.basic.Orientation
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics

@Composable fun CalvevanSlider(
    modifier: Modifier = Modifier,
    state: SliderState = rememberSliderState(),
    orientation: Orientation = Orientation.VERTICAL,
    railBrush: Brush = SolidColor(MaterialTheme.colors.onBackground),
    railWidth: Dp = 3.dp,
    handleBrush: Brush = SolidColor(MaterialTheme.colors.onBackground),
    handleSize: Dp = 20.dp,
) {
    // Only VERTICAL renders; any other orientation shows no content.
    when (orientation) {
        Orientation.VERTICAL -> VerticalSlider(modifier, state, railBrush, railWidth, handleBrush, handleSize)
        else -> {}
    }
}

class SliderState(initial: Float) {
    /**
     * Reads go through the mutableStateOf delegate below, so composition and drawing that read
     * value are invalidated when it changes.
     */
    var currentValue: State<Float> = object : State<Float> {
        override val value: Float get() = trueCurrentValue
    }
    private var trueCurrentValue: Float by mutableStateOf(initial)

    /**
     * Stores the value as given with no clamping; the drag handler clamps before calling.
     */
    suspend fun snapTo(value: Float) {
        trueCurrentValue = value
    }
}

/**
 * Remembered without keys, so a different initialValue after the first composition is ignored.
 */
@Composable fun rememberSliderState(initialValue: Float = 0f) = remember { SliderState(initialValue) }

@Composable
private fun VerticalSlider(
    modifier: Modifier,
    state: SliderState,
    railBrush: Brush,
    railWidth: Dp,
    handleBrush: Brush,
    handleSize: Dp,
) {
    // Stays 0 until the first layout pass; the drag handler's coerceAtLeast(1f) avoids dividing by
    // it then.
    var boxHeight by remember { mutableStateOf(0f) }
    // Coroutines launched from drags are tied to this composition and are cancelled when it
    // leaves.
    val scope = rememberCoroutineScope()
    val haptics = LocalCalvevanHaptics.current
    BoxWithConstraints(
        modifier
            .width(handleSize.coerceAtLeast(48.dp))
            .onGloballyPositioned { boxHeight = it.size.height.toFloat() }
            .draggable(
                rememberDraggableState { delta ->
                    scope.launch {
                        // Dragging upwards (negative delta) increases the value
                        val newValue = delta / boxHeight.coerceAtLeast(1f) * -1
                        // One delta must move the value by more than 1% of the range: on a 300px
                        // box, a 4px drag gives about 0.0133 and vibrates, while 3px gives exactly
                        // 0.01 and does not.
                        if (newValue.absoluteValue > 0.01) {
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.TextHandleMove)
                        }

                        // Clamping keeps the value in range, e.g. 0.98 plus 0.05 stores 1.0.
                        state.snapTo((state.currentValue.value + newValue).coerceIn(0f..1f))
                    }
                },
                androidx.compose.foundation.gestures.Orientation.Vertical,
            ),
    ) {
        // toPx needs a Density receiver, which this scope supplies.
        with(LocalDensity.current) {
            val railWidthPx = railWidth.toPx()
            val handleSizePx = handleSize.toPx()
            // Handle travel excludes the handle size so the handle stays inside the box, e.g. a
            // 300px box with a 20px handle gives 280px of travel.
            val sliderRailLengthPx = constraints.maxHeight - handleSizePx

            Canvas(Modifier.fillMaxSize()) {
                drawLine(
                    railBrush,
                    Offset(size.width / 2, railWidthPx / 2),
                    Offset(size.width / 2, size.height - railWidthPx / 2),
                    strokeWidth = railWidth.toPx(),
                    cap = StrokeCap.Round,
                )

                // A value of 1 puts the handle's top at y 0 and a value of 0 at the end of travel;
                // with 280px of travel, 0.25 gives y 210.
                val handleOffset = Offset(
                    x = size.width / 2 - handleSizePx / 2,
                    y = sliderRailLengthPx * (1f - state.currentValue.value),
                )
                // Corner radius is one fifth of the handle side, e.g. 4px for a 20px handle.
                drawRoundRect(
                    handleBrush,
                    handleOffset,
                    size = Size(handleSizePx, handleSizePx),
                    cornerRadius = CornerRadius(handleSizePx / 5f),
                )
            }
        }
    }
}
