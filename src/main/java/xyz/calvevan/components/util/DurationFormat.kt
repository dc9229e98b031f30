/*
 * Formats a duration into a styled AnnotatedString, either as hours and minutes or as minutes
 * alone, with the numbers in ExtraBold and the labels in SemiBold at sizes the caller supplies.
 * The result is cached with remember, keyed on the duration. Each span's start and end are
 * character offsets into the text built in the same branch, so a change to the text must also
 * change its offsets.
 */
package xyz.calvevan.components.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import kotlin.time.Duration

@Composable
public fun rememberHourMinuteDuration(
    duration: Duration,
    minutesLabelOne: String,
    minutesLabelTwo: String,
    hourLabelTwo: String,
    valueFontSize: TextUnit,
    longValueFontSize: TextUnit,
    labelFontSize: TextUnit,
    longLabelFontSize: TextUnit,
    forceHours: Boolean = false,
    spaced: Boolean = false,
): AnnotatedString = remember(duration) {
    // Splits whole minutes into an hour count and a remainder, so 125 minutes gives hours 2 and
    // minutes 5; leftover seconds under a full minute are dropped.
    val minutes = duration.inWholeMinutes % 60
    val hours = duration.inWholeMinutes / 60

    // forceHours keeps the hour form even below one hour, so with labels "h" and "m", unspaced, 45
    // minutes becomes "0h45m".
    if (hours > 0 || forceHours) {
        val value = when (spaced) {
            true -> "$hours $hourLabelTwo $minutes $minutesLabelTwo"
            false -> "$hours$hourLabelTwo$minutes$minutesLabelTwo"
        }

        // Character offsets of each part; a spaced value has one space on each side of the hour label
        val hourLength = hours.toString().length
        val hourEndLength = hourLength + hourLabelTwo.length
        val minuteStartLength = hourLabelTwo.length + hourLength + when (spaced) {
            true -> 2
            false -> 0
        }
        val minuteLength = minutes.toString().length
        val minuteEndLength = hourLabelTwo.length + hourLength + when (spaced) {
            true -> 2
            false -> 0
        } + minuteLength
        // Counts the space before the minute value and the space after it. With hours 1, labels
        // "h" and "m" and minutes 5, the spaced text "1 h 5 m" puts the minute at 4..5 and its
        // label, including its leading space, at 5..7.
        val minuteLabelStartLength = hourLength + hourLabelTwo.length + when (spaced) {
            true -> 1
            false -> 0
        } + minuteLength + when (spaced) {
            true -> 1
            false -> 0
        }

        AnnotatedString(
            text = value,
            spanStyles = listOf(
                AnnotatedString.Range(
                    SpanStyle(
                        fontSize = longValueFontSize,
                        fontWeight = FontWeight.ExtraBold,
                    ),
                    start = 0,
                    end = hourLength,
                ),
                AnnotatedString.Range(
                    SpanStyle(
                        fontSize = longLabelFontSize,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    start = hourLength,
                    end = hourEndLength + when (spaced) {
                        // In the spaced form the hour label span also covers the spaces on both
                        // sides, so for "1 h 5 m" it runs from 1 to 4 and those spaces take the
                        // label size.
                        true -> 2
                        false -> 0
                    },
                ),
                AnnotatedString.Range(
                    SpanStyle(
                        fontSize = longValueFontSize,
                        fontWeight = FontWeight.ExtraBold,
                    ),
                    start = minuteStartLength,
                    end = minuteEndLength,
                ),
                AnnotatedString.Range(
                    SpanStyle(
                        fontSize = longLabelFontSize,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    start = minuteLabelStartLength,
                    end = value.length,
                ),
            ),
        )
    } else {
        // The minutes-only form always puts one space before the label, whatever spaced says, and
        // it uses the short value and label sizes.
        val value = "$minutes $minutesLabelOne"

        val minutesLength = minutes.toString().length

        AnnotatedString(
            text = value,
            spanStyles = listOf(
                AnnotatedString.Range(
                    SpanStyle(
                        fontSize = valueFontSize,
                        fontWeight = FontWeight.ExtraBold,
                    ),
                    start = 0,
                    end = minutesLength,
                ),
                AnnotatedString.Range(
                    SpanStyle(
                        fontSize = labelFontSize,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    start = minutesLength,
                    end = value.length,
                ),
            ),
        )
    }
}
