/*
 * Sets the shared buttonTapped flag to true as soon as the element it is attached to is pressed;
 * it is meant to be used as a pointerInput block.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class StampEarnedScreenTapBlock(private val buttonTapped: MutableState<Boolean>) : suspend (PointerInputScope) -> Unit {
    /**
     * onPress fires when the press begins, so the flag is set even if the press is later cancelled
     * rather than completed as a tap.
     */
    override suspend operator fun invoke(p: PointerInputScope) { p.detectTapGestures(onPress = {
        buttonTapped.value = true
    } ) }
}
