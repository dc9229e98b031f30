/*
 * Two countdown composables keep the remaining seconds in Compose state, lower that count from a
 * coroutine loop, and show it as three equal columns of padded two-digit numbers, each with a
 * label. Each timer derives its units from largest to smallest. Each smaller unit subtracts the
 * larger units already derived, so together the columns account for the remaining time, less any
 * dropped remainder. Changing initialSeconds resets the stored count and restarts the ticking
 * loop, since both are keyed on it. An optional title is centred above the columns.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.delay
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.util.atLocalMidnight

/**
 * Counts down once per second, showing hours, minutes and seconds. The default start is the
 * seconds from now until the instant that atLocalMidnight returns for now.
 */
@Composable
fun HoursMinutesSecondsTimer(
    modifier: Modifier = Modifier,
    title: String? = null,
    initialSeconds: Long = Duration.between(Instant.now(), Instant.now().atLocalMidnight()).seconds,
) {
    // Keyed on initialSeconds, so a new start value replaces the running count instead of
    // continuing the old one.
    val curDuration = remember(initialSeconds) { mutableStateOf(initialSeconds) }
    // Whole hours by integer division; for example, 3725 seconds gives 1.
    val hours = remember(curDuration) {
        derivedStateOf {
            (curDuration.value / 3600).toInt()
        }
    }
    // Minutes left after removing whole hours; for 3725, (3725 - 3600) / 60 = 2.
    val mins = remember(curDuration) {
        derivedStateOf {
            ((curDuration.value - hours.value * 3600) / 60).toInt()
        }
    }
    // Seconds left after hours and minutes; for 3725, 3725 - 3600 - 120 = 5, so the display reads
    // 01 02 05.
    val secs = remember(curDuration) {
        derivedStateOf {
            (curDuration.value - hours.value * 3600 - mins.value * 60).toInt()
        }
    }

    // Restarts when initialSeconds changes and is cancelled when the composable leaves
    // composition; the loop itself never exits.
    LaunchedEffect(initialSeconds) {
        while (true) {
            delay(1000)
            // Clamped so the count stops at 0 and stays there while the loop keeps running.
            curDuration.value = (curDuration.value - 1).coerceAtLeast(0)
        }
    }

    Column(modifier = modifier) {
        // The title and the spacer below it are drawn only when a title is given.
        if (title != null) {
            Text(
                title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        }

        // Each column has weight 1, so the three share the row width equally.
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // %02d pads to at least two digits; an hour count above 99 prints all of its
                // digits.
                Text(
                    String.format("%02d", hours.value),
                    style = MaterialTheme.calvevanTypography.h2Bold
                )
                Text(
                    stringResource(R.string.learn_session_session_blocked_streak_hours),
                    style = MaterialTheme.typography.body1
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    String.format("%02d", mins.value),
                    style = MaterialTheme.calvevanTypography.h2Bold
                )
                Text(
                    stringResource(R.string.learn_session_session_blocked_streak_minutes),
                    style = MaterialTheme.typography.body1
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    String.format("%02d", secs.value),
                    style = MaterialTheme.calvevanTypography.h2Bold
                )
                Text(
                    stringResource(R.string.learn_session_session_blocked_streak_seconds),
                    style = MaterialTheme.typography.body1
                )
            }

        }
    }
}

/**
 * Same layout as HoursMinutesSecondsTimer but in days, hours and minutes, ticking once a minute.
 */
@Composable
fun DaysHoursMinutesTimer(
    modifier: Modifier = Modifier,
    title: String? = null,
    initialSeconds: Long = Duration.between(Instant.now(), Instant.now().atLocalMidnight()).seconds,
) {
    val curDuration = remember(initialSeconds) { mutableStateOf(initialSeconds) }
    // Days are capped at 23, so any time beyond 23 days is left for the hours column to show.
    val days = remember(curDuration) {
        derivedStateOf {
            (curDuration.value / 86400).coerceAtMost(23).toInt()
        }
    }
    val hours = remember(curDuration) {
        // Hours after removing the capped days; for example, 90061 seconds gives 1 day and (90061
        // - 86400) / 3600 = 1 hour.
        derivedStateOf {
            ((curDuration.value - days.value * 86400) / 3600).toInt()
        }
    }
    val mins = remember(curDuration) {
        // Minutes after days and hours; for 90061, (90061 - 86400 - 3600) / 60 = 1, and the
        // leftover 61 seconds are never shown.
        derivedStateOf {
            ((curDuration.value - days.value * 86400 - hours.value * 3600) / 60).toInt()
        }
    }

    LaunchedEffect(initialSeconds) {
        while (true) {
            // Each tick removes a full minute, and the minutes column rounds down. For example,
            // 125 seconds shows 2 minutes until the next tick leaves 65, which shows as 1.
            delay(60_000)
            // Clamped at 0 so a count under 60 ends at zero rather than going negative.
            curDuration.value = (curDuration.value - 60).coerceAtLeast(0)
        }
    }

    Column(modifier = modifier) {
        if (title != null) {
            Text(
                title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        }

        Row(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    String.format("%02d", days.value),
                    style = MaterialTheme.calvevanTypography.h2Bold
                )
                Text(
                    stringResource(R.string.learn_session_session_blocked_streak_days),
                    style = MaterialTheme.typography.body1
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    String.format("%02d", hours.value),
                    style = MaterialTheme.calvevanTypography.h2Bold
                )
                Text(
                    stringResource(R.string.learn_session_session_blocked_streak_hours),
                    style = MaterialTheme.typography.body1
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    String.format("%02d", mins.value),
                    style = MaterialTheme.calvevanTypography.h2Bold
                )
                Text(
                    stringResource(R.string.learn_session_session_blocked_streak_minutes),
                    style = MaterialTheme.typography.body1
                )
            }

        }
    }
}
