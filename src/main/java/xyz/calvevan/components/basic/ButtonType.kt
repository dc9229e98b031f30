/*
 * colors() maps each look to the matching CalvevanButtonDefaults set and, being composable, works
 * only during composition. A new entry needs its own branch in the exhaustive when.
 */
package xyz.calvevan.components.basic

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable

/**
 * The look of a standard button: PRIMARY is the filled primary-colour button, SECONDARY the
 * quieter button in the surface-button colours.
 */
enum class ButtonType {
    PRIMARY,
    SECONDARY;

    @Composable
    fun colors(): ButtonColors = when (this) {
        PRIMARY -> CalvevanButtonDefaults.defaultButtonColors()
        SECONDARY -> CalvevanButtonDefaults.defaultSurfaceButtonColors()
    }
}
