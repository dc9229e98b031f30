/*
 * Snapshot of a session's task bar items and position, where out-of-range positions read as
 * loading.
 */
package xyz.calvevan.ui.learn.v3

import xyz.calvevan.engine.session.LoadingCardItem
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.engine.session.TaskBarItem
import xyz.calvevan.engine.session.TextContentCardItem

data class SessionState(
    val showPlayer: Boolean,
    val items: List<TaskBarItem>,
    val currentPosition: Int,
    val maxPosition: Int,
) {
    fun currentItem(): TaskBarItem = item(currentPosition)
    /**
     * Any index outside 0 until size, such as -1 or items.size, yields LoadingCardItem instead of
     * throwing.
     */
    fun item(pos: Int): TaskBarItem = if (pos >= 0 && pos < items.size) items[pos] else LoadingCardItem
    fun currentHasAudio() = currentItem() is TextContentCardItem
    /**
     * Returns the current item onward; an out-of-range position gives an empty list.
     */
    fun unfinishedItems() = if(currentPosition >= 0 && currentPosition < items.size) items.subList(currentPosition, items.size) else emptyList<TaskBarItem>()
    fun firstReviewPos() = items.indexOfFirst { it is ReviewCardItem }
    fun hasNext() = currentPosition + 1 <= items.lastIndex
}
