package xyz.calvevan.components.session.sessionTasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Runs the callback after a short pause.
internal class StampEarnedDelayedMap(
    private val map: () -> Unit
) : suspend CoroutineScope.() -> Unit {
    /**
     * Cancelling the calling scope during the pause skips the callback, because delay is
     * cancellable.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 700 ms pause before the callback runs.
        delay(700L)
        map.invoke()
    }
}
