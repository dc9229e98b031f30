/*
 * Stateless drawing helpers for hexagonal map tiles and for arbitrary outline paths. The hexagon
 * and its overlay shapes are built once as paths on the unit square. Each hexagon helper wraps its
 * drawing in a transform that scales by 200 times `scale` about (0.5, 0.5), so one unit becomes
 * 200·scale pixels, and the caller positions the tile by transforming the DrawScope first. These
 * helpers draw fills, a fill up to a progress level, orb rows, status glyphs, borders and shading
 * that can be layered on one tile. The path helpers draw a caller-supplied Path in the caller's
 * own pixel coordinates, with no scaling.
 */
package xyz.calvevan.map.painting

import android.graphics.BlurMaskFilter
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.toArgb
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import xyz.calvevan.data.content.MapOrbRow
import xyz.calvevan.data.content.OrbPillDimensions

object HexagonPrimitives {
    // The paths are defined on the unit square and are scaled up around the hexagon centre
    // when drawn.
    val HEXAGON_SIZE = Size(1f, 1f)
    /**
     * Pivot for every hexagon scale. The unit point (0.5, 0.5) stays fixed while the unit square
     * grows around it, so at scale 1 the top vertex lands at y = 0.5 − 0.5·200 = −99.5 and the
     * bottom vertex at 100.5.
     */
    private val OFFSET_HEX_CENTER = Offset(0.5f, 0.5f)

