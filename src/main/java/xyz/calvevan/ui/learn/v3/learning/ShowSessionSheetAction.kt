/*
 * Opens the bottom sheet with new content from a plain callback. Inside one launched coroutine, it
 * swaps the sheet's content state, waits 100 ms, then animates the sheet to FULL, so the content
 * is already set before the sheet expands.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.calvevan.ui.home.BottomSheet2State
import xyz.calvevan.ui.home.BottomSheetValue
import xyz.calvevan.ui.learn.v3.SessionSheetView

private class ShowSessionSheetAction(private val scope: CoroutineScope, private val sheetContent: MutableState<SessionSheetView>, private val sheetState: BottomSheet2State) : (SessionSheetView) -> Unit {
  override fun invoke(view: SessionSheetView) {
    scope.launch {
      sheetContent.value = view

      delay(100)
      sheetState.animateTo(BottomSheetValue.FULL)
    }
  }
}
