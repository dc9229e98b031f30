/*
 * Closes the bottom sheet and then moves the pager one page forward, in that order, within the
 * caller's coroutine.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.foundation.pager.PagerState

import xyz.calvevan.ui.home.BottomSheet2State
import xyz.calvevan.ui.home.BottomSheetValue

suspend fun closeSheetAndAdvance(
  sheetState: BottomSheet2State,
  pagerState: PagerState,
) {
  sheetState.animateTo(BottomSheetValue.CLOSED)
  advancePage(pagerState)
}
