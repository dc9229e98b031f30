/*
 * Applies the sound-effect and haptics toggles. Each stores the new setting through the view model
 * first. Only when switching on does it then give an immediate sample of that feedback; switching
 * off gives none.
 */
package xyz.calvevan.app.ui.settings

import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.CalvevanSoundIds

/**
 * Suspends, so it must be called from a coroutine.
 */
internal suspend fun updateSoundEffects(
    viewModel: SettingsViewModel,
    enabled: Boolean,
    calvevanSoundEffects: CalvevanSoundEffects
) {
    viewModel.updateSoundEffects(enabled)

    if (enabled) {
        // Play a sample sound so the user hears that sound effects are on
        calvevanSoundEffects.performSoundEffect(CalvevanSoundIds.SUCCESS, true)
    }
}

internal fun updateHaptics(
    viewModel: SettingsViewModel,
    enabled: Boolean,
    calvevanHaptics: CalvevanHaptics
) {
    viewModel.updateHaptics(enabled)

    if (enabled) {
        calvevanHaptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm, true)
    }
}