    /**
     * Sizes are in unit coordinates, so after the 200× scale the 0.02 width becomes 4 px. Each
     * hexagon side is 0.5 long, which fits about 3.3 dash cycles of 0.1 on and 0.05 off per side,
     * or 20 around the perimeter of 3.
     */
    private val STROKE_DASHED = Stroke(
        width = 0.02f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(0.1f, 0.05f), 0f),
    )

    /**
     * Vertex i sits at angle i·60°, with x taken from sin and y from cos. Vertex 0 is the bottom
     * point (0.5, 1) and vertex 3 is the top point (0.5, 0), giving a pointy-top hexagon 1 tall
     * and about 0.866 wide (x from 0.067 to 0.933). The facet paths below reuse these formulas so
     * their corners match exactly.
     */
    private val HEXAGON_PATH = Path().apply {
        moveTo(0.5f, 1f)
        (1..5).forEach { i ->
            lineTo(
                sin(i * (PI / 3f).toFloat()).toFloat() * 0.5f + 0.5f,
                cos(i * (PI / 3f).toFloat()).toFloat() * 0.5f + 0.5f,
            )
        }
        close()
    }

    /**
     * Corner of the L-shaped tick, and also the pivot of its 45° rotation in completedTick.
     */
    private val COMPLETED_TICK_ROTATION_CENTER = Offset(0.46f, 0.6f)
    /**
     * An L with a short arm 0.1575 to the left of the corner and a long arm 0.2625 upward. Rotated
     * 45° clockwise, the short arm points up-left and the long arm up-right, which forms a check
     * mark with its corner at the bottom.
     */
    private val COMPLETED_TICK_2 = Path().apply {
        moveTo(COMPLETED_TICK_ROTATION_CENTER.x - 0.1575f, COMPLETED_TICK_ROTATION_CENTER.y)
        lineTo(COMPLETED_TICK_ROTATION_CENTER.x, COMPLETED_TICK_ROTATION_CENTER.y)
        lineTo(COMPLETED_TICK_ROTATION_CENTER.x, COMPLETED_TICK_ROTATION_CENTER.y - 0.2625f)
    }

    /**
     * Two diagonals crossing at the centre, forming an X that is 0.2 wide and 0.2 tall.
     */
    private val SUSPENDED_CROSS = Path().apply {
        moveTo(0.4f, 0.4f)
        lineTo(0.6f, 0.6f)
        moveTo(0.6f, 0.4f)
        lineTo(0.4f, 0.6f)
    }

    /**
     * A horizontal stroke 0.3 long through the centre, drawn by suspendedCross.
     */
    private val SUSPENDED_DASH = Path().apply {
        moveTo(0.35f, 0.5f)
        lineTo(0.65f, 0.5f)
    }

    /**
     * Runs centre → vertex 2 (0.933, 0.25) → top vertex → vertex 4 (0.067, 0.25). This kite covers
     * the two upper triangles of the hexagon's six, lit by overlayGem.
     */
    private val COMPLETED_TOP_OVERLAY = Path().apply {
        moveTo(0.5f, 0.5f)
        lineTo(
            sin(2f * (PI / 3f).toFloat()).toFloat() * 0.5f + 0.5f,
            cos(2f * (PI / 3f).toFloat()).toFloat() * 0.5f + 0.5f,
        )
        lineTo(0.5f, 0f)
        lineTo(
            sin(4f * (PI / 3f).toFloat()).toFloat() * 0.5f + 0.5f,
            cos(4f * (PI / 3f).toFloat()).toFloat() * 0.5f + 0.5f,
        )
        close()
    }


    /**
     * Mirror of the top facet through vertex 1, the bottom vertex and vertex 5, giving the lower
     * kite that overlayGem shades dark.
     */
    private val COMPLETED_BOTTOM_OVERLAY = Path().apply {
        moveTo(0.5f, 0.5f)
        lineTo(
            sin(1f * (PI / 3f).toFloat()).toFloat() * 0.5f + 0.5f,
            cos(1f * (PI / 3f).toFloat()).toFloat() * 0.5f + 0.5f,
        )
        lineTo(0.5f, 1f)
        lineTo(
            sin(5f * (PI / 3f).toFloat()).toFloat() * 0.5f + 0.5f,
            cos(5f * (PI / 3f).toFloat()).toFloat() * 0.5f + 0.5f,
        )
        close()
    }

    // Four shards of a cracked tile, each a closed sub-path.
    private val CRACKED_TILE_OVERLAY = Path().apply {
        // Shard coordinates lie inside the unit square. overlayCrack enlarges them by 1.2 and
        // rotates them before using them as a clip.
        moveTo(0.492f, 0.5005f)
        lineTo(0.6675f, 0.662f)
        lineTo(0.72f, 0.8915f)
        lineTo(0.603f, 0.959f)
        lineTo(0.608f, 0.676f)
        close()

        moveTo(0.0635f, 0.417f)
        lineTo(0.212f, 0.3465f)
        lineTo(0.3535f, 0.4965f)
        lineTo(0.680f, 0.492f)
        lineTo(0.6835f, 0.509f)
        lineTo(0.3110f, 0.5705f)
        lineTo(0.2205f, 0.491f)
        lineTo(0.0635f, 0.581f)
        close()

        moveTo(0.383f, 0.054f)
        lineTo(0.3655f, 0.1795f)
        lineTo(0.467f, 0.196f)
        lineTo(0.616f, 0.5025f)
        lineTo(0.581f, 0.4985f)
        lineTo(0.4585f, 0.25f)
        lineTo(0.3025f, 0.2465f)
        lineTo(0.2795f, 0.1135f)
        close()

        moveTo(0.7645f, 0.122f)
        lineTo(0.683f, 0.5095f)
        lineTo(0.652f, 0.505f)
        lineTo(0.707f, 0.0885f)
        close()
    }


    /** A filled hexagon. */
    fun solid(
        drawScope: DrawScope,
        brush: Brush,
        scale: Float = 1f,
        alpha: Float = 1f,
    ) = drawScope.withTransform(
        transformBlock = {
            scale(200f * scale, 200f * scale, OFFSET_HEX_CENTER)
        },
    ) {
        // The unit rectangle is clipped to the hexagon. Brush coordinates resolve in this scaled
        // space, so a gradient meant to span the tile must run over 0..1.
        clipPath(HEXAGON_PATH) {
            drawRect(brush, Offset.Zero, HEXAGON_SIZE, alpha)
        }
    }

    fun fillFromBottom(
        drawScope: DrawScope,
        brush: Brush,
        progress: Float,
        alpha: Float = 1f,
        scale: Float = 1f,
    ) = drawScope.withTransform(
        transformBlock = {
            scale(200f * scale, 200f * scale, OFFSET_HEX_CENTER)
        },
    ) {
        clipPath(HEXAGON_PATH) {
            // Shifts the rectangle down by 1 − progress, so only the bottom `progress` fraction of
            // the height stays inside the clip. For example, progress 0.25 places the rectangle at
            // y 0.75..1.75 and fills the bottom quarter, 1 fills the whole tile and 0 fills
            // nothing. The fraction is of height, not area.
            this@withTransform.drawContext.transform.translate(0f, 1f - progress)
            try {
                drawRect(brush, Offset.Zero, HEXAGON_SIZE, alpha)
            } finally {
                // Runs in finally so the shared transform is restored even if drawing throws,
                // keeping later drawing in this clip unshifted.
                drawContext.transform.translate(0f, -1f + progress)
            }
        }
    }



    /** A hexagon with nested orb data. */
    fun orbData(
        drawScope: DrawScope,
        dimensions: OrbPillDimensions,
        rows: List<MapOrbRow>,
        totalHeight: Float,
        pillColorCompleted: Color,
        circleColorCompleted: Color,
        pillColorNotStarted: Color,
        circleColorNotStarted: Color,
        scale: Float = 1f,
    ) = drawScope.withTransform(
        transformBlock = {
            scale(200f * scale, 200f * scale, OFFSET_HEX_CENTER)
        },
    ) {
        clipPath(HEXAGON_PATH) {
            // Centres the stack vertically, so totalHeight 0.6 starts at 0.2. totalHeight is taken
            // as given rather than summed from the rows, so centring holds only if it matches the
            // per-row advances added at the end of each row.
            var top = (HEXAGON_SIZE.height - totalHeight) / 2f
            rows.forEach { row ->
                var left = (HEXAGON_SIZE.width - row.totalWidth) / 2f
                for (orb in row.orbs) {
                    // A completed orb that is also at risk gets no pill, only its circles.
                    val pillColor = when {
                        orb.completed && orb.atRisk -> null
                        orb.completed -> pillColorCompleted
                        else -> pillColorNotStarted
                    }
                    val circleColor = if (orb.completed) circleColorCompleted else circleColorNotStarted
                    if (pillColor != null) {
                        drawRoundRect(
                            color = pillColor,
                            topLeft = Offset(left, top),
                            size = Size(orb.orbWidth, dimensions.orbRowHeight),
                            cornerRadius = CornerRadius(
                                x = dimensions.orbRowHeight / 2f,
                                y = dimensions.orbRowHeight / 2f,
                            ),
                        )
                    }
                    // x is the centre of the current circle, starting one padding plus one radius
                    // in from the pill's left edge.
                    var x = left + (dimensions.itemHorizontalPadding +
                            dimensions.itemCircleRadius)
                    for (item in 0 until orb.itemCount) {
                        // An at-risk orb draws rings. Shrinking the radius by half the stroke
                        // width keeps each ring's outer edge at itemCircleRadius, the same as a
                        // filled circle, but its centre sits half a stroke lower.
                        if (orb.atRisk) {
                            drawCircle(
                                color = circleColor,
                                radius = dimensions.itemCircleRadius - (dimensions.itemCircleStrokeWidth / 2f),
                                center = Offset(
                                    x,
                                    top + dimensions.itemVerticalPadding + dimensions.itemCircleRadius + (dimensions.itemCircleStrokeWidth / 2f),
                                ),
                                style = Stroke(
                                    width = dimensions.itemCircleStrokeWidth,
                                    pathEffect = null,
                                ),
                            )
                        } else {
                            drawCircle(
                                color = circleColor,
                                radius = dimensions.itemCircleRadius,
                                center = Offset(
                                    x,
                                    top + dimensions.itemVerticalPadding + dimensions.itemCircleRadius,
                                ),
                            )
                        }
                        // Between circles x moves by one diameter plus spacing, and after the last
                        // circle by radius plus padding, so it ends at the pill's right edge. For
                        // example, with padding 0.02, radius 0.03, spacing 0.01, two items and
                        // left 0.1, the centres are 0.15 and 0.22 and x ends at 0.27. That equals
                        // left plus a pill width of 0.17 only if orb.orbWidth is 0.17.
                        x += if (item < orb.itemCount - 1) {
                            dimensions.itemCircleRadius * 2 + dimensions.itemSpacing
                        } else {
                            dimensions.itemCircleRadius + dimensions.itemHorizontalPadding
                        }
                    }
                    // With itemCount 0 the inner loop never runs, so the next orb still starts
                    // from left + padding + radius + gridSpacingHorizontal.
                    left = x + dimensions.gridSpacingHorizontal
                }
                // Each row advances by its fixed height plus the vertical gap, regardless of how
                // many orbs it holds.
                top += dimensions.orbRowHeight + dimensions.gridSpacingVertical
            }
        }
    }

    /** A check-mark inscribed in the hexagon. */
    fun completedTick(
        drawScope: DrawScope,
        brush: Brush,
        strokeWidth: Float = 0.02f,
        alpha: Float = 1f,
        scale: Float = 1f,
    ) = drawScope.withTransform(
        transformBlock = {
            scale(200f * scale, 200f * scale, OFFSET_HEX_CENTER)
        },
    ) {
        // The rotation is nested inside the scale, so its pivot and the arm lengths are in unit
        // coordinates. A positive angle turns clockwise on screen.
        withTransform(
            transformBlock = {
                rotate(45f, COMPLETED_TICK_ROTATION_CENTER)
            },
        ) {
            // Round caps and joins soften both arm ends and the corner. The default width of 0.02
            // is 4 px at scale 1.
            drawPath(
                path = COMPLETED_TICK_2,
                brush = brush,
                alpha = alpha,
                style = Stroke(
                    width = strokeWidth,
                    miter = Stroke.DefaultMiter,
                    cap = StrokeCap.Round,
                    join = StrokeJoin.Round,
                ),
            )
        }
    }

    /** A horizontal dash inscribed in the hexagon. */
    fun suspendedCross(
        drawScope: DrawScope,
        brush: Brush,
        strokeWidth: Float = 0.02f,
        alpha: Float = 1f,
        scale: Float = 1f,
    ) = drawScope.withTransform(
        transformBlock = {
            scale(200f * scale, 200f * scale, OFFSET_HEX_CENTER)
        },
    ) {
        // Draws the horizontal dash, not the X path, despite the function name.
        drawPath(
            path = SUSPENDED_DASH,
            brush = brush,
            alpha = alpha,
            style = Stroke(
                width = strokeWidth,
                miter = Stroke.DefaultMiter,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
            ),
        )
    }

    /** A struck-through circle inscribed in the hexagon. */
    fun suspendedCircle(
        drawScope: DrawScope,
        brush: Brush,
        strokeWidth: Float = 0.02f,
        alpha: Float = 1f,
        scale: Float = 1f,
    ) = drawScope.withTransform(
        transformBlock = {
            scale(200f * scale, 200f * scale, OFFSET_HEX_CENTER)
        },
    ) {
        // The line's endpoints lie 0.15·√2 ≈ 0.212 from the centre, so they poke just past the
        // circle of radius 0.2.
        drawLine(
            brush = brush,
            start = Offset(0.35f, 0.35f),
            end = Offset(0.65f, 0.65f),
            strokeWidth = strokeWidth,
            alpha = alpha,
        )
        drawCircle(
            brush = brush,
            radius = 0.2f,
            center = OFFSET_HEX_CENTER,
            alpha = alpha,
            style = Stroke(
                width = strokeWidth,
                pathEffect = null,
            ),
        )
    }

    /** A dashed hexagon path. */
    fun borderDashed(
        drawScope: DrawScope,
        brush: Brush,
        scale: Float = 1f,
        alpha: Float = 1f,
    ) = drawScope.withTransform(
        transformBlock = {
            scale(200f * scale * 0.98f, 200f * scale * 0.98f, OFFSET_HEX_CENTER)
        },
    ) {
        // The 0.98 factor pulls the top vertex from y 0 to 0.01, half of the 0.02 stroke width, so
        // the dashed stroke's outer edge at the vertices lands near the unscaled outline.
        drawPath(
            path = HEXAGON_PATH,
            brush = brush,
            alpha = alpha,
            style = STROKE_DASHED,
        )
    }

    /** A solid hexagon path border, scaled down by 0.98. */
    fun borderSolid(
        drawScope: DrawScope,
        brush: Brush,
        scale: Float = 1f,
        alpha: Float = 1f,
        width: Float = 0.02f,
        corners: Float = width * 2,
    ) = drawScope.withTransform(
        transformBlock = {
            scale(200f * scale * 0.98f, 200f * scale * 0.98f, OFFSET_HEX_CENTER)
        },
    ) {
        // Corner rounding uses a default radius of twice the width, 0.04 unit, on all six
        // vertices.
        drawPath(
            path = HEXAGON_PATH,
            brush = brush,
            alpha = alpha,
            style = Stroke(
                width = width,
                cap = StrokeCap.Butt,
                join = StrokeJoin.Round,
                pathEffect = PathEffect.cornerPathEffect(corners),
            ),
        )
    }

    fun overlayGem(
        drawScope: DrawScope,
        scale: Float = 1f,
        alpha: Float = 1f,
    ) = drawScope.withTransform(
        transformBlock = {
            scale(200f * scale, 200f * scale, OFFSET_HEX_CENTER)
        },
    ) {
        // Both facets lie inside the hexagon, so no hexagon clip is needed. The rectangle spans
        // drawScope.size in unit coordinates, far beyond the unit square, and the facet clip
        // bounds it. Only the two kites are tinted, at 20 % of alpha, so alpha 0.5 draws at 0.1.
        clipPath(COMPLETED_TOP_OVERLAY) {
            drawRect(Color.White, Offset.Zero, drawScope.size, 0.2f * alpha)
        }
        clipPath(COMPLETED_BOTTOM_OVERLAY) {
            drawRect(Color.Black, Offset.Zero, drawScope.size, 0.2f * alpha)
        }
    }

    fun overlayCrack(
        drawScope: DrawScope,
        brush: Brush,
        scale: Float = 1f,
        alpha: Float = 1f,
        rotation: Float = 0f,
    ) = drawScope.withTransform(
        transformBlock = {
            scale(200f * scale, 200f * scale, OFFSET_HEX_CENTER)
        },
    ) {
        // The hexagon clip is applied before the inner 1.2 scale, so the tile boundary stays
        // unscaled while the shards grow and can be cut by it. For example, the shard point x
        // 0.0635 moves to 0.5 + (0.0635 − 0.5)·1.2 ≈ −0.024, which falls outside the tile.
        clipPath(HEXAGON_PATH) {
            withTransform(
                transformBlock = {
                    scale(1.2f, 1.2f, OFFSET_HEX_CENTER)
                },
            ) {
                // Rotation is about the centre and in degrees, after the enlargement, so one shard
                // pattern can appear in different orientations.
                withTransform(
                    transformBlock = {
                        rotate(rotation, OFFSET_HEX_CENTER)
                    },
                ) {
                    clipPath(CRACKED_TILE_OVERLAY) {
                        drawRect(brush, Offset.Zero, drawScope.size, alpha)
                    }
                }
            }
        }
    }


    // Primitives for arbitrary paths, drawn without scaling.


    fun pathSolid(
        drawScope: DrawScope,
        path: Path,
        fill: Brush,
        alpha: Float,
    ) = drawScope.drawPath(
        path = path,
        brush = fill,
        alpha = alpha,
        style = Fill,
    )

    /**
     * Width and corner radius are in the caller's pixels, so the default is a 7 px line with 14 px
     * rounded corners.
     */
    fun pathBorderSolid(
        drawScope: DrawScope,
        path: Path,
        brush: Brush,
        alpha: Float,
        width: Float = 7f,
        corners: Float = width * 2,
    ) = drawScope.drawPath(
        path = path,
        brush = brush,
        alpha = alpha,
        style = Stroke(
            width = width,
            cap = StrokeCap.Butt,
            join = StrokeJoin.Round,
            pathEffect = PathEffect.cornerPathEffect(corners),
        ),
    )

    fun pathBorderBlur(
        drawScope: DrawScope,
        path: Path,
        color: Color,
        alpha: Float,
        radius: Float = 300f,
    ) {
        // Draws straight onto the underlying canvas because the blur is a mask filter set on the
        // Android framework Paint, which DrawScope's own draw calls do not take.
        val canvas = drawScope.drawContext.canvas
        val paint = Paint().also {
            val frameworkPaint = it.asFrameworkPaint()
            // Paint keeps its default fill style, so the whole path area is drawn blurred,
            // spreading out by about `radius` pixels (300 by default).
            frameworkPaint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            // The colour, including its own alpha, comes only from `color` via toArgb.
            frameworkPaint.color = color.toArgb()
        }
        canvas.drawPath(path, paint)
    }

    /**
     * The default dash pattern is three widths on and one off, so 21 px on and 7 px off at width
     * 7. In the chain the dash effect is the inner one, applied first, and corner rounding then
     * acts on the resulting dashes.
     */
    fun pathBorderDashed(
        drawScope: DrawScope,
        path: Path,
        brush: Brush,
        alpha: Float,
        width: Float = 7f,
        corners: Float = width * 2,
        pattern: FloatArray = floatArrayOf(width * 3, width),
    ) = drawScope.drawPath(
        path = path,
        brush = brush,
        alpha = alpha,
        style = Stroke(
            width = width,
            cap = StrokeCap.Butt,
            join = StrokeJoin.Round,
            pathEffect = PathEffect.chainPathEffect(
                PathEffect.cornerPathEffect(corners),
                PathEffect.dashPathEffect(
                    intervals = pattern,
                    phase = 0f,
                ),
            ),
        ),
    )
}
