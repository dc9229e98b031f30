/*
 * Runs as a no-argument callback that switches the sheet to the content-depth view, then animates
 * the bottom sheet to fully expanded after a short pause.
 */
package xyz.calvevan.ui.browse

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.calvevan.ui.home.BottomSheet2State
import xyz.calvevan.ui.home.BottomSheetValue

internal class SheetExpandAction(
    private val scope: CoroutineScope,
    private val sheetContent: MutableState<BrowserSheetView>,
    private val sheetState: BottomSheet2State,
) : () -> Unit {
    /**
     * Each call launches a new coroutine and returns at once, so repeated calls can overlap.
     */
    override operator fun invoke() {
        scope.launch {
            sheetContent.value = BrowserSheetView.CONTENT_DEPTH
            delay(100)
            sheetState.animateTo(BottomSheetValue.FULL)
        }
    }
}
