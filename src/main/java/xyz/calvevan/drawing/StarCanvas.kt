/*
 * Draws a five-pointed star, either filled or as an outline, from one path in a unit square. The
 * path is built once on first use and shared by all three draw functions. Each function scales the
 * path by width about (0.5, 0.5), then draws it with the caller's brush and alpha. The outlines
 * use a stroke 0.07 path units wide, which scales together with the star.
 */
package xyz.calvevan.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform

object StarCanvas {
  /**
   * Star outline with slightly rounded points; a few control points fall just outside 0..1, such
   * as x = −0.0123.
   */
  private val STAR: Path

  init {
      STAR = Path().apply {
      moveTo(0.5174F, 0.038F)
      lineTo(0.6526F, 0.3077F)
      cubicTo(0.6562F, 0.3151F, 0.6632F, 0.3202F, 0.6714F, 0.3114F)
      lineTo(0.9736F, 0.3653F)
      cubicTo(0.9941F, 0.3683F, 1.0023F, 0.3934F, 0.9874F, 0.4079F)
      lineTo(0.7687F, 0.6211F)
      cubicTo(0.7629F, 0.6268F, 0.7602F, 0.6351F, 0.7616F, 0.6432F)
      lineTo(0.8132F, 0.9442F)
      cubicTo(0.8167F, 0.9646F, 0.7953F, 0.9801F, 0.7769F, 0.9705F)
      lineTo(0.5066F, 0.8284F)
      cubicTo(0.4993F, 0.8246F, 0.4907F, 0.8246F, 0.4834F, 0.8284F)
      lineTo(0.2131F, 0.9705F)
      cubicTo(0.1947F, 0.9801F, 0.1733F, 0.9646F, 0.1768F, 0.9442F)
      lineTo(0.2284F, 0.6432F)
      cubicTo(0.2298F, 0.6351F, 0.2271F, 0.6268F, 0.2213F, 0.6211F)
      lineTo(0.0026F, 0.4079F)
      cubicTo(-0.0123F, 0.3934F, -0.0041F, 0.3683F, 0.0164F, 0.3653F)
      lineTo(0.3186F, 0.3214F)
      cubicTo(0.3268F, 0.3202F, 0.3338F, 0.3151F, 0.3374F, 0.3077F)
      lineTo(0.4726F, 0.0338F)
      cubicTo(0.4815F, 0.0153F, 0.5082F, 0.0153F, 0.5174F, 0.038F)
    }
  }

  fun solidStar(
    drawScope: DrawScope,
    brush: Brush,
    width: Float = 1.0f,
    alpha: Float = 1.0f
  ) {
      // The unit square maps to a square of side width centred on (0.5, 0.5); width 1 leaves the
      // path as defined.
      val center = Offset(0.5f, 0.5f)
    drawScope.withTransform({
      val scaleFactor = width
      scale(scaleFactor, scaleFactor, center)
    }) {
      drawPath(
        path = STAR,
        brush = brush,
        alpha = alpha,
        style = Fill
      )
    }
  }

  fun outline(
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
      // Half of the stroke lies outside the path, so the outline reaches about 0.035 × width
      // beyond the filled star's edge.
      drawPath(
        path = STAR,
        brush = brush,
        alpha = alpha,
        style = Stroke(width = 0.07f)
      )
    }
  }

  fun outlineCompensateLineWidth(
    drawScope: DrawScope,
    brush: Brush,
    width: Float = 1.0f,
    alpha: Float = 1.0f
  ) {
      val center = Offset(0.5f, 0.5f)
    drawScope.withTransform({
      // The extra 2.5% shrink about the centre pulls the edge inward, so x = 1 lands at 0.9875
      // before the width scale. This offsets part of the stroke's overhang; with width 100 the
      // star spans 97.5 units and the stroke is about 6.8 units wide.
      val scaleFactor = 0.975f * width
      scale(scaleFactor, scaleFactor, center)
    }) {
      drawPath(
        path = STAR,
        brush = brush,
        alpha = alpha,
        style = Stroke(width = 0.07f)
      )
    }
  }

}
