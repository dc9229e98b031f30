/*
 * Fills a fixed logo outline, held as a path in unit coordinates, into a DrawScope with a brush.
 * solid scales that shared path and fills it. The path is built once when the object initializes
 * and is reused on every call.
 */
package xyz.calvevan.components.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.scale

object LogoCanvas {

    fun solid(
        drawScope: DrawScope,
        brush: Brush,
        width: Float = 1f,
        alpha: Float = 1.0F,
    ) {
        // The path is in unit coordinates, so scale it around the unit center
        val center = Offset(0.5f, 0.5f)
        // The pivot stays at (0.5, 0.5), so with width 100 the corners (0, 0) and (1, 1) land at
        // -49.5 and 50.5. The unit square therefore ends up nearly centered on the scope's origin.
        drawScope.scale(width,  center) {
            drawPath(LogoWithCirclePadding, brush = brush, alpha = alpha, style = Fill)
        }
    }

    /**
     * The points span about 0.33 to 0.73 horizontally and 0.30 to 0.70 vertically, leaving a
     * margin inside the unit square.
     */
    private val LogoWithCirclePadding: Path = Path().apply {
        moveTo(.35050f, .30000f)
        lineTo(.71620f, .30000f)
        cubicTo(.73140f, .30000f, .73910f, .31740f, .72830f, .32750f)
        lineTo(.56980f, .47700f)
        lineTo(.72320f, .67320f)
        cubicTo(.73390f, .68340f, .72630f, .70080f, .71110f, .70080f)
        lineTo(.35050f, .70080f)
        cubicTo(.34100f, .70080f, .33330f, .69350f, .33330f, .68460f)
        lineTo(.33330f, .31480f)
        cubicTo(.33410f, .30650f, .34150f, .30000f, .35050f, .30000f)
    }
}
