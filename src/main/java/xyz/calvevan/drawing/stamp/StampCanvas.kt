/*
 * Draws a handful of fixed vector shapes into a Compose DrawScope, each as a Path whose
 * coordinates lie roughly in a unit box from 0 to 1. Every public draw function follows the same
 * sequence: it records the draw context's size, saves the canvas, applies a uniform scale about a
 * pivot, optionally clips to a horizontal band, draws one shared Path with a fill or stroke, and
 * then restores both the canvas and the size in a finally block. The Paths are built once and
 * reused on every call, so callers only supply the brush, scale, alpha and, for some shapes,
 * progress values.
 */
package xyz.calvevan.drawing.stamp

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Holds the shapes as private Paths so every draw call reuses the same geometry instead of
 * rebuilding it per frame.
 */
object StampCanvas {
    /**
     * Has four subpaths, each started by moveTo and none closed; a Fill draw closes each one
     * implicitly, and overlaps resolve with the Path's default fill type, not the even-odd rule
     * used by LockOnStamp.
     */
    private val CraneOnStamp = Path().apply {
        moveTo(0.228f, 0.4716f)
        cubicTo(0.2303f, 0.4665f, 0.2377f, 0.4669f, 0.2391f, 0.4723f)
        lineTo(0.2435f, 0.4891f)
        lineTo(0.248f, 0.506f)
        cubicTo(0.2486f, 0.5085f, 0.2476f, 0.5111f, 0.2454f, 0.5125f)
        lineTo(0.204f, 0.5386f)
        cubicTo(0.2017f, 0.54f, 0.199f, 0.5377f, 0.2001f, 0.5353f)
        lineTo(0.228f, 0.4716f)
        moveTo(0.2387f, 0.4633f)
        cubicTo(0.2369f, 0.4597f, 0.2392f, 0.4553f, 0.2433f, 0.4547f)
        lineTo(0.2807f, 0.45f)
        cubicTo(0.2823f, 0.4498f, 0.2838f, 0.4502f, 0.285f, 0.4512f)
        lineTo(0.3889f, 0.5324f)
        lineTo(0.4927f, 0.6136f)
        cubicTo(0.4961f, 0.6164f, 0.4953f, 0.6219f, 0.4912f, 0.6336f)
        lineTo(0.3664f, 0.6801f)
        cubicTo(0.3536f, 0.6813f, 0.3504f, 0.6801f, 0.349f, 0.6775f)
        lineTo(0.2939f, 0.5704f)
        lineTo(0.2387f, 0.4633f)
        moveTo(0.3734f, 0.4966f)
        lineTo(0.4167f, 0.374f)
        lineTo(0.46f, 0.2514f)
        cubicTo(0.4621f, 0.2453f, 0.4701f, 0.2439f, 0.4741f, 0.2489f)
        lineTo(0.5025f, 0.2853f)
        lineTo(0.5309f, 0.3217f)
        cubicTo(0.533f, 0.3244f, 0.5331f, 0.3281f, 0.5313f, 0.331f)
        lineTo(0.4847f, 0.4052f)
        lineTo(0.4381f, 0.4794f)
        cubicTo(0.4367f, 0.4817f, 0.4398f, 0.4839f, 0.4415f, 0.4819f)
        lineTo(0.5224f, 0.387f)
        lineTo(0.5628f, 0.3395f)
        lineTo(0.6033f, 0.2921f)
        cubicTo(0.6078f, 0.2868f, 0.6164f, 0.2891f, 0.6175f, 0.2959f)
        lineTo(0.643f, 0.4577f)
        lineTo(0.6685f, 0.6194f)
        cubicTo(0.6689f, 0.6215f, 0.6686f, 0.6237f, 0.667f, 0.6256f)
        lineTo(0.6561f, 0.6507f)
        lineTo(0.6503f, 0.6632f)
        lineTo(0.6446f, 0.6757f)
        cubicTo(0.642f, 0.6811f, 0.6356f, 0.6836f, 0.6301f, 0.6811f)
        lineTo(0.5623f, 0.6504f)
        lineTo(0.5284f, 0.6351f)
        lineTo(0.4943f, 0.6196f)
        cubicTo(0.494f, 0.6195f, 0.4938f, 0.6194f, 0.4935f, 0.6191f)
        lineTo(0.4636f, 0.589f)
        lineTo(0.4337f, 0.559f)
        lineTo(0.4038f, 0.5289f)
        lineTo(0.3889f, 0.5138f)
        lineTo(0.3814f, 0.5063f)
        lineTo(0.3776f, 0.5025f)
        lineTo(0.3739f, 0.4988f)
        cubicTo(0.3733f, 0.4982f, 0.3732f, 0.4974f, 0.3734f, 0.4966f)
        moveTo(0.6519f, 0.6706f)
        lineTo(0.661f, 0.6593f)
        lineTo(0.6701f, 0.6479f)
        lineTo(0.6792f, 0.6335f)
        lineTo(0.6883f, 0.6252f)
        cubicTo(0.6893f, 0.6239f, 0.6909f, 0.623f, 0.6925f, 0.6229f)
        lineTo(0.7551f, 0.6191f)
        lineTo(0.7863f, 0.6171f)
        lineTo(0.802f, 0.6162f)
        lineTo(0.8176f, 0.6152f)
        cubicTo(0.8245f, 0.6148f, 0.8262f, 0.6244f, 0.8196f, 0.6266f)
        lineTo(0.7793f, 0.6399f)
        lineTo(0.7389f, 0.6532f)
        lineTo(0.6986f, 0.6665f)
        lineTo(0.6582f, 0.6798f)
        cubicTo(0.6527f, 0.6816f, 0.6483f, 0.6752f, 0.6519f, 0.6706f)
    }

