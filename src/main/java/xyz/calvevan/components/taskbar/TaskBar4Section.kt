/*
 * Models one task bar section, a run of indicators starting at a global index, with the geometry
 * its layout needs. Global indices map to local positions by subtracting startIndex, and
 * centerOffset and collapsedWidth measure from the section's left edge.
 */
package xyz.calvevan.components.taskbar

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.session.SessionTaskGroupBehavior

/**
 * A section of contiguous task bar indicators, starting at [startIndex], that share a behavior
 * and styling.
 */
data class TaskBar4Section(
    val id: UUID = UUID.randomUUID(),
    val horizontalPadding: Float,
    val horizontalSpacing: Float,
    val startIndex: Int,
    val backgroundColor: Color?,
    val iconColor: Color?,
    val iconAlphaIncomplete: Float?,
    val iconAlphaCompleted: Float?,
    val iconAlphaCollapsed: Float?,
    val behavior: SessionTaskGroupBehavior,
    val items: List<TaskBar4Indicator>,
) {
    /**
     * Half-open range: with startIndex 3 and 4 items, indices 3 through 6 are contained.
     */
    fun containsIndex(idx: Int): Boolean = idx >= startIndex && startIndex + items.size > idx
    private fun indicatorAt(idx: Int): TaskBar4Indicator? =
        if (containsIndex(idx)) items[idx - startIndex] else null

    private fun indicatorsUntil(idx: Int): List<TaskBar4Indicator> =
        if (containsIndex(idx)) items.subList(0, idx - startIndex) else emptyList()

    /**
     * Indices before startIndex return every item; indices past the end return an empty list.
     */
    fun indicatorsFrom(idx: Int): List<TaskBar4Indicator> {
        val from = (idx - startIndex).coerceAtLeast(0)
        if (idx >= startIndex + items.size) return emptyList()
        if (from >= items.size) return emptyList()
        return items.subList(
            from,
            items.size
        )
    }

    /**
     * SHRINK places every indicator as if it were first; an index outside the section adds no
     * width.
     */
    fun centerOffset(idx: Int): Float =
        if (behavior == SessionTaskGroupBehavior.SHRINK) {
            horizontalPadding + (indicatorAt(idx)?.width ?: 0.0f) / 2.0f
        } else {
            // Example: padding 4, spacing 2, widths 10, 10, 10, local index 2 gives 4 + 20 + 5 + 4
            // = 33.
            val indicatorsUntil = indicatorsUntil(idx)
            horizontalPadding + indicatorsUntil.map { it.width }.sum() + (indicatorAt(
                idx
            )?.width
                ?: 0.0f) / 2.0f + indicatorsUntil.size * horizontalSpacing
        }


    fun collapsedWidth(withPadding: Boolean = true): Float {
        val collapsedItems = items.filter { true == it.showWhenCollapsed }
        // Spacing counts only gaps between collapsed items, so zero or one item adds none.
        return collapsedItems.map { it.width }.sum() + (collapsedItems.size - 1).coerceAtLeast(
            0
        ) * horizontalSpacing + if (withPadding) 2 * horizontalPadding else 0f
    }
}
