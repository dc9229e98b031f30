package xyz.calvevan.components.basic

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Drag state for an item whose drag is tracked outside the list. Positions are window-relative,
 * and the item offset is animatable so it can be animated back.
 */
class ExternallyMangedDragItemState {
    /** where the item started (rel to window) when the user started dragging it */
    var itemWindowPositionDragStart: Rect? = null

    /** Where the pointer was relative to the current item when the user started dragging it */
    var pointerLocalOffsetStart: Offset? = null

    /** this reflects the latest known position of the pointer. */
    val pointerWindowOffsetCurrent = MutableStateFlow<Offset?>(null)

    /** this updates to reflect the amount of distance the item moves as the pointer moves */
    val itemRelativeOffsetCurrent: Animatable<Offset, AnimationVector2D> = Animatable(
        Offset.Zero,
        Offset.VectorConverter,
    )
}
