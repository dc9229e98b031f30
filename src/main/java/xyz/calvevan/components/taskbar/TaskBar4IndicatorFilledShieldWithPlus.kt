/*
 * Shield-with-plus indicator with a main and fill color, hidden when collapsed by default.
 */
package xyz.calvevan.components.taskbar

import androidx.compose.ui.graphics.Color
import java.util.UUID

data class TaskBar4IndicatorFilledShieldWithPlus(
    override val id: UUID = UUID.randomUUID(),
    override val width: Float = 0.38f,
    override val showWhenCollapsed: Boolean = false,
    val color: Color,
    val fillColor: Color,
) : TaskBar4Indicator {
    /**
     * Always a new random id; color is replaced only for a non-null changeColor, and fillColor is
     * kept.
     */
    override fun duplicate(changeColor: Color?): TaskBar4Indicator {
        return copy(
            id = UUID.randomUUID(),
            color = changeColor ?: color,
        )
    }
}
