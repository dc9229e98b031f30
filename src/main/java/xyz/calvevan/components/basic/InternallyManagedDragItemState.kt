package xyz.calvevan.components.basic

import androidx.compose.ui.geometry.Offset

/**
 * Drag state for an item the list itself owns: the item taken out of the list, where the pointer
 * is now (window-relative), how far the item has moved, and the list offset where the drag began.
 */
data class InternallyManagedDragItemState<T>(
    val item: DragDropItem<T>,
    val pointerWindowOffsetCurrent: Offset?,
    val itemRelativeOffsetCurrent: Offset,
    val itemListOffsetAtStart: Offset?,
)
