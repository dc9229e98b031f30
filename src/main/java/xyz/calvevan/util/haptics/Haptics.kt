package xyz.calvevan.util.haptics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView

/**
 * Static local with no usable default: reading it outside a provider throws, so a CalvevanHaptics
 * must be provided above any consumer.
 */
val LocalCalvevanHaptics: ProvidableCompositionLocal<CalvevanHaptics> = staticCompositionLocalOf<CalvevanHaptics> { error("CompositionLocal LocalFileCache not yet present") }

@Composable
fun rememberCalvevanHaptics(
    enabled: State<Boolean>
): CalvevanHaptics {
    val view = LocalView.current
    // Keyed on the view and the State object, not its value, so toggling enabled keeps the same
    // instance.
    return remember(view, enabled) { CalvevanHapticsImpl(view, enabled) }
}
