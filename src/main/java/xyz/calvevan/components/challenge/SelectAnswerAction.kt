/*
 * Records which option was picked, gives haptic and sound feedback, and then reports the result
 * after a delay. The answer is judged by plain string equality between option and correct.
 */
package xyz.calvevan.components.challenge

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.CalvevanSoundIds

private class SelectAnswerAction(
    private val selectedIndex: MutableState<Int?>,
    private val idx: Int,
    private val option: String,
    private val correct: String,
    private val haptics: CalvevanHaptics,
    private val sound: CalvevanSoundEffects,
    private val onAnswer: (Boolean) -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // This is written first, so state readers see the selection before any sound or wait, and
        // nothing here resets it afterwards.
        selectedIndex.value = idx
        if (option == correct) {
            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
            sound.performSoundEffect(CalvevanSoundIds.CHIMES)
        } else {
            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Reject)
            sound.performSoundEffect(CalvevanSoundIds.FAILURE)
        }
        // Wrong answers stay on screen longer before moving on
        if (option != correct) {
            delay(3_000)
            onAnswer(false)
        } else {
            delay(700)
            // For example, a wrong pick at idx 2 sets selectedIndex to 2, plays the failure sound,
            // waits 3000 ms and calls onAnswer(false), while a right pick waits only 700 ms and
            // calls onAnswer(true).
            onAnswer(true)
        }
    }
}
