package xyz.calvevan.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Later parameter defaults use earlier arguments. Passing only textColor gives cursors in that
 * color and disabled text in that color at ContentAlpha.disabled. Border colors follow the same
 * rule from enabledColor.
 */
object TextInputActionDefaults {

  /**
   * Creates a [TextInputActionColors] that represents the default input text and cursor
   * colors used in a [TextField].
   *
   * @param textColor the color used for the input text
   * @param disabledTextColor the color used for the input text when the text field is not enabled
   * @param cursorColor the cursor color for this text field
   * @param errorCursorColor the cursor color for this text field when in error state
   */
  @Composable
  fun textFieldColors(
    textColor: Color = LocalContentColor.current,
    disabledTextColor: Color = textColor.copy(ContentAlpha.disabled),
    cursorColor: Color = textColor,
    errorCursorColor: Color = textColor): TextInputActionColors = DefaultTextInputActionColors(
    textColor = textColor,
    disabledTextColor = disabledTextColor,
    cursorColor = cursorColor,
    errorCursorColor = errorCursorColor,
  )


    /**
     * Creates a [BorderStroke] for use with [TextField] or [OutlinedTextField].
     *
     * @param width the width of the border stroke
     * @param enabled whether the text field is enabled
     * @param enabledColor the color of the border stroke when enabled
     * @param disabledColor the color of the border stroke when disabled
     */
    @Composable
    fun borderStroke(
        width: Dp = 1.dp,
        enabled: Boolean = true,
        enabledColor: Color = LocalContentColor.current,
        disabledColor: Color = enabledColor.copy(ContentAlpha.disabled)
    ): BorderStroke {
        // Only the color depends on enabled. Width applies in both states.
        return BorderStroke(width, if (enabled) enabledColor else disabledColor)
    }
}
