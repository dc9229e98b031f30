/*
 * Scales a text style's font size, line height and letter spacing by a factor, remembered per
 * style and scale, and converts between dp and sp with the current density.
 */
package xyz.calvevan.components.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

@Composable
fun rememberScaledFont(
    style: TextStyle,
    scale: Float,
): TextStyle {
    return remember(style, scale) {
        // A scale of exactly 1 returns the same style instance.
        if (scale != 1f) {
            // Unspecified units stay unspecified; a 14.sp size at scale 1.5 becomes 21.sp.
            style.copy(
                fontSize = if (style.fontSize.isSpecified) style.fontSize * scale else style.fontSize,
                lineHeight = if (style.lineHeight.isSpecified) style.lineHeight * scale else style.lineHeight,
                letterSpacing = if (style.letterSpacing.isSpecified) style.letterSpacing * scale else style.letterSpacing,
            )
        } else {
            style
        }
    }
}

@Composable
fun Dp.dpToSp() = with(LocalDensity.current) {
    this@dpToSp.toSp()
}

@Composable
fun TextUnit.spToDp() = with(LocalDensity.current) {
    this@spToDp.toDp()
}

/**
 * The JVM name keeps this extension from clashing with the top-level function, which has the same
 * parameter list on the JVM.
 */
@JvmName("rememberScaledFontOf")
@Composable
fun TextStyle.rememberScaledFont(scale: Float): TextStyle = rememberScaledFont(this, scale)
