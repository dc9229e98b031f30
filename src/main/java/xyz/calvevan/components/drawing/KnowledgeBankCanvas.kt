/*
 * Draws knowledge-bank item shapes onto a caller-supplied DrawScope, all anchored at the scope's
 * origin. pill fills a rounded rectangle, and pillOutline strokes one inset inside the same
 * bounds. circles places a row of circles along the pill's vertical middle, using sizes from
 * OrbPillDimensions. No state is kept between calls, so stacking depends only on the order in
 * which the caller invokes them.
 */
package xyz.calvevan.components.drawing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import xyz.calvevan.data.content.OrbPillDimensions

object KnowledgeBankCanvas {

    /**
     * cornerRadius defaults to half the height, which gives fully round ends; for example, height
     * 40 gives radius 20.
     */
    fun pill(
        drawScope: DrawScope,
        color: Color,
        width: Float,
        height: Float,
        alpha: Float = 1.0F,
        cornerRadius: Float = height / 2,
    ) {
        drawScope.drawRoundRect(
            color = color,
            topLeft = Offset.Zero,
            size = Size(width, height),
            cornerRadius = CornerRadius(cornerRadius, cornerRadius),
            alpha = alpha,
        )
    }

    /**
     * The corner radius uses the outer height, not the inset height. For example, width 100,
     * height 40 and stroke 4 draw a 96 by 36 rectangle at (2, 2) with radius 20.
     */
    fun pillOutline(
        drawScope: DrawScope,
        color: Color,
        width: Float,
        strokeWidth: Float,
        height: Float,
        alpha: Float = 1.0F
    ) {
        // Inset by half the stroke so the outline stays inside the pill bounds
        drawScope.drawRoundRect(
            color = color,
            topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
            size = Size(width - strokeWidth, height - strokeWidth),
            cornerRadius = CornerRadius(height / 2, height / 2),
            style = Stroke(width = strokeWidth),
            alpha = alpha,
        )
    }

    fun circles(
        drawScope: DrawScope,
        count: Int,
        dimensions: OrbPillDimensions,
        color: Color,
        style: DrawStyle = Fill,
        circleShrink: Float = 0.0F
    ) {
        // Circles are laid out left to right along the vertical center of the pill
        var circleOffsetX = dimensions.itemHorizontalPadding
        // A count of zero or less draws nothing. Each step advances one diameter plus itemSpacing,
        // so padding 8, radius 10 and spacing 4 put the centers at 18, 42 and 66.
        repeat(count) {
            // circleShrink reduces only the radius, while the spacing still uses the full radius,
            // so shrunken circles stay centered in the same slots.
            drawScope.drawCircle(
                color = color,
                radius = dimensions.itemCircleRadius - circleShrink,
                center = Offset(
                    circleOffsetX + dimensions.itemCircleRadius,
                    dimensions.itemPillHeight / 2f
                ),
                style = style,
            )
            circleOffsetX += (2 * dimensions.itemCircleRadius + dimensions.itemSpacing)
        }
    }
}
