/*
 * Works like BottomBarRejectHapticFirst. Each suspending invoke asks the injected haptics service
 * for one Reject feedback.
 */
package xyz.calvevan.ui.challenge

import kotlinx.coroutines.CoroutineScope
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

class BottomBarRejectHapticSecond(
    private val haptics: CalvevanHaptics,
) {
    suspend operator fun invoke(parentScope: CoroutineScope) {
        haptics.performHapticFeedback(CalvevanHapticFeedbackType.Reject)
    }
}
