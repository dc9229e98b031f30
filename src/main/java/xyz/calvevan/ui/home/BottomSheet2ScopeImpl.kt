/*
 * Internal data class implementing the scope by holding both constructor values.
 */
package xyz.calvevan.ui.home

import androidx.compose.runtime.State

internal data class BottomSheet2ScopeImpl(
    override val sheetHeight: Float,
    override val expandedState: State<Float>,
) : BottomSheet2Scope
