package xyz.calvevan.util

import java.time.Instant

class DebouncedFunction(private val minDelay: Long, private val exec: () -> Unit) {
  private var lastTriggered: Instant? = null

  // Runs exec only when more than minDelay ms have passed since the last run
  fun trigger() {
    // A null timestamp makes the check pass, so the first trigger always runs.
    if (lastTriggered?.plusMillis(minDelay)?.isBefore(Instant.now()) != false) {
      lastTriggered = Instant.now()
      exec()
    }
  }
}
