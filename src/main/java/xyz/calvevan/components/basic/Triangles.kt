/*
 * Modifiers that fill a triangular shape behind their content, pointing down or up. Each one
 * builds a five-point path from the box size, then draws it with a corner path effect that rounds
 * every vertex. It then fills a thin strip along the flat edge at the box border.
 */
package xyz.calvevan.components.basic

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.triangleDown(
    color: Color,
    triangleBottomRatio: Float = 0.5f,
    topPaddingRatio: Float = 0.0f,
    cornerRadius: Dp = 0.dp,
) = drawBehind {
    val cornerRadiusPx = cornerRadius.toPx()
    // Half the radius is used to move points inward, which makes up for the rounding pulling edges
    // in.
    val cornerSimulatedPx = cornerRadiusPx / 2
    // This is the y where the slanted sides begin. With height 100, topPaddingRatio 0.2 and radius
    // 8px, it is 20 + 4 = 24.
    val height = size.height * topPaddingRatio + cornerSimulatedPx
    // Despite the name, this is the y of the downward tip, taken from the box height. With height
    // 100, ratio 0.5 and radius 8px, it is 100 − 50 − 4 = 46, so a larger ratio raises the tip.
    val lastX = size.height - size.height * triangleBottomRatio - cornerSimulatedPx
    val path = Path().apply {
        moveTo(0f, 0f)
        lineTo(size.width, 0f)
        lineTo(size.width, height)
        lineTo(size.width / 2, lastX)
        lineTo(0f, height)
        close()
    }

    drawContext.canvas.drawOutline(
        outline = Outline.Generic(path),
        paint = Paint().apply {
            this.color = color
            // The rounding also cuts the two top corners at the box edge. The rectangle drawn
            // next, a third of the radius tall, repaints the top.
            pathEffect = PathEffect.cornerPathEffect(cornerRadiusPx)
        },
    )

    // Corner radius adjustments
    drawRect(
        color = color,
        topLeft = Offset.Zero,
        size = Size(size.width, cornerRadiusPx / 3),
    )
}

fun Modifier.triangleUp(color: Color, triangleTopRatio: Float = 0.5f, cornerRadius: Dp = 0.dp) =
    drawBehind {
        val cornerRadiusPx = cornerRadius.toPx()
        // This is the y of the upward tip. With height 100 and ratio 0.5, it is 50.
        val lastY = size.height - size.height * triangleTopRatio
        // The slanted sides start one radius above the bottom edge, leaving a straight band there.
        val height = size.height - cornerRadiusPx
        val path = Path().apply {
            moveTo(0f, size.height)
            lineTo(size.width, size.height)
            lineTo(size.width, height)
            lineTo(size.width / 2f, lastY)
            lineTo(0f, height)
            close()
        }

        drawContext.canvas.drawOutline(
            outline = Outline.Generic(path),
            paint = Paint().apply {
                this.color = color
                // The rounding trims the two bottom corners. The strip drawn next, half the radius
                // tall along the bottom, fills them back in.
                this.pathEffect = PathEffect.cornerPathEffect(cornerRadiusPx)
            },
        )

        // Corner radius adjustments
        drawRect(
            color = color,
            topLeft = Offset(0f, size.height - cornerRadiusPx / 2),
            size = Size(size.width, cornerRadiusPx / 2),
        )
    }
