/*
 * Shows the font size view in the browser bottom sheet, then opens the sheet fully, all inside one
 * coroutine on the given scope.
 */
package xyz.calvevan.ui.browse

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.calvevan.ui.home.BottomSheet2State
import xyz.calvevan.ui.home.BottomSheetValue

internal class FontSizeSheetAction(private val scope: CoroutineScope, private val sheetContent: MutableState<BrowserSheetView>, private val sheetState: BottomSheet2State    ) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetContent.value = BrowserSheetView.FONT_SIZE
            // Waits 100 ms after the content switch before the sheet starts animating.
            delay(100)
            sheetState.animateTo(BottomSheetValue.FULL)
        }
    }
}
