package xyz.calvevan.app.ui.map.shelf

import androidx.compose.foundation.gestures.animateTo
import xyz.calvevan.components.sheets.BottomSheet3State
import xyz.calvevan.components.sheets.BottomSheetValue

/**
 * Suspends until the close animation ends, so code after it runs only once the sheet is closed,
 * unless the coroutine is cancelled first.
 */
private suspend fun closeSheet(sheetState: BottomSheet3State) {
    sheetState.anchorState.animateTo(BottomSheetValue.CLOSED)
}
