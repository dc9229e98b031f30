/*
 * Composites a parsed colour string at a given alpha over a base colour and memoizes each result
 * per instance. The map key is the base, string and alpha together, so the cached entries from
 * both string-based methods share one map.
 */
package xyz.calvevan.util.colour

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import xyz.calvevan.util.extensions.parse

class ColorAlphaCompositor(private val backgroundColor: Color) {

    private val colorCache = mutableMapOf<UnparsedColor, Color>()

    fun overBackground(colorString: String, alpha: Float): Color {
        // The key uses backgroundColor, so this is the same entry over(backgroundColor,
        // colorString, alpha) would hit.
        return colorCache.computeIfAbsent(UnparsedColor(backgroundColor, colorString,alpha)) {
            Color.parse(it.colorString).copy(alpha = alpha)
                .compositeOver(backgroundColor)
        }
    }

    fun over(baseColor: Color,colorString: String, alpha: Float): Color {
        return colorCache.computeIfAbsent(UnparsedColor(baseColor,colorString,alpha)) {
            Color.parse(it.colorString).copy(alpha = alpha)
                .compositeOver(baseColor)
        }
    }

    /**
     * A Color input needs no parsing, so this overload skips the cache.
     */
    fun over(baseColor: Color, color: Color, alpha: Float): Color {
                    return color.copy(alpha = alpha)
                .compositeOver(baseColor)
    }
}
