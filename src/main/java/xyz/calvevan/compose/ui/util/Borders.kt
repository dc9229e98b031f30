/*
 * Modifier extensions that draw a dashed outline behind content, either a rounded rectangle over
 * the full bounds or a circle. Both turn Dp sizes into pixels and build a stroke whose dash
 * pattern repeats dash then gap.
 */
package xyz.calvevan.compose.ui.util

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

    /**
     * Rebuilds the stroke on every draw. With defaults it gives a Black hairline with 5dp dashes,
     * 5dp gaps and 5dp corners.
     */
    fun Modifier.dashedBorder(
        cornerRadius: Dp = 5.dp,
        color: Color = Color.Black,
        width: Dp = Dp.Hairline,
        dashSize: Dp = 5.dp,
        gapSize: Dp = 5.dp,
        alpha: Float = 1f,

    ): Modifier {
        return this.drawBehind {
            val stroke =
                Stroke(width = width.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashSize.toPx(), gapSize.toPx())))

            // The stroke is centred on the layout edge, so half its width falls outside the
            // bounds.
            drawRoundRect(color, Offset.Zero, size, CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()), style = stroke, alpha = alpha)


        }
    }


    /**
     * Draws the same dashed stroke as a circle, White by default, with Dp values converted through
     * LocalDensity during composition.
     */
    fun Modifier.dashedRoundBorder(
        color: Color = Color.White,
        width: Dp = Dp.Hairline,
        dashSize: Dp = 5.dp,
        gapSize: Dp = 5.dp,
        alpha: Float = 1f,

        ): Modifier = composed{
            val view = LocalDensity.current
            val widthPx = with(view){width.toPx()}
            val dashSizePx = with(view){dashSize.toPx()}
            val gapSizePx = with(view){gapSize.toPx()}
        this.then(
            Modifier.drawWithCache(
                remember<CacheDrawScope.() -> DrawResult>(widthPx, dashSizePx, gapSizePx, color, alpha) {
                    {
                        onDrawBehind {
                            val stroke =
                                Stroke(
                                    width = widthPx,
                                    pathEffect = PathEffect.dashPathEffect(
                                        floatArrayOf(
                                            dashSizePx,
                                            gapSizePx
                                        )
                                    )
                                )
                            // With no radius or centre given, the circle fits the shorter side and
                            // is centred, so a 40x20 px box gets a 10 px radius.
                            drawCircle(
                                color,
                                alpha = alpha,
                                style = stroke
                            )
                        }
                    }
                }
            )
        )
    }
