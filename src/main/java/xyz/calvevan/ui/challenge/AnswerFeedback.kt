package xyz.calvevan.ui.challenge

import kotlinx.coroutines.delay
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundEffects

/**
 * Plays haptic and sound feedback for the answer, then waits 700 ms before calling onClick so the
 * feedback lands before moving on.
 */
internal suspend fun answerFeedback(
    correct: Boolean,
    haptics: CalvevanHaptics,
    sound: CalvevanSoundEffects,
    onClick: () -> Unit
) {
    if (correct) {
        haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
        sound.performSoundEffect(4)
    } else {
        haptics.performHapticFeedback(CalvevanHapticFeedbackType.Reject)
        sound.performSoundEffect(2)
    }
    delay(700)
    onClick()
}
