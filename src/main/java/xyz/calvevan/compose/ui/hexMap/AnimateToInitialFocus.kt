/*
 * Animates the map over 1500 ms to a position that frames the given virtual bounds, with a maximum
 * zoom level of 15 passed along.
 */
package xyz.calvevan.compose.ui.hexMap

import androidx.compose.animation.core.tween

import xyz.calvevan.compose.ui.hexMap.state.MapState
import xyz.calvevan.compose.ui.hexMap.state.VirtualMapBounds

internal suspend fun animateToInitialFocus(mapState: MapState, initiallyFocused: VirtualMapBounds) {
    mapState.animateTo(initiallyFocused.toMapPosition(mapState.size, maxZoomLevel = 15), tween(1500))
}
