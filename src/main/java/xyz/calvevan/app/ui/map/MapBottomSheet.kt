/*
 * Shows the map's bottom sheet for the currently selected tile. It also derives a fade value for
 * the shelf from how far the sheet is open. The tile comes from mapState, and dismissing the sheet
 * clears that selection.
 */
package xyz.calvevan.app.ui.map

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch
import java.util.UUID
import xyz.calvevan.app.ui.map.shelf.PathShelf
import xyz.calvevan.components.sheets.BottomSheet3
import xyz.calvevan.components.sheets.BottomSheet3State
import xyz.calvevan.components.sheets.BottomSheetValue
import xyz.calvevan.components.sheets.rememberBottomSheetState
import xyz.calvevan.map.view.MapState

@Composable
fun MapBottomSheet(
    mapState: MapState,
    sheetState: BottomSheet3State = rememberBottomSheetState(BottomSheetValue.CLOSED),
    sessionButtonState: SmartSessionButtonState,
    mapBackgroundColor: Color = MaterialTheme.colorScheme.background,
    defaultShelfColor: Color = MaterialTheme.colorScheme.primaryContainer,
    openOrbPreview: (UUID) -> Unit,
) {

    val coroutineScope = rememberCoroutineScope()
    // This is collected outside the sheet content, so PathShelf gets the new tile whenever the map
    // selection changes.
    val activeMapTile by mapState.selectedTile.collectAsState()

    // Dismissing clears the selected tile on mapState from a launched coroutine; the sheet rests
    // at 54% height when half open and 100% when full.
    BottomSheet3(
        onDismiss = { coroutineScope.launch { mapState.setSelectedTile(null) } },
        state = sheetState,
        halfRatio = 0.54f,
        fullRatio = 1f,
    ) {
        // Example: at half open (0.54) shelfRatio is 1, at 0.9 it is 1 - 0.1/0.2 = 0.5, and at 1.0
        // it is 0, so the shelf only starts fading above 80%.
        val expandedRatio by sheetState.expandedRatio.collectAsState()
        // Goes from 1 to 0 as the sheet expands from 80% to fully open
        val shelfRatio = remember { derivedStateOf { 1f - (expandedRatio.minus(0.8f).coerceAtLeast(0f)).div(0.2f) } }

        PathShelf(
            mapBackgroundColor = mapBackgroundColor,
            defaultShelfColor = defaultShelfColor,
            expansionModifier = shelfRatio,
            tile = activeMapTile,
            sheetState = sheetState,
            sessionButtonState = sessionButtonState,
            openOrbPreview = openOrbPreview,
        )
    }
}
