/*
 * Function object that closes a bottom sheet without blocking its caller.
 */
package xyz.calvevan.ui.browse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.ui.home.BottomSheet2State
import xyz.calvevan.ui.home.BottomSheetValue

internal class CloseSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: BottomSheet2State
) : () -> Unit {
    override fun invoke() {
        // animateTo suspends, so it runs in a launched coroutine and invoke returns at once.
        scope.launch { sheetState.animateTo(BottomSheetValue.CLOSED) }
    }
}
