/*
 * Immutable holder implementing the sheet scope; equality compares both fields.
 */
package xyz.calvevan.components.sheets

internal data class BottomSheet2ScopeImpl(
    override val sheetHeight: Float,
    override val expandedState: BottomSheetValue,
) : BottomSheet2Scope
