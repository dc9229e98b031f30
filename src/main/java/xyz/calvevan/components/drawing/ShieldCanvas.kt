/*
 * Draws shield shapes from fixed unit-coordinate paths: a filled shield, its stroked outline, a
 * separate shadow shape and a plus mark. Each method scales its path by width around the pivot
 * (0.5, 0.5) on the given DrawScope, then fills or strokes it with the brush. Size is set by
 * width, and position by however the caller translates the scope beforehand. The paths are built
 * once at object initialization and shared by all calls, and the order of calls decides which
 * shape lies on top.
 */
package xyz.calvevan.components.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale

object ShieldCanvas {

    fun solid(
        drawScope: DrawScope,
        brush: Brush,
        width: Float = 1f,
        alpha: Float = 1.0F,
    ) {
        // The paths are in unit coordinates, so scale them around the unit center
        val center = Offset(0.5f, 0.5f)
        drawScope.scale(width,  center) {
            drawPath(shieldPathNoPadding, brush = brush, alpha = alpha, style = Fill)
        }
    }

    /**
     * The Stroke is applied inside the scale, so lineWidth is in unit coordinates. The default
     * 0.02 with width 100 draws a line about 2 pixels wide, straddling the path edge.
     */
    fun outline(
        drawScope: DrawScope,
        brush: Brush,
        lineWidth: Float = 0.02F,
        width: Float = 1f,
        alpha: Float = 1.0F,
    ) {
        val center = Offset(0.5f, 0.5f)
        drawScope.scale(width,  center) {
            drawPath(shieldPathNoPadding, brush = brush, style = Stroke(width = lineWidth), alpha = alpha)
        }
    }

    /**
     * Strokes any caller-supplied path, such as plusPathShadowPadding, with the same pivot scaling
     * and the same unit-based lineWidth as the shield outline.
     */
    fun outline(
        drawScope: DrawScope,
        path: Path,
        brush: Brush,
        lineWidth: Float = 0.02F,
        width: Float = 1f,
        alpha: Float = 1.0F,
    ) {
        val center = Offset(0.5f, 0.5f)
        drawScope.scale(width,  center) {
            drawPath(path, brush = brush, style = Stroke(width = lineWidth), alpha = alpha)
        }
    }

    /**
     * ShieldShadow is private, so this method is the only way to draw it.
     */
    fun shadow(
        drawScope: DrawScope,
        brush: Brush,
        width: Float = 1f,
        alpha: Float = 1.0F,
    ) {
        val center = Offset(0.5f, 0.5f)
        drawScope.scale(width, center) {
            drawPath(ShieldShadow, brush = brush, alpha = alpha, style = Fill)
        }
    }

    fun plus(
        drawScope: DrawScope,
        brush: Brush,
        width: Float = 1f,
        alpha: Float = 1.0F,
    ) {
        val center = Offset(0.5f, 0.5f)
        drawScope.scale(width, center) {
            drawPath(plusPathShadowPadding, brush = brush, alpha = alpha, style = Fill)
        }
    }

    /**
     * The curve's endpoints run from about y 0.011 at the top to about y 1.064 at the bottom tip.
     * The shape is therefore slightly taller than wide and spills below the unit square.
     */
    val shieldPathNoPadding: Path = Path().apply {
        moveTo(.53220f, .01110f)
        cubicTo(.63490f, .09270f, .80610f, .17790f, .95890f, .20090f)
        cubicTo(.98220f, .20440f, 1.00060f, .22360f, 1f, .24720f)
        cubicTo(.99200f, .57730f, .80270f, .89150f, .52250f, 1.06360f)
        cubicTo(.50870f, 1.07210f, .49130f, 1.07210f, .47750f, 1.06360f)
        cubicTo(.19730f, .89150f, .00800f, .57730f, 0f, .24720f)
        cubicTo(-.00600f, .22360f, .01780f, .20440f, .04100f, .20090f)
        cubicTo(.19180f, .17770f, .36630f, .09150f, .46780f, .01120f)
        cubicTo(.48660f, -.00370f, .51350f, -.00370f, .53220f, .01110f)
    }
    /**
     * The plus is centered near (0.50, 0.51), with arms spanning about 0.33 to 0.67 and about
     * 0.094 thick.
     */
    val plusPathShadowPadding: Path = Path().apply {
        moveTo(.54700f, .38310f)
        lineTo(.54700f, .46310f)
        lineTo(.62700f, .46310f)
        cubicTo(.65290f, .46310f, .67390f, .48410f, .67390f, .51000f)
        cubicTo(.67390f, .53580f, .65290f, .55680f, .62700f, .55680f)
        lineTo(.54700f, .55680f)
        lineTo(.54700f, .63680f)
        cubicTo(.54700f, .66270f, .52600f, .68360f, .50010f, .68360f)
        cubicTo(.47430f, .68360f, .45330f, .66270f, .45330f, .63680f)
        lineTo(.45330f, .55680f)
        lineTo(.37330f, .55680f)
        cubicTo(.34750f, .55680f, .32650f, .53580f, .32650f, .51000f)
        cubicTo(.32650f, .48410f, .34750f, .46310f, .37330f, .46310f)
        lineTo(.45330f, .46310f)
        lineTo(.45330f, .38310f)
        cubicTo(.45330f, .35720f, .47430f, .33630f, .50010f, .33630f)
        cubicTo(.52600f, .33630f, .54700f, .35720f, .54700f, .38310f)
    }
    val shieldAspectRatioPadding: Float = 1.0526f
    /**
     * This is close to the height-to-width ratio of shieldPathNoPadding's points.
     */
    val shieldAspectRatioNoPadding = 1.07f
    /**
     * The endpoints reach about y 1.039 at the bottom, with broader rounded shoulders than
     * shieldPathNoPadding.
     */
    private val ShieldShadow: Path = Path().apply {
        moveTo(.60170f, .04540f)
        cubicTo(.66450f, .09520f, .77300f, .14840f, .86280f, .16190f)
        cubicTo(.93340f, .17260f, 1.00210f, .23400f, 1f, .32370f)
        cubicTo(.99290f, .61590f, .82650f, .88940f, .58210f, 1.03940f)
        cubicTo(.53170f, 1.07040f, .46830f, 1.07040f, .41790f, 1.03940f)
        cubicTo(.17350f, .88940f, .00710f, .61590f, 0f, .31370f)
        cubicTo(-.00210f, .23400f, .06500f, .17280f, .13690f, .16200f)
        cubicTo(.22550f, .14830f, .33670f, .09420f, .39850f, .04530f)
        cubicTo(.45770f, -.00160f, .54200f, -.00200f, .60170f, .04540f)
    }
}
