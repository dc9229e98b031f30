/*
 * Draws parts of a certification graph onto a Compose DrawScope: a stroked path fitted to a lane
 * area, a label box at the right edge with rotated text, and evenly spaced vertical grid lines.
 * Each function takes the lane rectangle as separate x, y, width and height values and keeps no
 * state, so callers can draw them in any order. Only drawLine changes the canvas transform, and it
 * undoes that change before returning.
 */
package xyz.calvevan.components.certification

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText

object GraphElements {

    fun drawLine(
        drawScope: DrawScope,
        path: Path,
        lineColor: Color,
        lineAlpha: Float,
        strokeWidth: Float,
        cornerRadius: Float,
        laneAreaX: Float,
        laneAreaY: Float,
        laneAreaHeight: Float,
        laneAreaWidth: Float
    ) {
        // The path is in unit coordinates. Translating to the lane origin and then scaling by the
        // lane size maps (0,0) to the lane's top-left corner and (1,1) to its bottom-right corner.
        drawScope.drawContext.transform.translate(laneAreaX, laneAreaY)

        try {
            drawScope.scale(
                scaleX = laneAreaWidth,
                scaleY = laneAreaHeight,
                pivot = Offset.Zero
            ) {
                // Stroke width and corner radius are applied inside the scale, so they are scaled
                // along with the path.
                drawContext.canvas.drawOutline(
                    Outline.Generic(path),
                    Paint().apply {
                        color = lineColor
                        style = PaintingStyle.Stroke
                        this.strokeWidth = strokeWidth
                        alpha = lineAlpha
                        pathEffect = PathEffect.cornerPathEffect(cornerRadius)
                    }
                )
            }
        } finally {
            // Undoing the translation in finally keeps later drawing in the caller's coordinates,
            // even if drawing throws.
            drawScope.drawContext.transform.translate(-laneAreaX, -laneAreaY)
        }
    }

    fun drawLabel(
        drawScope: DrawScope,
        certificationColor: Color,
        measuredMilestoneLabel: TextLayoutResult,
        labelBoxWidth: Float,
        labelBoxCornerRadius: Float,
        labelTextColor: Color,
        laneAreaX: Float,
        laneAreaY: Float,
        laneAreaHeight: Float,
        laneAreaWidth: Float,
        gradeCircleDia: Float
    ) {
        // The box spans the lane's full height and sits flush against the right edge of the
        // drawing area.
        drawScope.drawRoundRect(
            color = certificationColor,
            topLeft = Offset(drawScope.size.width - labelBoxWidth, laneAreaY),
            size = Size(labelBoxWidth, laneAreaHeight),
            cornerRadius = CornerRadius(labelBoxCornerRadius)
        )
        // It does not have a border radius
        drawScope.drawRect(
            color = certificationColor,
            topLeft = Offset(drawScope.size.width - labelBoxWidth, laneAreaY),
            size = Size(
                labelBoxWidth / 2,
                laneAreaHeight
            )
        )
        // The point is centered horizontally in the box and shifted below the lane's midpoint by
        // half the grade circle diameter. For example, canvas width 400, box width 40, lane y 10,
        // lane height 100 and diameter 20 give (380, 70).
        val textOffset = Offset(drawScope.size.width - labelBoxWidth / 2, laneAreaY + laneAreaHeight / 2F + gradeCircleDia / 2F)
        // Subtracting half the measured text size centers the text on the pivot, so the 90-degree
        // turn keeps it centered there.
        drawScope.rotate(degrees = 90F, pivot = textOffset) {
            drawText(
                measuredMilestoneLabel,
                labelTextColor,
                Offset(
                    textOffset.x - measuredMilestoneLabel.size.width / 2,
                    textOffset.y - measuredMilestoneLabel.size.height / 2
                )
            )
        }
    }

    fun drawVerticalGridLines(
        drawScope: DrawScope,
        anchorStart: Boolean = false,
        gridLines: Int,
        gridLineColor: Color,
        gridLineWidth: Float,
        laneAreaX: Float,
        laneAreaY: Float,
        laneAreaHeight: Float,
        laneAreaWidth: Float
    ) {
        // coerceAtLeast keeps the divisor at 1 or more, so 0 or 1 grid lines do not divide by
        // zero. For example, 5 lines over width 200 give a spacing of 50.
        val gridLineXInterval = laneAreaWidth / (gridLines - 1).coerceAtLeast(1)
        if (anchorStart) {
            for (i in 0 until gridLines) {
                val gridLineX = laneAreaX + i * gridLineXInterval
                drawScope.drawLine(
                    color = gridLineColor,
                    start = Offset(gridLineX, laneAreaY),
                    end = Offset(gridLineX, laneAreaY + laneAreaHeight),
                    strokeWidth = gridLineWidth
                )
            }
        } else {
            // Without anchorStart, the line at the lane's left edge (i = 0) is skipped, so
            // gridLines - 1 lines are drawn.
            for (i in 1 until gridLines) {
                val gridLineX = laneAreaX + i * gridLineXInterval
                drawScope.drawLine(
                    color = gridLineColor,
                    start = Offset(gridLineX, laneAreaY),
                    end = Offset(gridLineX, laneAreaY + laneAreaHeight),
                    strokeWidth = gridLineWidth
                )
            }
        }
    }
}
