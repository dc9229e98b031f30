/*
 * Ripple alpha that sets all four interaction states to full opacity, 1f.
 */
package xyz.calvevan.ui.theme

import androidx.compose.material.ripple.RippleAlpha

val calvevanRippleAlpha: RippleAlpha =
    RippleAlpha(
        draggedAlpha = 1f,
        focusedAlpha = 1f,
        hoveredAlpha = 1f,
        pressedAlpha = 1f,
    )
