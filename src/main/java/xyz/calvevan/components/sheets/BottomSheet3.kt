/*
 * Builds a bottom sheet dragged between three anchors inside a full-screen box.
 * rememberBottomSheetState makes the BottomSheet3State once, with its thresholds in pixels.
 * BottomSheet3 then derives anchors from the measured height, mirrors the drag offset into the
 * state's expanded ratio and watches the settled value to call onDismiss. Every offset is the
 * distance of the sheet's top from the screen's top.
 */
package xyz.calvevan.components.sheets

import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * A sheet state whose drag settles past 56dp of travel or at a fling of 125dp a second.
 */
@Composable
fun rememberBottomSheetState(initialValue: BottomSheetValue): BottomSheet3State {
    val density = LocalDensity.current
    // remember has no keys, so the pixel thresholds computed at first use are kept even if density
    // later changes.
    return remember {
        with(density) { BottomSheet3State(initialValue, 56.dp.toPx(), 125.dp.toPx()) }
    }
}

/**
 * A sheet that slides up from the bottom over the screen, anchored closed, at halfRatio and at
 * fullRatio of the screen's height, and dragged between them. It reports its open part of the
 * height through state.expandedRatio, and calls onDismiss whenever it settles closed after having
 * been open.
 */
@Composable
fun BottomSheet3(
    state: BottomSheet3State,
    onDismiss: () -> Unit,
    halfRatio: Float,
    fullRatio: Float,
    modifier: Modifier = Modifier,
    content: @Composable BottomSheet2Scope.() -> Unit,
) {
    // Holds the latest onDismiss, so the settle collector, which restarts only when state changes,
    // never calls a stale lambda.
    val dismiss = rememberUpdatedState(onDismiss)
    BoxWithConstraints(modifier.fillMaxSize()) {
        val height = constraints.maxHeight.toFloat()
        LaunchedEffect(height, halfRatio, fullRatio) {
            state.anchorState.updateAnchors(
                DraggableAnchors {
                    // Example: with height 2000 and halfRatio 0.5, HALF sits at 1000 and CLOSED at
                    // 2000, fully below the screen; a fullRatio of 1 puts FULL at 0.
                    BottomSheetValue.CLOSED at height
                    BottomSheetValue.HALF at height * (1f - halfRatio)
                    BottomSheetValue.FULL at height * (1f - fullRatio)
                },
            )
        }
        LaunchedEffect(state, height) {
            // Example: offset 500 on height 2000 gives (2000 - 500) / 2000 = 0.75. NaN means no
            // anchors are set yet, so it is skipped.
            snapshotFlow { state.anchorState.offset }
                .filter { !it.isNaN() }
                .collect { state.updateExpandedRatio(((height - it) / height).coerceIn(0f, 1f)) }
        }
        LaunchedEffect(state) {
            // drop(1) skips the value present when collection starts, so a sheet that begins
            // CLOSED is not dismissed at once.
            snapshotFlow { state.anchorState.settledValue }
                .drop(1)
                .filter { it == BottomSheetValue.CLOSED }
                .collect { dismiss.value() }
        }
        // Before the anchors exist the offset is NaN; falling back to height places the sheet off
        // screen and gives its content zero height.
        val offset = state.anchorState.offset.takeUnless { it.isNaN() } ?: height
        Box(
            Modifier
                .offset { IntOffset(0, state.anchorState.offset.takeUnless { it.isNaN() }?.roundToInt() ?: height.roundToInt()) }
                .anchoredDraggable(state.anchorState, androidx.compose.foundation.gestures.Orientation.Vertical)
                .fillMaxWidth(),
        ) {
            BottomSheet2ScopeImpl(sheetHeight = height - offset, expandedState = state.anchorState.currentValue).content()
        }
    }
}
