package xyz.calvevan.ui.store

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/** Shrinks the font size by 10% each time the laid-out text overflows. */
class LoadSimulatorOverflowListener(
    private val style: MutableState<TextStyle>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
        if (it.hasVisualOverflow) {
            // Each overflowing layout triggers another pass at 90% size, so 20sp becomes 18sp,
            // then 16.2sp, until the text fits.
            style.value = style.value.copy(fontSize = style.value.fontSize * 0.9)
        }
    }
}
