/*
 * Contract for triggering haptics, optionally bypassing the enabled switch.
 */
package xyz.calvevan.util.haptics

interface CalvevanHaptics {
    fun performHapticFeedback(hapticFeedbackType: CalvevanHapticFeedbackType, ignoreEnabled: Boolean = false)
}
