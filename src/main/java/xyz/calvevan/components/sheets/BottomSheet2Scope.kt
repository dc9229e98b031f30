/*
 * Read-only sheet height and expanded value handed to scoped content.
 */
package xyz.calvevan.components.sheets

import androidx.compose.foundation.layout.LayoutScopeMarker

@LayoutScopeMarker
interface BottomSheet2Scope {
    val sheetHeight: Float
    val expandedState: BottomSheetValue
}
