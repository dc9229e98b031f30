/*
 * Maps a screen tap into virtual map coordinates and, if it lands inside a continent outline,
 * zooms that continent into view with a confirm haptic.
 */
package xyz.calvevan.map.view

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import xyz.calvevan.map.painting.MapOutline
import xyz.calvevan.map.painting.OutlineType
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

/** Handles continent tap to zoom into the continent view. */
internal suspend fun handleContinentTap(
    offset: Offset,
    mapState: MapState,
    outlines: State<List<MapOutline>>,
    haptics: CalvevanHaptics,
) {
    // The screen point goes to zoomed coordinates first, then to virtual coordinates using the
    // current zoom, the space the outline bounds are tested in.
    val zoomedPosition =
        VirtualMapConversions
            .toZoomedMapPosition(offset.x, offset.y, mapState.mapPosition.value)
            .toVirtualMapPosition(mapState.mapPosition.value.zoom)

    // Only continent outlines count, and with overlapping bounds the first in list order wins.
    val tappedContinent =
        outlines.value
            .filter { it.type == OutlineType.CONTINENT }
            .firstOrNull {
                it.bounds.contains(zoomedPosition)
            }

    // A tap outside every continent does nothing, not even haptics.
    if (tappedContinent != null) {
        mapState.zoomContinentIntoView(tappedContinent.bounds)
        haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
    }
}
