package xyz.calvevan.components.session.sessionTasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs the callback after a short pause. Cancelling the calling scope during the pause skips
 * the callback, because delay is cancellable.
 */
internal fun StampEarnedDelayedMap(
    map: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    // 700 ms pause before the callback runs.
    delay(700L)
    map.invoke()
}
