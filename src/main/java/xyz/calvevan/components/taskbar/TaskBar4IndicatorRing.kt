/*
 * Immutable indicator settings: width, collapsed-visibility flag, inner diameter and color.
 */
package xyz.calvevan.components.taskbar

import androidx.compose.ui.graphics.Color
import java.util.UUID

data class TaskBar4IndicatorRing(
    override val id: UUID = UUID.randomUUID(),
    override val width: Float = 0.35f,
    override val showWhenCollapsed: Boolean = false,
    val innerDiameter: Float = 0.19f,
    val color: Color
) : TaskBar4Indicator {
    override fun duplicate(changeColor: Color?): TaskBar4Indicator {
        // The copy gets its own random id, so data-class equality tells it apart from this one; a
        // null changeColor keeps the current color.
        return this.copy(id = UUID.randomUUID(), color = changeColor ?: this.color)
    }
}
