/*
 * Triggers a single Reject haptic feedback on the supplied haptics object.
 */
package xyz.calvevan.components.challenge

import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

internal fun bottomBarFirstRejectHaptic(haptics: CalvevanHaptics) {
	haptics.performHapticFeedback(CalvevanHapticFeedbackType.Reject)
}
