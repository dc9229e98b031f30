/*
 * Draws a pencil icon and a wavy stroke from vector paths defined in a unit square with
 * coordinates of roughly 0 to 1. Both paths are built once when the object is first used, and
 * every draw call shares them. Each draw function scales its path by width about (0.5, 0.5), then
 * draws it with the given brush and alpha.
 */
package xyz.calvevan.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform

object HowWhyCanvas {
  /**
   * Closed pencil outline that starts and ends at the same point; it is only drawn filled.
   */
  private val Pencil: Path

  /**
   * Open curve near the bottom of the unit square, drawn only as a stroke.
   */
  private val Line: Path

  init {
      Pencil = Path().apply {
      moveTo(0.8154F, 0.0616F)
      lineTo(0.8362F, 0.0824F)
      cubicTo(0.8797F, 0.1259F, 0.8797F, 0.1963F, 0.8362F, 0.2398F)
      lineTo(0.3088F, 0.7672F)
      cubicTo(0.2926F, 0.7794F, 0.2817F, 0.7886F, 0.2653F, 0.794F)
      lineTo(0.0708F, 0.8589F)
      cubicTo(0.0511F, 0.8655F, 0.0323F, 0.8467F, 0.0389F, 0.827F)
      lineTo(0.1038F, 0.6325F)
      cubicTo(0.1092F, 0.6161F, 0.1184F, 0.6012F, 0.1306F, 0.589F)
      lineTo(0.658F, 0.0616F)
      cubicTo(0.7015F, 0.0181F, 0.7719F, 0.0181F, 0.8154F, 0.0616F)
    }
      Line = Path().apply {
      moveTo(0.0828F, 0.8209F)
      cubicTo(0.1157F, 0.8859F, 0.1495F, 0.9575F, 0.277F, 0.9568F)
      cubicTo(0.4044F, 0.9562F, 0.5147F, 0.6848F, 0.6593F, 0.8295F)
      cubicTo(0.804F, 0.9742F, 0.8718F, 0.9566F, 0.9143F, 0.9138F)
    }
  }

  fun solidPencil(
    drawScope: DrawScope,
    brush: Brush,
    width: Float = 1.0f,
    alpha: Float = 1.0f
  ) {
      // Scaling about (0.5, 0.5) instead of the origin keeps the icon centred on that point; with
      // width 100 the unit square spans −49.5 to 50.5.
      val center = Offset(0.5f, 0.5f)
    drawScope.withTransform({
      val scaleFactor = width
      scale(scaleFactor, scaleFactor, center)
    }) {
      drawPath(
        path = Pencil,
        brush = brush,
        alpha = alpha,
        style = Fill
      )
    }
  }

  fun line(
    drawScope: DrawScope,
    brush: Brush,
    width: Float = 1.0f,
    alpha: Float = 1.0f
  ) {
      val center = Offset(0.5f, 0.5f)
    drawScope.withTransform({
      val scaleFactor = width
      scale(scaleFactor, scaleFactor, center)
    }) {
      // The 0.07 stroke width is in path units and is scaled as well, so width 100 draws a 7-unit
      // line with rounded ends.
      drawPath(
        path = Line,
        brush = brush,
        alpha = alpha,
        style = Stroke(width = 0.07f, cap = StrokeCap.Round)
      )
    }
  }

}
