/*
 * Places a popup at a fixed window offset raised by height, ignoring the anchor, window size,
 * content size and layout direction.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class TestPositionProvider(
    private val offset: IntOffset,
    private val height: Int,
) : PopupPositionProvider {
    /**
     * For example, offset (10, 200) with height 50 gives (10, 150).
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Fixed offset, lifted up by the given height
        return IntOffset(
            x = offset.x,
            y = offset.y - height
        )
    }
}
