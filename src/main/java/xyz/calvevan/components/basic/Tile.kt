/*
 * Draws one tile on a Canvas by moving the origin to its centre and then layering HexagonCanvas
 * helpers in order: an optional fill, the border, an optional tick, then an optional lock. Later
 * layers paint over earlier ones, and each helper gets the full width as its size.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import xyz.calvevan.components.drawing.HexagonCanvas

@Composable
fun Tile(
    modifier: Modifier,
    color: Color?,
    borderColor: Color,
    fraction: Float = 0.2f,
    tickColor: Color?,
    lockColor: Color?,
) {
    Canvas(modifier) {
        val px = size.width / 2
        val py = size.height / 2

        // The helpers draw around the origin, so the origin is shifted to the centre first. For
        // example, a 100×80 canvas moves it to (50, 40).
        drawContext.transform.apply {
            translate(px, py)
        }

        try {
            with(HexagonCanvas) {
                if (color != null) {
                    solid(this@Canvas, SolidColor(color), size.width)
                }
                solidBorder(this@Canvas, SolidColor(borderColor), size.width, 0.15f)
                if (tickColor != null) {
                    completedTick(this@Canvas, SolidColor(tickColor), size.width, 0.08f)
                }
                if (lockColor != null) {
                    lockIcon(this@Canvas, SolidColor(lockColor), size.width)
                }
            }
        } finally {
            // This runs in finally so the shift is undone even if a helper throws. Later drawing
            // in this scope is then not offset.
            drawContext.transform.translate(-px, -py)
        }
    }
}
