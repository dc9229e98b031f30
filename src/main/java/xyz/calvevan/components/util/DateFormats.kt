/*
 * Shared DateTimeFormatter patterns, built once and reused by the date helpers. No locale is
 * given, so month names follow the default locale at the time the formatters are created.
 */
package xyz.calvevan.components.util

import java.time.format.DateTimeFormatter

object DateFormats {
    val longDate: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")
    val shortDate: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd")
    val shortTimestamp: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd, HH:mm")
    val veryShortDate: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd")
    val shortMonths: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM")
    val shortMonthYear: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM yyyy")
}
