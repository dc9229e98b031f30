/*
 * DSL receiver scope exposing a sheet height and an observable Float state.
 */
package xyz.calvevan.ui.home

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.runtime.State

@LayoutScopeMarker
interface BottomSheet2Scope {
    val sheetHeight: Float
    val expandedState: State<Float>
}
