/*
 * Keeps the entries of a lazy list in a state flow and manages one placeholder entry (an entry
 * whose item is null) that marks where a dragged item will land. Pointer positions arrive in
 * window coordinates and are turned into list coordinates with listWindowPosition, so that
 * rectangle must be set before any placement works. Drags from outside the list go through
 * dragPlaceHolder and then dropItem. Drags that start inside the list go through
 * startDraggingOwnedItem, dragOwnedItem and dropOwnedItem, with managedDragState holding the
 * dragged item in between. The visible item layout from lazyListState decides the placeholder
 * index.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class DragDropLazyListState<T : Any>(
    initialItems: List<DragDropItem<T>>,
    internal val lazyListState: LazyListState,
    private var draggingEnabled: Boolean = true,
    private val scope: CoroutineScope,
) {
    /**
     * The current entries, with at most one placeholder as the methods below keep it; replacing
     * the value, not mutating the list, is what notifies collectors.
     */
    internal val curItems = MutableStateFlow(initialItems)

    /** Window position of the entire list */
    internal var listWindowPosition: Rect? = null

    /**
     * Non-null only between startDraggingOwnedItem and dropOwnedItem; it holds the item lifted out
     * of the list.
     */
    internal val managedDragState = MutableStateFlow<InternallyManagedDragItemState<T>?>(null)

    fun resetItems(items: List<DragDropItem<T>>) {
        curItems.value = items
    }

    /**
     * Call this whenever an item is being dragged in the parent lazy column to determine where to place a new placeholder in the list
     * if needed
     */
    fun dragPlaceHolder(
        pointerWindowOffset: Offset,
    ) {
        val intersectingWithList = intersectsWithList(pointerWindowOffset)
        // Decides what to do in this order: leaving the list removes the placeholder, entering an
        // empty list creates one, and otherwise the placeholder follows the pointer; outside with
        // no placeholder does nothing.
        val containingPlaceholder = curItems.value.any { it.item == null }
        if (intersectingWithList.not() && containingPlaceholder) {
            // remove the placeholder
            removePlaceholder()
        } else if (intersectingWithList && curItems.value.isEmpty()) {
            curItems.value = listOf(DragDropItem("PLACEHOLDER"))
        } else if (intersectingWithList) {
            addOrMovePlaceHolder(pointerWindowOffset)
        }
    }

    /**
     * Get the vertical offset where a force place will drop.
     */
    fun getWindowDropOffsetVertical(): Float? {
        // Returns null when there is no placeholder or it is scrolled out of view.
        val placeholderIndex = curItems.value.indexOfFirst { it.item == null }
        if (placeholderIndex == -1) {
            return null
        }
        val placeHolderItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index == placeholderIndex
        }
        // The placeholder's offset in the list plus the list's window top plus the leading content
        // padding, e.g. 120 + 300 + 16 = 436.
        return placeHolderItem?.offset?.toFloat()?.plus(listWindowPosition?.top ?: 0f)
            ?.plus(lazyListState.layoutInfo.beforeContentPadding)
    }

    /**
     * Place an update for the dropped item in the placeholder index.
     */
    fun dropItem(item: DragDropItem<T>) {
        val placedIdx = curItems.value.indexOfFirst {
            it.item == null
        }
        // Does nothing without a placeholder; only the first placeholder is replaced.
        if (placedIdx != -1) {
            curItems.value = curItems.value.mapIndexed { idx, it ->
                if (idx == placedIdx) {
                    item
                } else {
                    it
                }
            }
        }
    }

    private fun intersectsWithList(pointerWindowOffset: Offset): Boolean {
        // False while the list's window rectangle is still unknown.
        return listWindowPosition?.contains(pointerWindowOffset) ?: false
    }

    private fun removePlaceholder() {
        curItems.value = curItems.value.filter {
            it.item != null
        }
    }

    private fun windowOffsetToListOffset(pointerWindowOffset: Offset): Offset {
        return Offset(
            pointerWindowOffset.x - (listWindowPosition?.left ?: 0f),
            pointerWindowOffset.y - (listWindowPosition?.top ?: 0f),
        )
    }

    private fun listOffsetToWindowOffset(pointerListOffset: Offset): Offset {
        return Offset(
            (listWindowPosition?.left ?: 0f) + pointerListOffset.x,
            (listWindowPosition?.top ?: 0f) + pointerListOffset.y,
        )
    }

    private fun listWindowHeight(): Float {
        return listWindowPosition?.height ?: 0f
    }

    private fun addOrMovePlaceHolder(pointerWindowOffset: Offset) {
        val oldPlaceholderIdx = curItems.value.indexOfFirst { it.item == null }
        val pointerListOffset = windowOffsetToListOffset(
            pointerWindowOffset = pointerWindowOffset
        )

        // Uses the index of the item under the pointer; if none is hit, the top half of the list
        // maps to the first visible index and the bottom half to just past the last visible item.
        val placeholderListPosition =
            getItemLayoutInfoAtListOffset(pointerListOffset)?.index
                ?: if (pointerListOffset.y < listWindowHeight() / 2f) {
                    lazyListState.firstVisibleItemIndex
                } else {
                    lazyListState.layoutInfo.visibleItemsInfo.last().index + 1
                }
        // Skipping an unchanged index avoids emitting a new list on every pointer move.
        if (
            placeholderListPosition != oldPlaceholderIdx
        ) {
            val removedPlaceholder = curItems.value.filter { it.item != null }
            val mutablePlaceHolderList = removedPlaceholder.toMutableList()
            /*
             When the placeholder moves down the list, removing the old placeholder shifts the
             target index by one, so one is subtracted. When it moves up, the target index
             is used as is.
             */
            if (placeholderListPosition > oldPlaceholderIdx && oldPlaceholderIdx != -1) {
                mutablePlaceHolderList.add(
                    placeholderListPosition-1,
                    DragDropItem("PLACEHOLDER"),
                )
            }else{
                mutablePlaceHolderList.add(
                    placeholderListPosition,
                    DragDropItem("PLACEHOLDER"),
                )
            }
            curItems.value = mutablePlaceHolderList.toList()
        }
    }

    private fun getItemLayoutInfoAtListOffset(pointerListOffset: Offset): LazyListItemInfo? {
        return lazyListState.layoutInfo.visibleItemsInfo.firstOrNull {
            // Strict bounds, so a pointer exactly on an item edge hits nothing and falls back to
            // the half-of-list rule.
            it.offset < pointerListOffset.y &&
                    it.offset + it.size > pointerListOffset.y
        }
    }

    internal fun startDraggingOwnedItem(pointerListOffset: Offset): Boolean {
        if (draggingEnabled.not()) {
            return false
        }
        val pointerWindowOffset = listOffsetToWindowOffset(pointerListOffset)
        // Here the pointer is shifted up by the leading content padding before the hit test.
        val startingLayoutInfo = getItemLayoutInfoAtListOffset(
            pointerListOffset - Offset(
                0f,
                lazyListState.layoutInfo.beforeContentPadding.toFloat(),
            ),
        )
        startingLayoutInfo?.let { info ->
            managedDragState.value = InternallyManagedDragItemState(
                item = curItems.value.getOrNull(info.index) ?: return false,
                pointerWindowOffsetCurrent = pointerWindowOffset,
                itemRelativeOffsetCurrent = Offset.Zero,
                itemListOffsetAtStart = pointerListOffset,
            )

            // The lifted item's slot becomes the placeholder, so dropping without moving puts the
            // item back where it was.
            curItems.value = curItems.value.mapIndexed { idx, dragDropItem ->
                if (idx == info.index) {
                    DragDropItem("PLACEHOLDER")
                } else {
                    dragDropItem
                }
            }
            return true
        }
        return false
    }

    internal fun dragOwnedItem(amount: Offset) {
        managedDragState.value?.let { dragState ->
            managedDragState.value = dragState.copy(
                pointerWindowOffsetCurrent = dragState.pointerWindowOffsetCurrent?.plus(amount),
                itemRelativeOffsetCurrent = dragState.itemRelativeOffsetCurrent + amount,
            )
            managedDragState.value?.pointerWindowOffsetCurrent?.let {
                addOrMovePlaceHolder(it)
            }
        }
    }

    internal fun dropOwnedItem() {
        managedDragState.value?.let {
            dropItem(it.item)
        }
        // Cleared even when no placeholder was found to receive the item.
        managedDragState.value = null
    }

    fun disableDragging() {
        draggingEnabled = false
    }
}
