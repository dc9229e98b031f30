package xyz.calvevan.components.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/* Defines colors with different states. */
@Immutable
interface TextInputActionColors {
  /** Represents the cursor color for this component, depending on enabled state. */
  @Composable fun cursorColor(enabled: Boolean): State<Color>

  /** Represents the color used for the text in this component, depending on enabled state. */
  @Composable fun textColor(enabled: Boolean): State<Color>
}
