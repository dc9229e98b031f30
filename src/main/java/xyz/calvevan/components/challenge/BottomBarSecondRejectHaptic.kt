/*
 * Triggers one Reject haptic, the same feedback type as the first-reject function.
 */
package xyz.calvevan.components.challenge

import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

internal fun bottomBarSecondRejectHaptic(haptics: CalvevanHaptics) {
	haptics.performHapticFeedback(CalvevanHapticFeedbackType.Reject)
}
