package xyz.calvevan.components.taskbar

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private class TaskBar4ShrinkItemsContent(
    private val items: List<Any?>,
    private val stackHeight: Dp,
    private val visibleItems: List<TaskBar4Indicator>,
    private val section: TaskBar4Section
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if items holds anything other than TaskBar4Indicator.
        val item = items[index] as TaskBar4Indicator
        TaskBarIndicatorItem(
            modifier = with(scope) { Modifier.animateItem(fadeInSpec = tween(delayMillis = 500)) },
            item = item,
            width = stackHeight,
            // the last visible item is not overlapped by a following one
            shrinkBy = if (visibleItems.indexOf(item) == visibleItems.lastIndex) {
                0.dp
            } else {
                // Overlap scales with stack height, e.g. 40dp times 0.25 spacing shrinks by 10dp.
                stackHeight * section.horizontalSpacing
            },
            null
        )
    }
}
