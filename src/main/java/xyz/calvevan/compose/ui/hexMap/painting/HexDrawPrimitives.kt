/*
 * Paints hex-tile decorations into a Compose DrawScope: hex fills and outlines, a bottom-up
 * progress fill, images, shading and crack overlays, one frame of a sparkle animation, centred
 * text and caller-supplied paths. Most shape methods scale the canvas by GridHelper.HEX_SIZE about
 * OFFSET_HEX_CENTER, so shapes written in a 1×1 unit square land on the tile; they then clip to a
 * path and fill a rectangle through that clip. The image and text methods work in the caller's own
 * coordinates instead and centre their output on the current origin, so the caller must move the
 * origin there first. The class keeps only read-only paints, strokes and paths, so calls are
 * independent and can come in any order.
 */
package xyz.calvevan.compose.ui.hexMap.painting

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import kotlin.math.cos
import kotlin.math.sin
import xyz.calvevan.compose.ui.hexMap.painting.HEXAGON_SIZE as TILE_HEXAGON_SIZE
import xyz.calvevan.compose.ui.hexMap.state.GridHelper

/**
 * Utility class to draw primitives on hex tiles
 */
class HexDrawPrimitives {
    /**
     * Widths and dash lengths are in unit-square space, so after the HEX_SIZE scaling the line is
     * 2% of the hex size and each dash is 10% on, 5% off.
     */
    private val STROKE_DASHED = Stroke(width = 0.02f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(0.1f, 0.05f)))
    private val STROKE_SOLID = Stroke(width = 0.02f)
    /**
     * The 1×1 rectangle filled through the clip paths. It shares its name with the package-level
     * value, which is why that one is imported as TILE_HEXAGON_SIZE.
     */
    private val HEXAGON_SIZE = Size(1f, 1f)

    /**
     * A framework Paint, because drawCenteredText calls the native canvas directly; its textSize
     * of 50 is in the caller's units and is not scaled by HEX_SIZE.
     */
    private val TILE_TEXT_PAINT = androidx.compose.ui.graphics.Paint().asFrameworkPaint()
        .apply {
            isAntiAlias = true
            textSize = 50f
            color = Color.LightGray.toArgb()
            typeface = Typeface.create("Nunito", Typeface.NORMAL)
            letterSpacing = 0f
            textAlign = Paint.Align.CENTER
        }

    // Upper part of the unit hex: centre, upper right corner, top vertex, upper left corner
    private val COMPLETED_TOP_OVERLAY = Path().apply {
        moveTo(0.5f, 0.5f)
        // 1.0471976 is π/3 radians (60°), so this point is (0.5 + 0.866·0.5, 0.5 − 0.5·0.5) ≈
        // (0.933, 0.25), and the mirrored point two lines down is ≈ (0.067, 0.25).
        lineTo(sin(2 * 1.0471976f) * 0.5f + 0.5f, cos(2 * 1.0471976f) * 0.5f + 0.5f)
        lineTo(0.5f, 0f)
        lineTo(sin(4 * 1.0471976f) * 0.5f + 0.5f, cos(4 * 1.0471976f) * 0.5f + 0.5f)
        close()
    }

    // Lower part of the unit hex: centre, lower right corner, bottom vertex, lower left corner
    private val COMPLETED_BOTTOM_OVERLAY = Path().apply {
        moveTo(0.5f, 0.5f)
        // With k = 1 and 5 the corners come out at ≈ (0.933, 0.75) and (0.067, 0.75). The band
        // between y 0.25 and 0.75 at the sides belongs to neither overlay and is left unshaded.
        lineTo(sin(1 * 1.0471976f) * 0.5f + 0.5f, cos(1 * 1.0471976f) * 0.5f + 0.5f)
        lineTo(0.5f, 1f)
        lineTo(sin(5 * 1.0471976f) * 0.5f + 0.5f, cos(5 * 1.0471976f) * 0.5f + 0.5f)
        close()
    }

    // Crack shapes in unit hex coordinates
    private val CRACKED_TILE_OVERLAY = Path().apply {
        // Four closed subpaths, one per moveTo, each a thin shard spreading out from near the
        // centre.
        moveTo(0.492f, 0.5005f)
        lineTo(0.6675f, 0.662f)
        lineTo(0.72f, 0.8915f)
        lineTo(0.603f, 0.959f)
        lineTo(0.608f, 0.676f)
        close()
        moveTo(0.0635f, 0.417f)
        lineTo(0.212f, 0.3465f)
        lineTo(0.3535f, 0.4965f)
        lineTo(0.68f, 0.492f)
        lineTo(0.6835f, 0.509f)
        lineTo(0.311f, 0.5705f)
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

    /**
     * @param alpha opacity of solid color, between 0 and 1
     * @param scale draw scaling factor, numbers less than 1 shrink the solid color
     */
    fun solid(drawScope: DrawScope, brush: Brush, scale: Float = 1f, alpha: Float = 1f) {
        // Inside this block one unit is the hex size times scale, so the 1×1 rect clipped by
        // HEXAGON_PATH covers exactly the hex. A scale below 1 shrinks it towards
        // OFFSET_HEX_CENTER.
        drawScope.scale(scaleX = GridHelper.HEX_SIZE.width * scale, scaleY = GridHelper.HEX_SIZE.height * scale, pivot = OFFSET_HEX_CENTER) {
            drawScope.clipPath(HEXAGON_PATH) {
                drawScope.drawRect(
                    brush = brush,
                    topLeft = Offset.Zero,
                    size = HEXAGON_SIZE,
                    alpha = alpha
                )
            }
        }
    }

    fun dashedBorder(drawScope: DrawScope, brush: Brush, alpha: Float = 1f, scale: Float = 1f) {
        // The extra 0.98 draws the outline at 98% of the size solid() fills.
        drawScope.scale(scaleX = GridHelper.HEX_SIZE.width * scale * 0.98f, scaleY = GridHelper.HEX_SIZE.height * scale * 0.98f, pivot = OFFSET_HEX_CENTER) {
            drawScope.drawPath(
                path = HEXAGON_PATH,
                brush = brush,
                alpha = alpha,
                style = STROKE_DASHED
            )
        }
    }

    fun solidBorder(drawScope: DrawScope, brush: Brush, alpha: Float = 1f, scale: Float = 1f) {
        drawScope.scale(scaleX = GridHelper.HEX_SIZE.width * scale * 0.98f, scaleY = GridHelper.HEX_SIZE.height * scale * 0.98f, pivot = OFFSET_HEX_CENTER) {
            drawScope.drawPath(
                path = HEXAGON_PATH,
                brush = brush,
                alpha = alpha,
                style = STROKE_SOLID
            )
        }
    }

    /**
     * Draws a solid color hexagon that grows from the bottom of the hex to the top
     */
    fun fillFromBottom(drawScope: DrawScope, brush: Brush, progress: Float, alpha: Float = 1f, scale: Float = 1f) {
        drawScope.scale(scaleX = GridHelper.HEX_SIZE.width * scale, scaleY = GridHelper.HEX_SIZE.height * scale, pivot = OFFSET_HEX_CENTER) {
            drawScope.clipPath(HEXAGON_PATH) {
                // The rect slides down by 1 − progress unit heights before the clip cuts it.
                // Progress 0 pushes it fully below the hex, 0.25 leaves its top at 0.75 so the
                // bottom quarter is filled, and 1 fills everything. Values above 1 lift it and
                // open a gap at the bottom; values below 0 draw nothing.
                translate(top = 1f - progress) {
                    drawScope.drawRect(
                        brush = brush,
                        topLeft = Offset.Zero,
                        size = HEXAGON_SIZE,
                        alpha = alpha
                    )
                }
            }
        }
    }

    /**
     * Draws the image centred onto the canvas, at three quarters of the size of the hex
     * it is supposed to be on
     *
     * @param scale multiplies the drawn size
     */
    fun drawVectorImage(drawScope: DrawScope, vectorPainter: Painter, scale: Float = 1f) {
        // Half of the 0.75 draw size. For a hex 100 wide at scale 1, x is −37.5 and the 75-wide
        // image spans −37.5..37.5 around the origin.
        val x = -GridHelper.HEX_SIZE.width * scale * 0.375f
        val y = -GridHelper.HEX_SIZE.height * scale * 0.375f
        drawScope.translate(x, y) {
            with(drawScope) {
                vectorPainter.run {
                    draw(size = GridHelper.HEX_SIZE * scale * 0.75f)
                }
            }
        }
    }

    /**
     * Draws the image onto the canvas. The bounds this image is drawn within is the same as the hex
     * it is supposed to be on
     *
     * @param scale is the fill amount with 1 filling the whole hex
     * @param clipHeight clips the bitmap vertically by [clipHeight]%. [clipHeight] is a percentage represented as
     * a value between 0 and 1
     */
    fun drawBitmapImage(
        drawScope: DrawScope,
        bitmapPainter: BitmapPainter,
        clipHex: Boolean = false,
        scale: Float = 1f,
        alpha: Float = 1f,
        clipHeight: Float? = null,
        colorFilter: ColorFilter? = null
    ) {
        if (clipHex) {
            // Scaling into unit space lets HEXAGON_PATH clip at tile size. The inverse scale about
            // the same pivot then restores the original coordinates while the clip stays in force,
            // so the bitmap is placed exactly as in the unclipped branch.
            drawScope.scale(scaleX = GridHelper.HEX_SIZE.width * scale, scaleY = GridHelper.HEX_SIZE.height * scale, pivot = OFFSET_HEX_CENTER) {
                drawScope.clipPath(path = HEXAGON_PATH) {
                    // Scale the clipped hex back into position
                    drawScope.scale(scaleX = 1 / (GridHelper.HEX_SIZE.width * scale), scaleY = 1 / (GridHelper.HEX_SIZE.height * scale), pivot = OFFSET_HEX_CENTER) {
                        drawScope.translate(-GridHelper.HEX_SIZE.width * scale * 0.5f, -GridHelper.HEX_SIZE.height * scale * 0.5f) {
                            if (clipHeight != null) {
                                // Measured down from the bitmap's top edge after the half-size
                                // shift. A clipHeight of 0.3 on a 100-high bitmap gives top 30,
                                // hiding the upper 30% and keeping the rest.
                                val top = GridHelper.HEX_SIZE.height * scale * clipHeight
                                drawScope.clipRect(top = top, left = 0f, right = size.width, bottom = size.height) {
                                    drawScope.run { bitmapPainter.run { draw(size = GridHelper.HEX_SIZE * scale, alpha = alpha, colorFilter = colorFilter) } }
                                }
                            } else {
                                drawScope.run { bitmapPainter.run { draw(size = GridHelper.HEX_SIZE * scale, alpha = alpha, colorFilter = colorFilter) } }
                            }
                        }
                    }
                }
            }
        } else {
            // Centres the full-size bitmap on the current origin with no clip.
            val x = -GridHelper.HEX_SIZE.width * scale * 0.5f
            val y = -GridHelper.HEX_SIZE.height * scale * 0.5f
            drawScope.translate(x, y) {
                with(drawScope) {
                    bitmapPainter.run {
                        draw(size = GridHelper.HEX_SIZE * scale, alpha = alpha, colorFilter = colorFilter)
                    }
                }
            }
        }
    }

    /**
     * Lighten the top part and darken the bottom part of the hex to show it has been completed
     */
    fun completedOverlay(drawScope: DrawScope, scale: Float = 1f, alpha: Float = 1f) {
        // Both clips share one scaled scope. Each rect fills the whole draw size and is cut down
        // by its overlay path, at 20% of the given alpha, so alpha 1 gives 0.2.
        drawScope.scale(scaleX = GridHelper.HEX_SIZE.width * scale, scaleY = GridHelper.HEX_SIZE.height * scale, pivot = OFFSET_HEX_CENTER) {
            drawScope.clipPath(path = COMPLETED_TOP_OVERLAY) {
                // Make the top part white
                drawRect(
                    color = Color.White,
                    topLeft = Offset.Zero,
                    size = drawScope.size,
                    alpha = alpha * 0.2f
                )
            }
            drawScope.clipPath(path = COMPLETED_BOTTOM_OVERLAY) {
                // Make the bottom part black
                drawRect(
                    color = Color.Black,
                    topLeft = Offset.Zero,
                    size = drawScope.size,
                    alpha = alpha * 0.2f
                )
            }
        }
    }

    /**
     * Draws what looks like a crack on the tile
     */
    fun crackedOverlay(drawScope: DrawScope, brush: Brush, scale: Float = 1f, alpha: Float = 1f, rotation: Float = 0f) {
        drawScope.scale(scaleX = GridHelper.HEX_SIZE.width * scale, scaleY = GridHelper.HEX_SIZE.height * scale, pivot = OFFSET_HEX_CENTER) {
            // The hex clip is applied before the rotation, so shards that rotate past the hex edge
            // are still cut at the unrotated outline.
            drawScope.clipPath(HEXAGON_PATH) {
                drawScope.rotate(degrees = rotation, pivot = OFFSET_HEX_CENTER) {
                    // The crack path is set inside the rotation, so the crack pattern turns by
                    // rotation degrees about OFFSET_HEX_CENTER.
                    drawScope.clipPath(CRACKED_TILE_OVERLAY) {
                        drawScope.drawRect(
                            brush = brush,
                            topLeft = Offset.Zero,
                            size = drawScope.size,
                            alpha = alpha
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws a sparkly rotating image onto the tile
     */
    fun drawSparkle(drawScope: DrawScope, sparklePainter: Painter, progress: Float) {
        // The size grows linearly with progress. At 1 it is 181×200, and at 0.5 it is 90.5×100.
        val sparkleSize = Size(905f * 0.2f * progress, 1000f * 0.2f * progress)
        // A white flash over the hex only while progress is in 0.2..0.5 inclusive. Its alpha falls
        // from 0.24 at 0.2 to 0.15 at 0.5.
        if (progress in 0.2..0.5) {
            drawScope.scale(scaleX = GridHelper.HEX_SIZE.width, scaleY = GridHelper.HEX_SIZE.height, pivot = OFFSET_HEX_CENTER) {
                clipPath(HEXAGON_PATH) {
                    drawRect(
                        color = Color.White,
                        topLeft = Offset.Zero,
                        size = TILE_HEXAGON_SIZE,
                        alpha = 0.3f * (1f - progress)
                    )
                }
            }
        }
        // Moves the origin so the sparkle's centre lands on SPARKLE_OFFSET whatever its current
        // size.
        drawScope.translate(
            SPARKLE_OFFSET.x - sparkleSize.width / 2f,
            SPARKLE_OFFSET.y - sparkleSize.height / 2f
        ) {
            // The pivot is the sparkle's own centre, so it spins in place, reaching 90° at
            // progress 1. Its alpha falls from 1 at progress 0 to 0.5 at progress 1.
            rotate(degrees = 90f * progress, pivot = Offset(sparkleSize.width / 2f, sparkleSize.height / 2f)) {
                with(drawScope) {
                    sparklePainter.run {
                        draw(
                            size = sparkleSize,
                            alpha = 1f - (progress / 2f)
                        )
                    }
                }
            }
        }
    }

    /* ******************** Text Drawing *********************/
    fun drawCenteredText(drawScope: DrawScope, text: String) {
        // The paint's CENTER alignment centres the text horizontally on x = 0. For the baseline,
        // half the text size minus the font's descent places the glyphs roughly centred vertically
        // on y = 0; with textSize 50 and, say, a descent of 12, the baseline is at y 13.
        drawScope.drawContext.canvas.nativeCanvas.drawText(
            text,
            0f,
            TILE_TEXT_PAINT.textSize / 2f - TILE_TEXT_PAINT.descent(),
            TILE_TEXT_PAINT
        )
    }


    /**
     * Draws in the caller's coordinates with no HEX_SIZE scaling, so width and corners are in the
     * caller's units. The default corners follow the width actually passed: width 10 gives a
     * corner radius of 20.
     */
    fun solidPath(
        drawScope: DrawScope,
        path: Path,
        fill: Brush?,
        border: Brush?,
        alpha: Float,
        width: Float = 7f,
        corners: Float = 2 * width,
        dashed: Boolean,
    ) {
        // The fill is drawn first so the border sits on top of it. A null brush skips that layer,
        // and with both null nothing is drawn.
        if (fill != null) {
            drawScope.drawPath(path, fill, alpha, Fill)
        }

        if (border != null) {
            if(dashed) {
                // chainPathEffect applies the inner dash effect first and then rounds the corners
                // of the resulting dashes. With width 7 the dashes are 21 long with gaps of 7.
                drawScope.drawPath(
                    path,
                    border,
                    alpha,
                    Stroke(
                        width = width,
                        join = StrokeJoin.Round,
                        pathEffect = PathEffect.chainPathEffect(
                            PathEffect.cornerPathEffect(corners),
                            PathEffect.dashPathEffect(floatArrayOf(3 * width, width)),
                            )
                    )
                )
            }else{
                // Without dashing, only the corner rounding is applied to the outline.
                drawScope.drawPath(
                    path,
                    border,
                    alpha,
                    Stroke(
                        width = width,
                        join = StrokeJoin.Round,
                        pathEffect = PathEffect.cornerPathEffect(corners)
                    )
                )
            }
        }
    }
}
