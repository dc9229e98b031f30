/*
 * A stable source of cursor and text colors, each returned as State and chosen by the enabled
 * flag.
 */
package xyz.calvevan.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Stable
interface TextInputActionColors {
  @Composable
  fun cursorColor(enabled: Boolean): State<Color>

  @Composable
  fun textColor(enabled: Boolean): State<Color>
}
