/*
 * Composition locals for a Clock and a session font scale, both without defaults, plus a check of
 * the system animation setting.
 */
package xyz.calvevan.components.util

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import xyz.calvevan.util.tools.AndroidSystem
import java.time.Clock

/**
 * Reading this without a provider higher in the tree throws IllegalStateException.
 */
public val LocalCalvevanClock: ProvidableCompositionLocal<Clock> =
    staticCompositionLocalOf { error("CompositionLocal CalvevanSoundEffects not yet present") }

public val LocalCalvevanSessionFontScale: ProvidableCompositionLocal<Float> =
    staticCompositionLocalOf { error("CompositionLocal LocalCalvevanSessionFontScale not yet present") }

@SuppressLint("Recycle")
@Composable
public fun rememberSystemAnimationsEnabled(): Boolean {
    val context = LocalContext.current
    // Remembered with no key, so the setting is read once when this enters composition and is not
    // re-read if it changes later.
    return remember { AndroidSystem.areSystemAnimationsEnabled(context) }
}
