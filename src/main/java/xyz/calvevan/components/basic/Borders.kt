/*
 * Draws dashed outlines behind a component's content: dashedBorder strokes a rounded rectangle
 * over the full bounds, while dashedRoundBorder strokes a circle sized to the shorter side.
 * dashedBorder converts its dp values to pixels on every draw pass. dashedRoundBorder converts
 * them once per composition through LocalDensity and remembers the cache-building lambda, so
 * drawWithCache rebuilds only when a key changes.
 */
package xyz.calvevan.components.basic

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
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.dashedBorder(
    cornerRadius: Dp = 5.dp,
    color: Color = Color.Black,
    width: Dp = Dp.Hairline,
    dashSize: Dp = 5.dp,
    gapSize: Dp = 5.dp,
    alpha: Float = DefaultAlpha,
) = drawBehind {
    // Intervals alternate dash and gap lengths in pixels; for example, 5dp each at density 2 gives
    // 10px on, 10px off, and phase 0 starts on a dash.
    val stroke = Stroke(
        width = width.toPx(),
        pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashSize.toPx(), gapSize.toPx()),
            phase = 0f
        )
    )
    // The stroke is centred on the outline, so roughly half its width falls outside the layout
    // bounds.
    drawRoundRect(
        color = color,
        topLeft = Offset.Zero,
        size = size,
        cornerRadius = CornerRadius(cornerRadius.toPx()),
        style = stroke,
        alpha = alpha
    )
}

fun Modifier.dashedRoundBorder(
    color: Color = Color.White,
    width: Dp = Dp.Hairline,
    dashSize: Dp = 5.dp,
    gapSize: Dp = 5.dp,
    alpha: Float = DefaultAlpha,
) = composed {
    // The density is read here because composed gives access to composition locals.
    val density = LocalDensity.current
    val widthPx = with(density) { width.toPx() }
    val dashSizePx = with(density) { dashSize.toPx() }
    val gapSizePx = with(density) { gapSize.toPx() }

    // If any key changes, a new lambda is produced, and drawWithCache treats that as a new cache
    // block and rebuilds it.
    val onBuildDrawCache: CacheDrawScope.() -> DrawResult = remember(widthPx, dashSizePx, gapSizePx, color, alpha) {
        {
            onDrawBehind {
                // Circle fills the smaller side, centred in the drawing area
                drawCircle(
                    color = color,
                    style = Stroke(
                        width = widthPx,
                        pathEffect = PathEffect.dashPathEffect(
                            intervals = floatArrayOf(dashSizePx, gapSizePx),
                            phase = 0f
                        ),
                    ),
                    alpha = alpha,
                )
            }
        }
    }

    // This appends the cached draw to the chain that composed produces, so it runs after any
    // earlier modifiers.
    then(Modifier.drawWithCache(onBuildDrawCache))
}