    /**
     * Is one continuous contour whose control points reach slightly outside the unit box, as low
     * as -0.0082 and as high as 1.0082, so a stroke or fill can spill a little past 0 and 1 on
     * both axes.
     */
    private val Stamp = Path().apply {
        moveTo(0.5636f, 0.0176f)
        lineTo(0.5713f, 0.022f)
        cubicTo(0.594f, 0.0358f, 0.6206f, 0.0418f, 0.6471f, 0.0392f)
        lineTo(0.656f, 0.038f)
        cubicTo(0.7016f, 0.038f, 0.7459f, 0.0547f, 0.7707f, 0.0925f)
        lineTo(0.7756f, 0.0998f)
        cubicTo(0.79f, 0.1218f, 0.8114f, 0.1385f, 0.8364f, 0.1474f)
        lineTo(0.8448f, 0.1504f)
        cubicTo(0.8879f, 0.1657f, 0.9185f, 0.2035f, 0.9245f, 0.248f)
        lineTo(0.9253f, 0.2567f)
        cubicTo(0.9286f, 0.2827f, 0.9404f, 0.3068f, 0.959f, 0.3255f)
        lineTo(0.9653f, 0.3318f)
        cubicTo(0.9973f, 0.3639f, 1.0082f, 0.4109f, 0.9936f, 0.4535f)
        lineTo(0.9908f, 0.4618f)
        cubicTo(0.9823f, 0.4866f, 0.9823f, 0.5134f, 0.9908f, 0.5382f)
        lineTo(0.9936f, 0.5465f)
        cubicTo(1.0082f, 0.5891f, 0.9973f, 0.6361f, 0.9653f, 0.6682f)
        lineTo(0.959f, 0.6745f)
        cubicTo(0.9404f, 0.6932f, 0.9286f, 0.7173f, 0.9253f, 0.7433f)
        lineTo(0.9245f, 0.752f)
        cubicTo(0.9185f, 0.7965f, 0.8879f, 0.8343f, 0.8448f, 0.8496f)
        lineTo(0.8364f, 0.8526f)
        cubicTo(0.8114f, 0.8615f, 0.79f, 0.8782f, 0.7756f, 0.9002f)
        lineTo(0.7707f, 0.9075f)
        cubicTo(0.7459f, 0.9453f, 0.7016f, 0.9662f, 0.656f, 0.9617f)
        lineTo(0.6471f, 0.9608f)
        cubicTo(0.6206f, 0.9582f, 0.594f, 0.9642f, 0.5713f, 0.9778f)
        lineTo(0.5636f, 0.9824f)
        cubicTo(0.5246f, 1.0059f, 0.4754f, 1.0059f, 0.4364f, 0.9824f)
        lineTo(0.4287f, 0.9778f)
        cubicTo(0.406f, 0.9642f, 0.3794f, 0.9582f, 0.3529f, 0.9608f)
        lineTo(0.344f, 0.9617f)
        cubicTo(0.2984f, 0.9662f, 0.2541f, 0.9453f, 0.2293f, 0.9075f)
        lineTo(0.2244f, 0.9002f)
        cubicTo(0.21f, 0.8782f, 0.1886f, 0.8615f, 0.1636f, 0.8526f)
        lineTo(0.1552f, 0.8496f)
        cubicTo(0.1121f, 0.8343f, 0.0815f, 0.7965f, 0.0758f, 0.752f)
        lineTo(0.0747f, 0.7433f)
        cubicTo(0.0714f, 0.7173f, 0.0596f, 0.6932f, 0.041f, 0.6745f)
        lineTo(0.0347f, 0.6682f)
        cubicTo(0.0027f, 0.6361f, -0.0082f, 0.5891f, 0.0064f, 0.5465f)
        lineTo(0.0092f, 0.5382f)
        cubicTo(0.0177f, 0.5134f, 0.0177f, 0.4866f, 0.0092f, 0.4618f)
        lineTo(0.0064f, 0.4535f)
        cubicTo(-0.0082f, 0.4109f, 0.0027f, 0.3639f, 0.0347f, 0.3318f)
        lineTo(0.041f, 0.3255f)
        cubicTo(0.0596f, 0.3068f, 0.0714f, 0.2827f, 0.0747f, 0.2567f)
        lineTo(0.0758f, 0.248f)
        cubicTo(0.0815f, 0.2035f, 0.1121f, 0.1657f, 0.1552f, 0.1504f)
        lineTo(0.1636f, 0.1474f)
        cubicTo(0.1886f, 0.1385f, 0.21f, 0.1218f, 0.2244f, 0.0998f)
        lineTo(0.2293f, 0.0925f)
        cubicTo(0.2541f, 0.0547f, 0.2984f, 0.038f, 0.344f, 0.0383f)
        lineTo(0.3529f, 0.0392f)
        cubicTo(0.3794f, 0.0418f, 0.406f, 0.0358f, 0.4287f, 0.022f)
        lineTo(0.4364f, 0.0176f)
        cubicTo(0.4754f, -0.0059f, 0.5246f, -0.0059f, 0.5636f, 0.0176f)
    }

