/*
 * Gives a confirm or reject haptic with a matching sound, then waits 700 ms before running the
 * callback, so the cue plays before whatever the callback does.
 */
package xyz.calvevan.ui.challenge

import kotlinx.coroutines.delay
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.CalvevanSoundEffects

internal suspend fun answerFeedback(
    correct: Boolean,
    haptics: CalvevanHaptics,
    sound: CalvevanSoundEffects,
    onClick: () -> Unit
) {
    if (correct) {
        haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
        sound.performSoundEffect(CalvevanSoundIds.CHIMES)
    } else {
        haptics.performHapticFeedback(CalvevanHapticFeedbackType.Reject)
        sound.performSoundEffect(CalvevanSoundIds.FAILURE)
    }
    // The delay suspends rather than blocks; if the coroutine is cancelled during it, onClick
    // never runs.
    delay(700)
    onClick()
}
