/*
 * Composable helpers that turn dates, instants, durations and counts into short display strings.
 * Each result is wrapped in remember keyed on its inputs, so the text is recomputed only when
 * those inputs change. Patterns come from DateFormats, and zone conversions use the system default
 * zone.
 */
package xyz.calvevan.components.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import jallalix.android.util.R

@Composable
fun rememberDateDurationShort(
    from: LocalDate,
    to: LocalDate
) = remember(from, to) {

    "${from.format(DateFormats.shortDate)} - ${to.format(DateFormats.shortDate)}"
}

@Composable
fun rememberMonthYearShort(date: LocalDate) = remember(date) {
    date.format(DateFormats.shortMonthYear)
}

@Composable
fun rememberDateShort(date: LocalDate) = remember(date) {
    date.format(DateFormats.shortDate)
}

@Composable
fun rememberTimestampShort(instant: Instant) = remember(instant) {
    LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).format(DateFormats.shortTimestamp)
}

@Composable
fun rememberDateLong(instant: Instant) = remember(instant) {
    instant.atZone(ZoneId.systemDefault()).format(DateFormats.longDate)
}

@Composable
fun rememberApproximateDuration(durationMillis: Long) = remember(durationMillis) {

    // Integer division truncates, so 90_000 ms becomes 90 seconds, falls in the minute band and
    // prints "1 min". Negative values land in the seconds band, a month counts as 30 days and a
    // year as 365.
    when (val seconds = durationMillis / 1000) {
        in Long.MIN_VALUE until 60 -> "$seconds sec"
        in 60 until 3_600 -> {
            val minutes = seconds / 60
            "$minutes min"
        }
        in 3_600 until 86_400 -> "${NumberFormats.zeroDigit.format(seconds / 3600.0)} hrs"
        in 86_400 until 2_592_000 -> "${NumberFormats.zeroDigit.format(seconds / 86_400.0)} days"
        in 2_592_000 until 31_536_000 -> "${NumberFormats.singleDigit.format(seconds / 2_592_000.0)} months"
        else -> "${NumberFormats.singleDigit.format(seconds / 31_536_000.0)} yrs"
    }
}

@Composable
fun rememberApproximateAgo(instant: Instant): String {
    val resources = LocalContext.current.resources
    return remember(instant) {
        // Now is read only when instant changes, so the label does not advance while the same
        // instant stays on screen.
        val seconds = (Instant.now().toEpochMilli() - instant.toEpochMilli()) / 1000
        when (seconds) {
            in Long.MIN_VALUE until 60 -> resources.getString(R.string.just_now)
            in 60 until 60 * 60 -> {
                val minutes = seconds.toInt() / 60
                resources.getQuantityString(
                    R.plurals.mins_ago,
                    minutes,
                    minutes
                )
            }
            in 60 * 60 until 24 * 60 * 60 -> {
                // For example, 7_200 seconds gives hours = 2 for the plural lookup. Anything three
                // days old or more falls back to a short date.
                val hours = seconds.toInt() / 3600
                resources.getQuantityString(
                    R.plurals.hours_ago,
                    hours,
                    hours
                )
            }
            in 24 * 60 * 60 until 3 * 24 * 60 * 60 -> {
                val days = seconds.toInt() / 86_400
                resources.getQuantityString(
                    R.plurals.days_ago,
                    days,
                    days
                )
            }
            else -> instant.atZone(ZoneId.systemDefault()).format(DateFormats.shortDate)
        }
    }
}

/**
 * Only localDate keys the remember, so a new date argument is ignored until localDate also
 * changes.
 */
@Composable
fun rememberWeekLabel(
    localDate: LocalDate,
    date: LocalDate = LocalDate.now()
) = remember(localDate) {

    // localDate is the first of seven days. A start on 29 January ends on 4 February, takes the
    // second branch and shows both month names.
    val endDate = localDate.plusDays(6)

    if (localDate.month == endDate.month) {
        "${localDate.dayOfMonth} - ${endDate.dayOfMonth} ${DateFormats.shortMonths.format(localDate)}${
            if (date.year != localDate.year) " " + localDate.year else ""
        }"
    } else {
        "${localDate.dayOfMonth} ${DateFormats.shortMonths.format(localDate)} - ${endDate.dayOfMonth} ${DateFormats.shortMonths.format(endDate)}${
            if (date.year != localDate.year) " " + localDate.year else ""
        }"
    }
}

@Composable
fun rememberLargeNumber(
    integer: Int?,
    default: String = ""
): AnnotatedString {

    // Only integer keys the remember, so a changed default is not picked up. Values of 1000 and
    // above are truncated to whole thousands, so 1999 shows "1k", while negative values pass the
    // first test and print unchanged.
    return remember(integer) {
        when {
            integer == null -> AnnotatedString(default)
            integer < 1000 -> AnnotatedString(integer.toString())
            else -> AnnotatedString("${integer / 1000}k")
        }
    }
}
