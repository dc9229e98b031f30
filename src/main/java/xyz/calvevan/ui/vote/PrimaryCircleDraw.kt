/*
 * Draw callback that fills a circle in the given color, with a radius of half the draw area's
 * width, centred in that area.
 */
package xyz.calvevan.ui.vote

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class PrimaryCircleDraw(private val primary: Color) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // A 48-pixel-wide area gives a radius of 24, so the circle spans the full width.
        drawScope.drawCircle(
            color = primary,
            radius = drawScope.size.width / 2
        )
    }

}
