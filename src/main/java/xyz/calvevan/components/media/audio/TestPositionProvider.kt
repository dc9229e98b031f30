/*
 * Positions a popup at a fixed point, the offset raised by a fixed height, whatever the anchor,
 * window or content size.
 */
package xyz.calvevan.components.media.audio

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class TestPositionProvider(
    private val offset: IntOffset,
    private val height: Int
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // For example, offset (10, 200) with height 50 gives (10, 150).
        return IntOffset(offset.x, offset.y - height)
    }
}
