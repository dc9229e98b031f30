/*
 * Builds Material 3 switch colours in which the caller supplies the checked thumb colour. The
 * checked track and the unchecked thumb both take LocalContentColor at the call site, the
 * unchecked track is black at alpha 0.3, and both borders are transparent.
 */
package xyz.calvevan.components.basic

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object CalvevanSwitchDefaults {
    @Composable
    fun colors(checkedThumbColor: Color): SwitchColors {
        return SwitchDefaults.colors(
            checkedThumbColor = checkedThumbColor,
            checkedTrackColor = LocalContentColor.current,
            checkedBorderColor = Color.Transparent,
            uncheckedThumbColor = LocalContentColor.current,
            uncheckedTrackColor = Color.Black.copy(alpha = 0.3f),
            uncheckedBorderColor = Color.Transparent
        )
    }
}