    /**
     * Spans x from about 0 to 1 but y only from 0 to 0.6364, so it is shorter than it is wide and
     * is scaled from its top-left corner in crownOnStamp rather than about the centre.
     */
    private val CrownOnStamp = Path().apply {
        moveTo(0.5365f, 0.0215f)
        lineTo(0.6977f, 0.2853f)
        lineTo(0.931f, 0.1659f)
        cubicTo(0.9642f, 0.1489f, 1.0042f, 0.1739f, 0.9996f, 0.2087f)
        lineTo(0.9525f, 0.5545f)
        lineTo(0.9525f, 0.5934f)
        cubicTo(0.9525f, 0.6171f, 0.9322f, 0.6364f, 0.907f, 0.6364f)
        lineTo(0.0904f, 0.6364f)
        cubicTo(0.0652f, 0.6364f, 0.049f, 0.6171f, 0.049f, 0.5934f)
        lineTo(0.049f, 0.5459f)
        lineTo(0f, 0.2087f)
        cubicTo(-0.0042f, 0.1739f, 0.0358f, 0.1498f, 0.069f, 0.1659f)
        lineTo(0.2978f, 0.283f)
        lineTo(0.4577f, 0.0215f)
        cubicTo(0.4752f, -0.0072f, 0.5189f, -0.0072f, 0.5365f, 0.0215f)
    }

    /**
     * Is made of two closed contours: the outer outline and an inner opening traced inside it.
     */
    private val LockOnStamp = Path().apply {
        moveTo(0.5f, 0.275f)
        cubicTo(0.5631f, 0.275f, 0.6143f, 0.3262f, 0.6143f, 0.3893f)
        lineTo(0.6143f, 0.4179f)
        cubicTo(0.6459f, 0.4179f, 0.6715f, 0.4435f, 0.6715f, 0.475f)
        lineTo(0.6715f, 0.6179f)
        cubicTo(0.6715f, 0.6495f, 0.6459f, 0.6751f, 0.6143f, 0.6751f)
        lineTo(0.3857f, 0.6751f)
        cubicTo(0.3541f, 0.6751f, 0.3285f, 0.6495f, 0.3285f, 0.6179f)
        lineTo(0.3285f, 0.475f)
        cubicTo(0.3285f, 0.4435f, 0.3541f, 0.4179f, 0.3857f, 0.4179f)
        lineTo(0.3857f, 0.3893f)
        cubicTo(0.3857f, 0.3262f, 0.4369f, 0.275f, 0.5f, 0.275f)
        close()
        moveTo(0.4428f, 0.4179f)
        lineTo(0.4428f, 0.3893f)
        cubicTo(0.4428f, 0.3577f, 0.4684f, 0.3322f, 0.5f, 0.332f)
        cubicTo(0.5316f, 0.3322f, 0.5572f, 0.3577f, 0.5572f, 0.3893f)
        lineTo(0.5572f, 0.4179f)
        lineTo(0.4428f, 0.4179f)
        close()
        // Even-odd fill cuts the shackle opening out of the lock body
        fillType = PathFillType.EvenOdd
    }

