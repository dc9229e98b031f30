/*
 * Builds the default colors and border for text input actions from the current content color. By
 * default the disabled variants use the same color at 38% alpha.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object TextInputActionDefaults {
  @Composable
  fun textFieldColors(
    textColor: Color = LocalContentColor.current,
    disabledTextColor: Color = textColor.copy(alpha = 0.38f),
    cursorColor: Color = textColor,
    errorColor: Color = textColor,
  ): TextInputActionColors {
    // errorColor becomes the error cursor color, so with no overrides the text, cursor and error
    // cursor all share LocalContentColor.
    return DefaultTextInputActionColors(
      textColor = textColor,
      disabledTextColor = disabledTextColor,
      cursorColor = cursorColor,
      errorCursorColor = errorColor,
    )
  }

  @Composable
  fun borderStroke(
    width: Dp = 1.dp,
    enabled: Boolean = true,
    color: Color = LocalContentColor.current,
    disabledColor: Color = color.copy(alpha = 0.38f),
  ): BorderStroke =
    BorderStroke(
      width,
      if (enabled) color else disabledColor,
    )
}
