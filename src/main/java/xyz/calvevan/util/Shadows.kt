/*
 * Draws a blurred, tinted shadow behind the content by painting a fully transparent rounded
 * rectangle whose paint carries a shadow layer, so only the shadow shows.
 */
package xyz.calvevan.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.drawColoredShadow(
    color: Color,
    alpha: Float = 0.2f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    visible: Boolean = true
) = drawBehind {

    // When visible is false, the modifier stays attached but draws nothing.
    if (visible) {

        // The fill colour keeps the hue with zero alpha, so the rectangle itself stays invisible
        // while its shadow still renders.
        val transparentColor = android.graphics.Color.toArgb(
            color.copy(alpha = 0.0f).value.toLong()
        )

        val shadowColor = android.graphics.Color.toArgb(
            color.copy(alpha = alpha).value.toLong()
        )

        drawIntoCanvas {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = transparentColor

            // shadowRadius sets the blur, and the offsets shift the shadow away from the
            // rectangle. The shadow's alpha comes from the alpha parameter, 0.2 by default.
            frameworkPaint.setShadowLayer(
                shadowRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx(),
                shadowColor
            )

            // The rectangle spans the full draw bounds, with the same corner radius on both axes.
            it.drawRoundRect(
                0f,
                0f,
                this.size.width,
                this.size.height,
                borderRadius.toPx(),
                borderRadius.toPx(),
                paint
            )
        }
    }
}
