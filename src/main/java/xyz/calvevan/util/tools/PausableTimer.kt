/*
 * Measures elapsed milliseconds while leaving out paused spans. A non-null start mark means the
 * timer is running, and each pause folds the running span into an accumulated total.
 */
package xyz.calvevan.util.tools

import java.time.Clock

/** A timer that doesn't count time when it's paused **/
class PausableTimer(private val clock: Clock) {
    private var startMillis: Long? = null
    private var accumulatedMillis = 0L

    fun start(withClock: Clock = clock) {
        startMillis = withClock.millis()
        // Restarting discards earlier time, which is how reset works.
        accumulatedMillis = 0
    }

    fun reset(withClock: Clock = clock) = start(withClock)

    fun pause(withClock: Clock = clock) {
        // Pausing while already paused adds nothing.
        startMillis?.let { accumulatedMillis += withClock.millis() - it }
        startMillis = null
    }

    fun resume(withClock: Clock = clock) {
        if (startMillis == null) {
            startMillis = withClock.millis() // Start
        }
    }

    fun currentValue(withClock: Clock = clock): Long {
        val startNow = startMillis

        return if (startNow == null) { // Paused
            accumulatedMillis
        } else { // Running
            // For example, 300 ms accumulated, resumed at 1000 and read at 1200 gives 500.
            accumulatedMillis + (withClock.millis() - startNow)
        }
    }
}
