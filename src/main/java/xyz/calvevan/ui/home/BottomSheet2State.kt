/*
 * Swipeable state over BottomSheetValue that starts CLOSED and exposes a nested scroll connection
 * obtained from this state.
 */
package xyz.calvevan.ui.home

import androidx.compose.material.SwipeableState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

class BottomSheet2State : SwipeableState<BottomSheetValue>(BottomSheetValue.CLOSED) {
    val nestedScrollConnection: NestedScrollConnection =
        this.PreUpPostDownNestedScrollConnection
}
