package xyz.calvevan.components.session.sessionTasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs the callback after a short pause. Cancelling the calling scope during the pause skips
 * the callback, because delay is cancellable.
 */
internal fun StampEarnedDelayedNext(
    next: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    // 700 ms pause, matching StampEarnedDelayedMap.
    delay(700L)
    next.invoke()
}
