/*
 * Immutable indicator settings: width (default 0.6), collapsed-visibility flag and color.
 */
package xyz.calvevan.components.taskbar

import androidx.compose.ui.graphics.Color
import java.util.UUID

data class TaskBar4IndicatorSolidCircle(
    override val id: UUID = UUID.randomUUID(),
    override val width: Float = 0.6f,
    override val showWhenCollapsed: Boolean = false,
    val color: Color
) : TaskBar4Indicator {
    override fun duplicate(changeColor: Color?): TaskBar4Indicator {
        // Only the id, and the color when changeColor is non-null, differ in the copy; width and
        // showWhenCollapsed carry over.
        return this.copy(id = UUID.randomUUID(), color = changeColor ?: this.color)
    }
}
