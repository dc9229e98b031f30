/*
 * Suspending pointer-input loop that sets the shared flag to true and plays long-press haptic
 * feedback; plain taps do nothing.
 */
package xyz.calvevan.ui.store

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

/**
 * If long-pressed, the hidden statistics become visible.
 */
suspend fun PointerInputScope.detectHiddenStatsTap(
    showHiddenStats: MutableState<Boolean>,
    haptics: CalvevanHaptics,
) {
    // The flag is only ever set to true here, so repeated long presses just replay the haptic.
    detectTapGestures(
        onLongPress = {
            showHiddenStats.value = true
            haptics.performHapticFeedback(CalvevanHapticFeedbackType.LongPress)
        },
    )
}
