/*
 * Gives haptic and sound feedback for a chosen answer, then reports whether it matched. It is a
 * suspend block meant to run in a coroutine scope. An answer counts as right only when option and
 * correct are equal strings, so case or spacing differences make it wrong.
 */
package xyz.calvevan.components.challenge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.CalvevanSoundIds

private class AnswerFeedbackAction(
    private val option: String,
    private val correct: String,
    private val haptics: CalvevanHaptics,
    private val sound: CalvevanSoundEffects,
    private val onAnswer: (Boolean) -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (option == correct) {
            // A matching option gets the confirm haptic and chime, and any other option gets the
            // reject haptic and failure sound.
            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
            sound.performSoundEffect(CalvevanSoundIds.CHIMES)
        } else {
            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Reject)
            sound.performSoundEffect(CalvevanSoundIds.FAILURE)
        }
        // Wrong answers stay on screen longer before moving on
        if (option != correct) {
            delay(3_000)
            // The result is reported only after the delay ends, so cancelling the coroutine during
            // the wait reports nothing.
            onAnswer(false)
        } else {
            delay(700)
            onAnswer(true)
        }
    }
}
