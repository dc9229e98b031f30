/*
 * Draws a pointy-top hexagon tile and its decorations (shadow, shine strokes, borders, a bottom-up
 * fill, a tick, a lock and rows of orb pills) into a Compose DrawScope. The shapes are built once
 * as paths in a unit square with y pointing down, and after construction they are only read. Most
 * functions scale the scope by hexSize around (0.5, 0.5) and then draw in unit coordinates, so
 * shapes and stroke widths grow together. The path* functions draw a caller's path without
 * scaling, so their widths are in the caller's own units.
 */
package xyz.calvevan.components.drawing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import xyz.calvevan.data.content.MapOrbRow
import xyz.calvevan.data.content.OrbPillDimensions
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

object HexagonCanvas {

    /**
     * Unit square the hexagon fits in; fillFromBottom uses it as the fill rectangle and orbData
     * uses it to centre rows.
     */
    private val HEXAGON_SIZE = Size(1f, 1f)
    /**
     * Pivot for every scale call. A unit point p lands at 0.5 + hexSize * (p - 0.5), so with
     * hexSize 100 the bottom corner (0.5, 1) lands at (0.5, 50.5) and the centre stays put.
     */
    private val OFFSET_HEX_CENTER = Offset(0.5f, 0.5f)

    /**
     * Width and dash lengths are in unit space: 0.1 on and 0.05 off, scaled with hexSize by
     * borderDashed.
     */
    private val STROKE_DASHED = Stroke(
        width = 0.02f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(0.1f, 0.05f)),
    )

    private val STROKE_SOLID = Stroke(width = 0.02f)

    /**
     * Six corners on the circle of radius 0.5 around (0.5, 0.5). The hexagon is 1 tall and about
     * 0.866 wide.
     */
    private val HEXAGON_PATH = Path().apply {
        // Starts at the bottom corner, because with y down an angle of 0 gives sin 0 = 0 and cos 0
        // = 1.
        moveTo(0.5f, 1f)
        for (i in 1 until 6) {
            val angle = (PI / 3).toFloat() * i
            // Each step turns 60 degrees: i = 1 gives about (0.933, 0.75), i = 3 gives the top
            // corner (0.5, 0) and i = 5 gives about (0.067, 0.75).
            lineTo(0.5f + 0.5f * sin(angle), 0.5f + 0.5f * cos(angle))
        }
        close()
    }
    /**
     * Corner of the L-shaped tick and the pivot it is rotated about, so the corner stays fixed at
     * (0.46, 0.6) while the legs turn.
     */
    private val COMPLETED_TICK_ROTATION_CENTER = Offset(.46f, .6f)
    /**
     * An L with a horizontal leg of 0.1575 running left of the corner and a vertical leg of 0.2625
     * running up from it, a 3 to 5 ratio. completedTick rotates it 45 degrees into a check mark.
     */
    private val COMPLETED_TICK_2 = Path().apply {
        moveTo(COMPLETED_TICK_ROTATION_CENTER.x - .1575f, COMPLETED_TICK_ROTATION_CENTER.y)
        lineTo(COMPLETED_TICK_ROTATION_CENTER.x, COMPLETED_TICK_ROTATION_CENTER.y)
        lineTo(COMPLETED_TICK_ROTATION_CENTER.x, COMPLETED_TICK_ROTATION_CENTER.y - .2625f)
    }
    /**
     * Padlock drawn in unit space: a shackle arc over a rounded body from x 0.3285 to 0.6715 and y
     * 0.4179 to 0.6751, centred at x 0.5.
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
        // Second subpath tracing the inside of the shackle. With the even-odd fill it becomes a
        // hole instead of being filled.
        moveTo(0.4428f, 0.4179f)
        lineTo(0.4428f, 0.3893f)
        cubicTo(0.4428f, 0.3577f, 0.4684f, 0.3322f, 0.5f, 0.332f)
        cubicTo(0.5316f, 0.3322f, 0.5572f, 0.3577f, 0.5572f, 0.3893f)
        lineTo(0.5572f, 0.4179f)
        lineTo(0.4428f, 0.4179f)
        close()

        fillType = PathFillType.EvenOdd
    }

    /**
     * A hexagon centered at 0.5, 0.5 with its corners on a circle of radius 0.5.
     * With a size of 1f its top and bottom corners touch the edges of a unit square.
     *
     * @param brush The brush to fill the hexagon with
     * @param hexSize The scale of the hexagon around its center
     */
    fun solid(drawScope: DrawScope, brush: Brush, hexSize: Float = 1f, alpha: Float = 1f) {
        drawScope.scale(hexSize, OFFSET_HEX_CENTER) {
            pathSolid(drawScope, HEXAGON_PATH, brush, alpha = alpha)
        }
    }

    /**
     * Draws a flat oval shadow at the bottom corner of the hexagon.
     *
     * @param brush The brush to fill the shadow with
     * @param hexSize The scale of the hexagon around its center
     * @param height The height of the oval, its width is seven times this
     */
    fun tileShadow(
        drawScope: DrawScope,
        brush: SolidColor,
        hexSize: Float,
        height: Float = 0.1f,
    ) {
        drawScope.scale(hexSize, OFFSET_HEX_CENTER) {
            drawOval(
                brush,
                topLeft = Offset(0.5f - 3.5f * height, 1f - height),
                size = Size(7f * height, height),
            )
        }
    }

    /**
     * Draws short radial shine strokes at the top of the hexagon,
     * one in the middle and the rest evenly on both sides of it.
     *
     * @param brush The brush to draw the strokes with
     * @param hexSize The scale of the hexagon around its center
     * @param spacing The number of stroke positions that would make a full circle
     * @param lines The number of strokes, must be uneven
     */
    fun tileShine(
        drawScope: DrawScope,
        brush: SolidColor,
        hexSize: Float,
        strokeWidth: Float = 0.04f,
        strokeLength: Float = 0.12f,
        spacing: Int = 12,
        lines: Int = 5,
        alpha: Float = 1f,
    ) {
        // Only the parity is checked. lines = 1 draws just the middle stroke because the second
        // range is empty.
        if (lines % 2 == 0)
            throw IllegalArgumentException("lines need to be an uneven number. One in the middle on top, then equally on each side")
        // Strokes run from radius (1 - strokeLength) / 2 out to 0.5, the circle the corners lie
        // on. With the defaults that is 0.44 to 0.5.
        drawScope.scale(hexSize, OFFSET_HEX_CENTER) {

            // Angle between two neighbouring stroke positions
            val d = PI / (spacing / 2f)
            // Strokes beside the middle one; half of them go on each side.
            val sideLines = lines - 1
            // The middle stroke and the strokes on one side of it
            (0..sideLines / 2).forEach { index ->
                val shift = (2 * PI) * 0.75
                // 1.5 PI is straight up with y down. With spacing 12 the steps are 30 degrees, so
                // indices 0..2 give 270, 300 and 330 degrees: the top corner, one stroke just
                // outside the right upper edge (whose midpoint is at radius about 0.433), and the
                // upper right corner.
                val x = shift + index * d
                val startX = ((1 - strokeLength) / 2) * cos(x)
                val endX = 0.5 * cos(x)
                drawLine(
                    brush,
                    start = Offset(
                        x = (0.5 + startX).toFloat(),
                        y = ((1 - strokeLength) / 2 * sin(x) + 0.5).toFloat(),
                    ),
                    end = Offset(
                        x = (0.5 + endX).toFloat(),
                        y = (0.5 * sin(x) + 0.5).toFloat(),
                    ),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round,
                    alpha = alpha,
                )
            }
            // The strokes on the other side, reached by going around the full circle
            (spacing - sideLines / 2 until spacing).forEach { index ->
                val shift = (2 * PI) * 0.75
                // Indices 10 and 11 give 570 and 600 degrees, which are 210 and 240 degrees: the
                // upper left corner and the stroke just left of the top.
                val x = shift + index * d
                val startX = ((1 - strokeLength) / 2) * cos(x)
                val endX = 0.5 * cos(x)
                drawLine(
                    brush,
                    start = Offset(
                        x = (0.5 + startX).toFloat(),
                        y = ((1 - strokeLength) / 2 * sin(x) + 0.5).toFloat(),
                    ),
                    end = Offset(
                        x = (0.5 + endX).toFloat(),
                        y = (0.5 * sin(x) + 0.5).toFloat(),
                    ),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round,
                    alpha = alpha,
                )
            }

        }
    }

    /**
     * Strokes the hexagon outline in unit space with round joins. The stroke is centred on the
     * path, so half of the default 0.2 width lies outside the corners' circle.
     */
    fun solidBorder(
        drawScope: DrawScope,
        brush: Brush,
        hexSize: Float = 1f,
        width: Float = 0.2f,
        corners: Float? = null,
        alpha: Float = 1f,
    ) {
        drawScope.scale(hexSize, OFFSET_HEX_CENTER) {
            // A corner radius rounds the hexagon's corners with a corner path effect; null keeps
            // them sharp.
            if (corners != null) {
                drawPath(
                    path = HEXAGON_PATH,
                    brush = brush,
                    alpha = alpha,
                    style = Stroke(
                        width = width,
                        join = StrokeJoin.Round,
                        pathEffect = PathEffect.cornerPathEffect(corners),
                    ),
                )
            } else {
                drawPath(
                    path = HEXAGON_PATH,
                    brush = brush,
                    alpha = alpha,
                    style = Stroke(
                        width = width,
                        join = StrokeJoin.Round,
                    ),
                )
            }
        }
    }

    /**
     * Fills the hexagon up to a height of progress, measured from its bottom corner.
     */
    fun fillFromBottom(
        drawScope: DrawScope,
        brush: Brush,
        progress: Float,
        alpha: Float = 1f,
        hexSize: Float = 1f,
    ) {
        drawScope.scale(hexSize, OFFSET_HEX_CENTER) {
            // The clip cuts the square fill to the hexagon's shape.
            clipPath(HEXAGON_PATH, clipOp = ClipOp.Intersect) {
                // The unit rectangle is pushed down by 1 - progress, so with progress 0.3 it
                // covers y 0.7 to 1.7 and only y 0.7 to 1 shows inside the clip. Progress 0 shows
                // nothing and progress 1 fills it all.
                val height = 1 - progress
                translate(top = height) {
                    drawRect(
                        brush,
                        Offset.Zero,
                        size = HEXAGON_SIZE,
                        alpha = alpha,
                    )
                }
            }
        }
    }

    fun borderDashed(
        drawScope: DrawScope,
        brush: Brush,
        hexSize: Float = 1f,
        alpha: Float = 1f,
    ) {
        // Scale the size a bit down because the dashed border goes to the center of the given radius
        // We don't want to have part of the border cut off on the outer ring
        drawScope.scale(hexSize * 0.98f, OFFSET_HEX_CENTER) {
            drawPath(
                path = HEXAGON_PATH,
                brush = brush,
                alpha = alpha,
                style = STROKE_DASHED,
            )
        }
    }

    /**
     * Fills any path in the caller's own coordinates, with no scaling; solid reaches this from
     * inside its scaled scope.
     */
    fun pathSolid(drawScope: DrawScope, path: Path, fill: Brush, alpha: Float) {
        drawScope.drawPath(
            path = path,
            brush = fill,
            alpha = alpha,
            style = Fill,
        )
    }

    /**
     * Draws COMPLETED_TICK_2 turned 45 degrees about its corner, with round caps and joins so the
     * leg ends are rounded.
     */
    fun completedTick(
        drawScope: DrawScope,
        brush: Brush,
        hexSize: Float = 1f,
        strokeWidth: Float = 0.02f,
        alpha: Float = 1f,
    ) {
        drawScope.scale(hexSize, OFFSET_HEX_CENTER) {
            rotate(45f, pivot = COMPLETED_TICK_ROTATION_CENTER) {
                drawPath(
                    COMPLETED_TICK_2,
                    brush,
                    style = Stroke(
                        width = strokeWidth,
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round,
                    ),
                    alpha = alpha,
                )
            }
        }
    }

    /**
     * Fills the padlock path (the default style of drawPath) in the scaled unit space, leaving the
     * shackle's inside empty through the even-odd rule.
     */
    fun lockIcon(
        drawScope: DrawScope,
        brush: Brush,
        hexSize: Float = 1f,
        alpha: Float = 1f,
    ) {
        drawScope.scale(hexSize, OFFSET_HEX_CENTER) {
            drawPath(
                LockOnStamp,
                brush,
                alpha = alpha,
            )
        }
    }

    /**
     * Strokes a caller's path in its own units. The default corner radius is twice the width, so
     * width 7 rounds corners with radius 14.
     */
    fun pathBorderSolid(
        drawScope: DrawScope,
        path: Path,
        brush: Brush,
        alpha: Float,
        width: Float = 7f,
        corners: Float = width * 2,
    ) {
        drawScope.drawPath(
            path = path,
            brush = brush,
            alpha = alpha,
            style = Stroke(
                width = width,
                join = StrokeJoin.Round,
                pathEffect = PathEffect.cornerPathEffect(corners),
            ),
        )
    }

    fun pathBorderDashed(
        drawScope: DrawScope,
        path: Path,
        brush: Brush,
        alpha: Float,
        width: Float = 7f,
        corners: Float = width * 2,
    ) {
        // Dashes are three widths long with a one-width gap: width 7 gives 21 on and 7 off.
        drawScope.drawPath(
            path = path,
            brush = brush,
            alpha = alpha,
            style = Stroke(
                width = width,
                join = StrokeJoin.Round,
                pathEffect = PathEffect.chainPathEffect(
                    PathEffect.cornerPathEffect(corners),
                    PathEffect.dashPathEffect(floatArrayOf(width * 3, width)),
                ),
            ),
        )
    }

    /**
     * Lays out rows of orb pills in the scaled unit space, clipped to the hexagon. Each pill holds
     * itemCount circles, and at most showMaxOrbs pills are drawn across all rows.
     */
    fun orbData(
        drawScope: DrawScope,
        size: Float,
        dimensions: OrbPillDimensions,
        rows: List<MapOrbRow>,
        totalHeight: Float,
        pillColorCompleted: Color,
        circleColorCompleted: Color,
        pillColorNotStarted: Color,
        circleColorNotStarted: Color,
        pillColorHighlighted: Color = pillColorCompleted,
        circleColorHighlighted: Color = circleColorCompleted,
        showAtRisk: Boolean,
        showMaxOrbs: Int = Int.MAX_VALUE,
        scale: Float = 1f,
    ) {
        drawScope.scale(size * scale, OFFSET_HEX_CENTER) {
            clipPath(HEXAGON_PATH, clipOp = ClipOp.Intersect) {
                // Starts the block of rows so it is centred vertically: totalHeight 0.4 gives a
                // first row at y 0.3.
                var y = (HEXAGON_SIZE.height - totalHeight) / 2f
                // The number of drawn orbs is carried over from row to row
                rows.fold(0) { i, row ->
                    var x = (HEXAGON_SIZE.width - row.totalWidth) / 2f
                    // The running count is passed in and returned. Once it reaches showMaxOrbs
                    // each later pill is skipped without moving x, and the count stays the same.
                    val drawnOrbs = row.orbs.fold(i) { i, item ->
                        if (i >= showMaxOrbs) return@fold i
                        // A completed pill at risk gets no background when showAtRisk is set.
                        // Otherwise highlight wins over the not-started and completed colours.
                        val pillColor = when {
                            item.completed && item.atRisk && showAtRisk -> null
                            item.highlight -> pillColorHighlighted
                            !item.completed -> pillColorNotStarted
                            else -> pillColorCompleted
                        }
                        // Unlike the pill, the circle colour ignores the at-risk state; highlight
                        // still comes first.
                        val circleColor = when {
                            item.highlight -> circleColorHighlighted
                            item.completed -> circleColorCompleted
                            else -> circleColorNotStarted
                        }
                        // Half the row height as the corner radius gives fully round pill ends.
                        pillColor?.let {
                            drawRoundRect(
                                color = it,
                                topLeft = Offset(x, y),
                                size = Size(
                                    width = item.orbWidth,
                                    height = dimensions.orbRowHeight,
                                ),
                                cornerRadius = CornerRadius(
                                    dimensions.orbRowHeight / 2f,
                                )
                            )
                        }
                        // we start 1 pad, 1 radius away from the edge
                        x += dimensions.itemHorizontalPadding + dimensions.itemCircleRadius
                        // Circles are spaced by pad + r before the first, 2r + itemSpacing between
                        // them and r + pad after the last. With 3 circles, r 0.02, pad 0.01 and
                        // spacing 0.01 the pill spans 0.01 + 0.02 + 2 * 0.05 + 0.02 + 0.01 = 0.16.
                        // With itemCount 0, x still moves by pad + r.
                        repeat(item.itemCount) { itemIndex ->
                            if (item.atRisk && showAtRisk) {
                                // An at-risk circle is a ring whose radius is shrunk by half the
                                // stroke, so its outer edge sits at itemCircleRadius. Its centre
                                // is also moved down by half the stroke.
                                drawCircle(
                                    color = circleColor,
                                    radius = dimensions.itemCircleRadius - dimensions.itemCircleStrokeWidth / 2f,
                                    center = Offset(
                                        x = x,
                                        y = y + dimensions.itemVerticalPadding + dimensions.itemCircleRadius + dimensions.itemCircleStrokeWidth / 2f,
                                    ),
                                    style = Stroke(width = dimensions.itemCircleStrokeWidth),
                                )
                            } else {
                                drawCircle(
                                    color = circleColor,
                                    radius = dimensions.itemCircleRadius,
                                    center = Offset(
                                        x = x,
                                        y = y + dimensions.itemVerticalPadding + dimensions.itemCircleRadius,
                                    ),
                                )
                            }
                            if (itemIndex < item.itemCount - 1) {
                                x += dimensions.itemCircleRadius * 2 + dimensions.itemSpacing
                            } else { // last item bleeds into the edge - make it so it truly does
                                x += dimensions.itemCircleRadius + dimensions.itemHorizontalPadding
                            }
                        }
                        // Gap between neighbouring pills in the same row.
                        x += dimensions.gridSpacingHorizontal
                        i + 1
                    }
                    // Every row moves y down by the same amount, even when the limit left it
                    // empty.
                    y += dimensions.orbRowHeight + dimensions.gridSpacingVertical
                    drawnOrbs
                }
            }
        }
    }

}
