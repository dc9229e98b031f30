/*
 * Sealed set of taskbar indicators, each copyable with a fresh id.
 */
package xyz.calvevan.components.taskbar

import androidx.compose.ui.graphics.Color
import java.util.UUID

sealed interface TaskBar4Indicator {
    val id: UUID
    val width: Float
    val showWhenCollapsed: Boolean
    fun duplicate(changeColor: Color? = null): TaskBar4Indicator
}
