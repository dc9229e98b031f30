/*
 * Closes the bottom sheet from plain, non-suspending callbacks: each call launches a coroutine in
 * the given scope, so it returns before the animation ends.
 */
package xyz.calvevan.ui.learn.v3.learning

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.ui.home.BottomSheet2State
import xyz.calvevan.ui.home.BottomSheetValue

private class CloseSheetAction(private val scope: CoroutineScope, private val sheetState: BottomSheet2State) : () -> Unit {
  override fun invoke() {
    scope.launch {
      sheetState.animateTo(BottomSheetValue.CLOSED)
    }
  }
}
