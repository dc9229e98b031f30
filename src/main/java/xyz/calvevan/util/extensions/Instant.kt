/*
 * Snaps an instant to the end or start of its calendar day in the system default zone,
 * round-tripping through LocalDateTime.
 */
package xyz.calvevan.util.extensions

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Sets 23:59:59 local time, not midnight, and keeps the original nanoseconds.
 */
fun Instant.atLocalMidnight(): Instant {
    return LocalDateTime
        .ofInstant(this, ZoneId.systemDefault())
        .withHour(23)
        .withMinute(59)
        .withSecond(59)
        .atZone(ZoneId.systemDefault())
        .toInstant()
}

/**
 * Sets 00:00:01 local time and keeps the original nanoseconds.
 */
fun Instant.atLocalDayStart(): Instant {
    return LocalDateTime
        .ofInstant(this, ZoneId.systemDefault())
        .withHour(0)
        .withMinute(0)
        .withSecond(1)
        .atZone(ZoneId.systemDefault())
        .toInstant()
}
