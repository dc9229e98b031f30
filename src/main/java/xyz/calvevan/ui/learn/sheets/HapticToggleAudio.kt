package xyz.calvevan.ui.learn.sheets

import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

/**
 * An action to toggle audio playback with a haptic feedback response.
 */
private class HapticToggleAudio(
    private val haptics: CalvevanHaptics,
    private val toggleAudio: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Feedback fires before the toggle, so the user feels the tap even if toggling takes time.
        haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
        toggleAudio()
    }
}
