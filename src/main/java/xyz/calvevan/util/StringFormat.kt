/*
 * Builds display text for Compose: substring helpers style the first occurrence of a part, join
 * helpers put one space between two parts and style one side, and the time helpers reduce a span
 * to a single number plus a plural resource word, bolding the number through firstPartBold. The
 * Composable helpers must run in composition because they read plural resources.
 */
package xyz.calvevan.util

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Short month text in the default locale, reused by weekLabel.
 */
val shortMonths = DateTimeFormatter.ofPattern("MMM")

fun annotateAsBold(text: String, toBold: String) = annotateAs(text, toBold, SpanStyle(fontWeight = FontWeight.Bold))

fun annotateAsItalic(text: String, toItalic: String) =
    annotateAs(text, toItalic, SpanStyle(fontStyle = FontStyle.Italic))

/**
 * Returns a range for the caller's own AnnotatedString, or null when text lacks the part: text
 * "pay now" with part "now" gives 4 until 7.
 */
fun annotateAs(text: String, toAnnotate: String, spanStyle: SpanStyle): AnnotatedString.Range<SpanStyle>? {
    if (text.contains(toAnnotate)) {
        val index = text.indexOf(toAnnotate)
        return AnnotatedString.Range(
            spanStyle,
            index,
            index + toAnnotate.length
        )
    }
    return null
}

/**
 * Truncates without zero-padding: 125_000 ms gives 2 minutes and (125_000 - 120_000) / 1000 = 5
 * seconds, so "2'5''".
 */
fun minutesAndSecondsShort(millis: Long): String {
    val mins = (millis / 60_000f).toInt()
    val seconds = ((millis - (60_000 * mins)) / 1000f).toInt()
    return "$mins'$seconds''"
}


@Composable
fun hoursOrMinutesOrSecondsBold(
    l: Long,
    @PluralsRes hoursRes: Int,
    @PluralsRes minutesRes: Int,
    @PluralsRes secondsRes: Int
): AnnotatedString {
    val hours = (l / 3_600_000f).toInt()
    val lessThanAnHour = l - (3_600_000 * hours)
    val minutes = (lessThanAnHour / 60_000f).toInt()
    val seconds = ((lessThanAnHour - (60_000 * minutes)) / 1000f).toInt()
    // Only the largest unit reached is shown: 5_400_000 ms renders 1 with the hours plural and
    // drops the 30 minutes.
    return when {
        l >= 3_600_000 ->
            firstPartBold(hours.toString(), pluralStringResource(hoursRes, count = hours))

        l >= 60_000 ->
            firstPartBold(minutes.toString(), pluralStringResource(minutesRes, count = minutes))

        else ->
            firstPartBold(seconds.toString(), pluralStringResource(secondsRes, count = seconds))
    }
}

@Composable
fun duration(
    now: LocalDateTime,
    then: LocalDateTime,
    @PluralsRes dayRes: Int,
    @PluralsRes monthRes: Int,
    @PluralsRes yearRes: Int
): AnnotatedString {
    // between(now, then) is positive only when then is later; an earlier then leaves years and
    // months at or below zero, so the day branch shows a zero or negative count.
    val years = ChronoUnit.YEARS.between(now, then)
    val months = ChronoUnit.MONTHS.between(now, then)
    val days = ChronoUnit.DAYS.between(now, then)
    return when {
        years > 0 && months % 12 == 0L -> // like 2.0 year
            firstPartBold(years.toString(), pluralStringResource(yearRes, count = years.toInt()))

        // Adds the leftover months as a fraction with one decimal: 15 months gives 1 + 3/12 =
        // 1.25, printed as 1.3, while the plural word uses count 1.
        years > 0 -> // like 1.3 year
            firstPartBold("%1\$,.1f".format(years + ((months.toDouble() - (12 * years)) / 12.0)), pluralStringResource(yearRes, count = years.toInt()))

        months > 0 -> // like 11 months
            firstPartBold(months.toString(), pluralStringResource(monthRes, count = months.toInt()))

        else -> // like 9 days
            firstPartBold(days.toString(), pluralStringResource(dayRes, count = days.toInt()))
    }
}

fun secondPartLink(firstPart: String, secondPart: String, linkColor: Color): AnnotatedString {
    // The styled range skips the joining space: "Read" and "more" underline 5 until 9 of "Read
    // more".
    val fullString = "$firstPart $secondPart"
    return AnnotatedString(
        fullString,
        listOf(
            AnnotatedString.Range(
                SpanStyle(
                    color = linkColor,
                    textDecoration = TextDecoration.Underline
                ),
                firstPart.length + 1,
                fullString.length
            )
        )
    )
}

fun secondPartColored(firstPart: String, secondPart: String, color: Color): AnnotatedString {
    val fullString = "$firstPart $secondPart"
    return AnnotatedString(
        fullString,
        listOf(
            AnnotatedString.Range(
                SpanStyle(
                    color = color
                ),
                firstPart.length + 1,
                fullString.length
            )
        )
    )
}

// computed once per composition slot, later arguments are ignored
@Composable
fun rememberLinkText(firstPart: String, secondPart: String, linkColor: Color) =
    remember { secondPartLink(firstPart, secondPart, linkColor) }

/**
 * Bolds 0 until firstPart.length, leaving the space and the word plain.
 */
fun firstPartBold(firstPart: String, secondPart: String): AnnotatedString {
    val fullString = "$firstPart $secondPart" // formatting will be based on the resource
    return AnnotatedString(
        fullString,
        listOf(
            AnnotatedString.Range(
                SpanStyle(
                    fontWeight = FontWeight.Bold
                ),
                0,
                firstPart.length
            )
        )
    )
}

/**
 * Styles only the first occurrence; unlike annotateAs, a missing part yields the plain text
 * instead of null.
 */
fun partColored(text: String, toColor: String, color: Color): AnnotatedString {
    val index = text.indexOf(toColor)
    return if (index == -1) {
        AnnotatedString(text)
    } else {
        AnnotatedString(
            text,
            listOf(
                AnnotatedString.Range(
                    SpanStyle(
                        color = color
                    ),
                    index,
                    index + toColor.length
                )
            )
        )
    }
}

/**
 * Same first-occurrence and not-found rules as partColored, for any SpanStyle.
 */
fun partStyled(text: String, part: String, style: SpanStyle): AnnotatedString {
    val index = text.indexOf(part)
    return if (index == -1) {
        AnnotatedString(text)
    } else {
        AnnotatedString(
            text,
            listOf(
                AnnotatedString.Range(
                    style,
                    index,
                    index + part.length
                )
            )
        )
    }
}

fun weekLabel(localDate: LocalDate): String {
    val endDate = localDate.plusDays(6)
    val todayDate = LocalDate.now()
    // Same month gives one month name after the day range; otherwise each end day has its own
    // month.
    return if(localDate.month == endDate.month) {
        // The year is added only when localDate's year differs from today's, read from the system
        // clock in the default zone; the end date's year is not compared.
        val year =
            if(todayDate.year != localDate.year) " ${localDate.year}" else ""
        "${localDate.dayOfMonth} - ${endDate.dayOfMonth} ${shortMonths.format(
            localDate
        )}$year"
    } else {
        val year =
            if(todayDate.year != localDate.year) " ${localDate.year}" else ""
        "${localDate.dayOfMonth} ${shortMonths.format(
            localDate
        )} - ${endDate.dayOfMonth} ${shortMonths.format(
            endDate
        )}$year"
    }
}
