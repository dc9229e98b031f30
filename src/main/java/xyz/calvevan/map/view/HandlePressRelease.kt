/*
 * Waits for a press to end and, on a real release, launches the tap handler that fits the current
 * zoom level: tile and label selection at or below the pathway boundary, continent zoom above it.
 * The handlers run in the given coroutine scope rather than the gesture scope.
 */
package xyz.calvevan.map.view

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.map.painting.MapOutline
import xyz.calvevan.map.painting.MapTile
import xyz.calvevan.map.painting.MeasuredOutlineLabel
import xyz.calvevan.util.haptics.CalvevanHaptics

/** Handles tap release at any zoom level, delegating to the appropriate tap handler. */
internal suspend fun handlePressRelease(
    gestureScope: PressGestureScope,
    offset: Offset,
    mapState: MapState,
    coroutineScope: CoroutineScope,
    tiles: State<List<MapTile>>,
    visibleLabels: State<List<MeasuredOutlineLabel>>,
    outlines: State<List<MapOutline>>,
    haptics: CalvevanHaptics,
) {
    // tryAwaitRelease returns false when the press is canceled, so a canceled press selects
    // nothing.
    if (gestureScope.tryAwaitRelease()) {
        // The zoom level is truncated to Int before the comparison, so a level of 2.9 is compared
        // as 2.
        if (mapState.zoomLevel.value.toInt() <= ZoomLevelState.PATHWAY.boundary) {
            // Launching lets this press handler return without waiting for selection, haptics or
            // zooming to finish.
            coroutineScope.launch {
                handleTapSelection(
                    offset = offset,
                    mapState = mapState,
                    tiles = tiles,
                    visibleLabels = visibleLabels,
                    outlines = outlines,
                    haptics = haptics,
                )
            }
        } else {
            coroutineScope.launch {
                handleContinentTap(
                    offset = offset,
                    mapState = mapState,
                    outlines = outlines,
                    haptics = haptics,
                )
            }
        }
    }
}
