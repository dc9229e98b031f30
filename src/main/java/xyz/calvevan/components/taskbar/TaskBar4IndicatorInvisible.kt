/*
 * Colorless indicator that defaults to zero width and is hidden when collapsed.
 */
package xyz.calvevan.components.taskbar

import androidx.compose.ui.graphics.Color
import java.util.UUID

data class TaskBar4IndicatorInvisible(
    override val id: UUID = UUID.randomUUID(),
    override val width: Float = 0f,
    override val showWhenCollapsed: Boolean = false,
) : TaskBar4Indicator {
    /**
     * changeColor is ignored, and only the id is regenerated.
     */
    override fun duplicate(changeColor: Color?): TaskBar4Indicator {
        return copy(
            id = UUID.randomUUID(),
        )
    }
}
