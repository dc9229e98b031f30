/*
 * Steps back one day at a time, at most six, to the latest weekStart on or before this date.
 */
package xyz.calvevan.util.extensions

import java.time.DayOfWeek
import java.time.LocalDate

fun LocalDate.atStartOfWeek(weekStart: DayOfWeek = DayOfWeek.MONDAY): LocalDate {
    var current = this
    while (current.dayOfWeek != weekStart) {
        current = current.minusDays(1)
    }
    return current
}
