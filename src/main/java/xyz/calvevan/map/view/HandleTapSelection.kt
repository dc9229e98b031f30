/*
 * Resolves a tap into a selection. It converts the screen point to zoomed and virtual map
 * coordinates, finds the tile, label and continent under it, and applies one of them to the map
 * state with a confirm haptic. A tile wins over a label, and a label wins over a continent. A tap
 * on empty map clears any existing selection.
 */
package xyz.calvevan.map.view

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import xyz.calvevan.map.painting.MapOutline
import xyz.calvevan.map.painting.MapTile
import xyz.calvevan.map.painting.MeasuredOutlineLabel
import xyz.calvevan.map.painting.OutlineType
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

/** Handles tap selection on map tiles and labels at pathway zoom level. */
internal suspend fun handleTapSelection(
    offset: Offset,
    mapState: MapState,
    tiles: State<List<MapTile>>,
    visibleLabels: State<List<MeasuredOutlineLabel>>,
    outlines: State<List<MapOutline>>,
    haptics: CalvevanHaptics,
) {
    val zoomedPosition =
        VirtualMapConversions.toZoomedMapPosition(
            screenX = offset.x,
            screenY = offset.y,
            mapState = mapState.mapPosition.value,
        )
    // Labels are tested in zoomed space, while tiles and continents are tested in virtual space,
    // so both positions are kept.
    val virtualPosition = zoomedPosition.toVirtualMapPosition(mapState.mapPosition.value.zoom)
    val tappedCubeVector = virtualPosition.toCubeVector()
    val selectedTile = tiles.value.firstOrNull { it.cubeVector == tappedCubeVector }
    val selectedLabel =
        visibleLabels.value.firstOrNull { label ->
            val labelCenter = label.center.toZoomedPosition(zoom = mapState.mapPosition.value.zoom)
            val labelBounds = labelCenter.toBoundsCentered(label.touchBounds)
            labelBounds.contains(zoomedPosition)
        }
    val selectedContinent =
        outlines.value
            .filter { it.type == OutlineType.CONTINENT }
            .firstOrNull { it.bounds.contains(virtualPosition) }

    if (selectedTile == null) {
        if (selectedLabel != null) {
            // The previous selection is read before openPathShelf, so the haptic fires only when
            // the path actually changes.
            val currentlySelected = mapState.selectedTile.value
            mapState.openPathShelf(selectedLabel.contentId)
            if (currentlySelected?.pathId != selectedLabel.contentId) {
                haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
            }
        } else if (selectedContinent != null) {
            // The tile selection is cleared before zooming, so no earlier tile stays selected
            // inside the continent view.
            mapState.setSelectedTile(null)
            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
            mapState.zoomContinentIntoView(selectedContinent.bounds)
        } else if (mapState.selectedTile.value != null) {
            mapState.setSelectedTile(null)
            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
        }
    } else {
        val currentlySelected = mapState.selectedTile.value
        mapState.setSelectedTile(selectedTile)
        // Re-tapping a tile on the same path updates the selection silently.
        if (currentlySelected?.pathId != selectedTile.pathId) {
            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
        }
    }
}
