/*
 * Measures elapsed milliseconds across pause and resume cycles by keeping banked time plus the
 * start of the currently running span.
 */
package xyz.calvevan.util

import java.time.Clock

class PausableTimer(
  private val clock: Clock,
) {

  private var _start: Long? = null
  private var millis: Long = 0

  fun start(withClock: Clock = clock) {
    _start = withClock.millis()
    millis = 0
  }

  fun pause(withClock: Clock = clock) {
    _start?.let { start ->
      millis += (withClock.millis() - start)
    }
    _start = null
  }

  fun resume(withClock: Clock = clock) {
    // Keeps any existing start, so resuming while already running does not drop time.
    _start = _start ?: withClock.millis()
  }

  fun currentValue(withClock: Clock = clock): Long {
    return _start
      ?.let { start -> millis + withClock.millis() - start }
      ?: millis
  }
}
