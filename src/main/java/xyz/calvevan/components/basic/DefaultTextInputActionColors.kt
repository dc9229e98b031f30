/*
 * Picks one colour from a fixed pair by the enabled flag and returns it through
 * rememberUpdatedState. Callers holding the State see the new pick after recomposition with a
 * different flag.
 */
package xyz.calvevan.components.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * All four colours are fixed at construction.
 */
internal class DefaultTextInputActionColors(
    private val textColor: Color,
    private val disabledTextColor: Color,
    private val cursorColor: Color,
    private val errorCursorColor: Color,
) : TextInputActionColors {

    @Composable
    override fun textColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(if (enabled) textColor else disabledTextColor)
    }

    @Composable
    override fun cursorColor(enabled: Boolean): State<Color> {
        // When enabled this returns cursorColor, and errorCursorColor when disabled.
        return rememberUpdatedState(if (enabled) cursorColor else errorCursorColor)
    }
}
