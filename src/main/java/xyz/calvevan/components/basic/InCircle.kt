/*
 * Draws numbered or ticked circular badges. Both composables paint the same disc through drawDisc
 * (shadow, then fill, then ring), scaled to their canvas size. NumberInCircle lays text over the
 * disc in a Box; TickInCircle draws a stroked tick on the same canvas.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A number on a filled circle of color, ringed (ringWidth wide, in textColor) when ringWidth is
 * above zero, over an optional soft shadow of shadowRadius.
 */
@Composable
fun NumberInCircle(
    modifier: Modifier = Modifier,
    ringWidth: Dp,
    number: Int,
    color: Color,
    textColor: Color,
    numberStyle: TextStyle,
    shadowColor: Color = Color.Transparent,
    shadowRadius: Dp = 0.dp,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // The Canvas comes first among the Box's children, so the number is drawn on top of the
        // disc.
        Canvas(Modifier.fillMaxSize()) {
            drawDisc(color, textColor, ringWidth.toPx(), shadowColor, shadowRadius.toPx())
        }
        Text(text = number.toString(), color = textColor, style = numberStyle)
    }
}

/**
 * A tick in symbolColor on a filled circle of color, ringed in symbolColor when ringWidth is above
 * zero, over an optional soft shadow of shadowRadius.
 */
@Composable
fun TickInCircle(
    modifier: Modifier = Modifier,
    ringWidth: Dp,
    symbolColor: Color,
    color: Color,
    shadowColor: Color = Color.Transparent,
    shadowRadius: Dp = 0.dp,
) {
    // The whole badge scales with the modifier's size. The canvas should be square, since the disc
    // uses the smaller side and the tick uses both sides.
    Canvas(modifier) {
        drawDisc(color, symbolColor, ringWidth.toPx(), shadowColor, shadowRadius.toPx())
        val w = size.width
        val h = size.height
        // Points are fractions of the canvas. On a 40-pixel square the tick runs from (11.2, 20.8)
        // down to (17.6, 26.8), then up to (28.8, 14.4).
        val tick = Path().apply {
            moveTo(w * 0.28f, h * 0.52f)
            lineTo(w * 0.44f, h * 0.67f)
            lineTo(w * 0.72f, h * 0.36f)
        }
        // The stroke is a tenth of the width, 4 pixels at 40, with round ends and joins.
        drawPath(tick, symbolColor, style = Stroke(width = w * 0.1f, cap = StrokeCap.Round, join = StrokeJoin.Round))
    }
}

private fun DrawScope.drawDisc(fill: Color, ring: Color, ringWidth: Float, shadowColor: Color, shadowRadius: Float) {
    // Using the smaller side keeps the disc circular and inside the canvas when the canvas isn't
    // square.
    val radius = size.minDimension / 2f
    // The shadow fades out in rings from the disc's edge to shadowRadius beyond it.
    if (shadowRadius > 0f && shadowColor.alpha > 0f) {
        // Draws four circles from the largest to the smallest, each at a quarter of the shadow's
        // alpha, so overlaps build toward the disc. With shadowRadius 8 and alpha 0.4, the radii
        // are r+8, r+6, r+4 and r+2, each at 0.1 alpha, all centred 4 pixels lower.
        val steps = 4
        for (i in steps downTo 1) {
            drawCircle(shadowColor.copy(alpha = shadowColor.alpha / steps), radius + shadowRadius * i / steps, center + Offset(0f, shadowRadius / 2f))
        }
    }
    // The fill is drawn after the shadow, so it covers the shadow's inner part.
    drawCircle(fill, radius)
    if (ringWidth > 0f) {
        // A stroke is centred on its circle, so insetting by half the width keeps the ring inside
        // the disc. With ringWidth 4, the circle at r−2 paints from r−4 to r.
        drawCircle(ring, radius - ringWidth / 2f, style = Stroke(ringWidth))
    }
}
