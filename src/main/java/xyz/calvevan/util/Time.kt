/*
 * Steps a date back day by day to the latest weekStart on or before it.
 */
package xyz.calvevan.util

import java.time.DayOfWeek
import java.time.LocalDate

fun LocalDate.atStartOfWeek(weekStart: DayOfWeek = DayOfWeek.MONDAY): LocalDate {
    return if (this.dayOfWeek != weekStart) {
        this.minusDays(1L).atStartOfWeek(weekStart)
    } else {
        this
    }
}
