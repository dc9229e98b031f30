package xyz.calvevan.components.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

/**
 * A composable that displays a placeholder and the content after a delay.
 *
 * It will display the content after a delay of [delayMillis] milliseconds from the moment it is launched.
 *
 * @param delayMillis delay time in milliseconds that have to pass (from creation) to display a [content].
 */
@Composable
fun DelayedVisibility(
    delayMillis: Long,
    placeholder: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Starts hidden on every new entry into composition; the flag is not saved across process
    // restarts.
    val visible = remember { mutableStateOf(false) }

    // A constant key runs the timer once per entry, so a changed delayMillis does not restart it.
    LaunchedEffect(true) {
        // Cancelled if the composable leaves composition first, so content is never shown then.
        delay(delayMillis)
        visible.value = true
    }

    if (visible.value) {
        content()
    } else {
        placeholder()
    }
}
