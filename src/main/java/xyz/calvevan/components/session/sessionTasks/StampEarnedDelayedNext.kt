package xyz.calvevan.components.session.sessionTasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Runs the callback after a short pause.
internal class StampEarnedDelayedNext(
    private val next: () -> Unit
) : suspend CoroutineScope.() -> Unit {
    /**
     * Cancelling the calling scope during the pause skips the callback, because delay is
     * cancellable.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 700 ms pause, matching StampEarnedDelayedMap.
        delay(700L)
        next.invoke()
    }
}