    /**
     * Fills Stamp scaled by size about the centre of the unit box; alpha is passed straight to
     * drawPath along with the brush.
     */
    fun solidStamp(drawScope: DrawScope, brush: Brush, size: Float = 1f, alpha: Float = 1f) {
        // The centre of the unit box, so scaling shrinks or grows the shape in place; with size
        // 0.8, point (0, 0) maps to (0.1, 0.1) and (1, 1) maps to (0.9, 0.9).
        val pivot = Offset(0.5f, 0.5f)
        with(drawScope.drawContext) {
            // The size is read before any change and written back in finally, so the draw context
            // reports the same size after this call as before it.
            val saveSize = this.size
            // Saving before the scale lets the matching restore undo the scale, along with any
            // clip, so later drawing in the same scope is unaffected.
            canvas.save()
            try {
                // The scale is applied to the canvas transform, so everything drawn until the
                // restore, including the path's coordinates, is multiplied by size.
                transform.scale(size, size, pivot)
                drawScope.drawPath(Stamp, brush, alpha, Fill)
            } finally {
                canvas.restore()
                this.size = saveSize
            }
        }
    }

    fun outlineStamp(
        drawScope: DrawScope,
        brush: Brush,
        size: Float = 1f,
        strokeWidth: Float = 0.05f,
        alpha: Float = 1f,
        startProgress: Float = 0f,
        endProgress: Float = 1f,
    ) {
        val pivot = Offset(0.5f, 0.5f)
        with(drawScope.drawContext) {
            val saveSize = this.size
            canvas.save()
            try {
                // The scale has to come before the clip so that the clip rectangle is expressed in
                // the path's own unit coordinates, not in the outer canvas.
                transform.scale(size, size, pivot)
                // The clip is set inside the saved state, so the restore in finally removes it
                // together with the scale.
                clipToProgress(canvas, startProgress, endProgress)
                drawScope.drawPath(
                    Stamp,
                    brush,
                    alpha,
                    Stroke(width = strokeWidth),
                )
            } finally {
                canvas.restore()
                this.size = saveSize
            }
        }
    }

    /**
     * Works like outlineStamp's partial drawing but fills CraneOnStamp, and only the right edge of
     * the visible band can move, since the start is fixed at 0.
     */
    fun craneOnStamp(drawScope: DrawScope, brush: Brush, size: Float = 1f, alpha: Float = 1f, endProgress: Float = 1f) {
        val pivot = Offset(0.5f, 0.5f)
        with(drawScope.drawContext) {
            val saveSize = this.size
            canvas.save()
            try {
                transform.scale(size, size, pivot)
                // With endProgress 0.5, only the part of the filled shape with x from 0 to 0.5 in
                // unit coordinates is painted.
                clipToProgress(canvas, 0f, endProgress)
                drawScope.drawPath(CraneOnStamp, brush, alpha, Fill)
            } finally {
                canvas.restore()
                this.size = saveSize
            }
        }
    }

    /**
     * A partly drawn stamp: only the part of the unit box from startProgress to endProgress, left
     * to right, is painted. The full range clips nothing, so strokes past the box stay whole.
     */
    private fun clipToProgress(canvas: Canvas, startProgress: Float, endProgress: Float) {
        // The band runs from y -1 to 2, far beyond the 0 to 1 box, so only the x limits cut
        // anything. For example, start 0.2 and end 0.7 show x 0.2 to 0.7 over the full height.
        if (startProgress > 0f || endProgress < 1f) canvas.clipRect(startProgress, -1f, endProgress, 2f)
    }

    /**
     * Fills LockOnStamp scaled about the box centre. Its even-odd fill type leaves the inner
     * contour unpainted, and there is no progress clipping.
     */
    fun lockOnStamp(drawScope: DrawScope, brush: Brush, size: Float = 1f, alpha: Float = 1f) {
        val pivot = Offset(0.5f, 0.5f)
        with(drawScope.drawContext) {
            val saveSize = this.size
            canvas.save()
            try {
                transform.scale(size, size, pivot)
                drawScope.drawPath(LockOnStamp, brush, alpha, Fill)
            } finally {
                canvas.restore()
                this.size = saveSize
            }
        }
    }

    /**
     * Here width scales both axes equally, so the crown keeps its aspect ratio and its height is
     * 0.6364 times width.
     */
    fun crownOnStamp(drawScope: DrawScope, brush: Brush, width: Float = 1f, alpha: Float = 1f) {
        // Pivoting at the origin keeps the top-left corner fixed, so with width 2 the far corner
        // (1, 0.6364) moves to (2, 1.2728).
        val pivot = Offset(0f, 0f)
        with(drawScope.drawContext) {
            val saveSize = this.size
            canvas.save()
            try {
                transform.scale(width, width, pivot)
                drawScope.drawPath(CrownOnStamp, brush, alpha, Fill)
            } finally {
                canvas.restore()
                this.size = saveSize
            }
        }
    }
}
