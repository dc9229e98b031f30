/*
 * Draws the parts of a map label: a filled rounded box, a stroked rounded outline and laid-out
 * text. Each part is centred on the origin of the given DrawScope, so the caller translates the
 * scope to the label's anchor before drawing, and later calls paint over earlier ones.
 */
package xyz.calvevan.map.painting

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText

object LabelPrimitives {

    /**
     * The top-left corner is minus half the size, so a width of 40 and a height of 20 span
     * (-20,-10) to (20,10).
     */
    fun labelBackground(drawScope: DrawScope, width: Float, height: Float, brush: Brush, cornerRadius: Float) = drawScope.drawRoundRect(
        brush = brush,
        topLeft = Offset(-width / 2, -height / 2),
        size = Size(width = width, height = height),
        cornerRadius = CornerRadius(cornerRadius, cornerRadius)
    )

    /**
     * This is the same rectangle as labelBackground, only stroked, so equal sizes and radius put
     * the border on the background's edge.
     */
    fun labelBorder(drawScope: DrawScope, width: Float, height: Float, brush: Brush, cornerRadius: Float, strokeWidth: Float) = drawScope.drawRoundRect(
        brush = brush,
        topLeft = Offset(-width / 2, -height / 2),
        size = Size(width = width, height = height),
        cornerRadius = CornerRadius(cornerRadius, cornerRadius),
        style = Stroke(width = strokeWidth)
    )

    fun labelText(
        drawScope: DrawScope,
        texLayoutResult: TextLayoutResult,
        brush: Brush,
        scale: Float = 1f,
        alpha: Float = 1f
    ) {
        // Shifts by half the measured text size so the text sits centred like the box.
        drawScope.drawText(
            textLayoutResult = texLayoutResult,
            brush = brush,
            topLeft = Offset(
                -texLayoutResult.size.width / 2f,
                -texLayoutResult.size.height / 2f
            ),
        )
    }
}
