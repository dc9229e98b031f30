@file:Suppress("DEPRECATION_ERROR")

package xyz.calvevan.ui.theme

import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A [RippleTheme] with a red ripple color and the app's [calvevanRippleAlpha].
 */
object FullAlphaRippleTheme : RippleTheme {
    /**
     * Red is only the default; a LocalContentColor-driven ripple would ignore this.
     */
    @Composable
    override fun defaultColor() = Color.Red

    /**
     * Alpha comes from the shared calvevanRippleAlpha, so this object changes color, not opacity.
     */
    @Composable
    override fun rippleAlpha() = calvevanRippleAlpha
}
