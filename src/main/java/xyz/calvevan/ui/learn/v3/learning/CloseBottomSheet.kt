/*
 * Animates the given bottom sheet to CLOSED; being suspend, it needs a coroutine caller.
 */
package xyz.calvevan.ui.learn.v3.learning

import xyz.calvevan.ui.home.BottomSheet2State
import xyz.calvevan.ui.home.BottomSheetValue

private suspend fun closeBottomSheet(sheetState: BottomSheet2State) {
  sheetState.animateTo(BottomSheetValue.CLOSED)
}
