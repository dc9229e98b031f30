/*
 * Shows the border grading style, waits, then restores the drag-drop list to the user's order.
 */
package xyz.calvevan.components.reviews.order

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import xyz.calvevan.components.basic.DragDropItem
import xyz.calvevan.components.basic.DragDropLazyListState
import xyz.calvevan.dto2.content.data.ReviewOrderItemDto

internal suspend fun resetOrderAfterDelay(
    gradingStyle: MutableState<GradingStyle>,
    state: DragDropLazyListState<ReviewOrderItemDto>,
    userOrder: MutableState<List<DragDropItem<ReviewOrderItemDto>>>
) {
    gradingStyle.value = GradingStyle.BORDER
    // Suspends for 200 ms, so callers need a coroutine; cancelling here skips the reset.
    delay(200)
    state.resetItems(userOrder.value)
}
