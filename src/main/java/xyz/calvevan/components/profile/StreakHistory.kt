/*
 * Shows a paged calendar of weekly activity: one header row of day letters, then pages of week
 * rows with a label, that week's summed learning time and orb count, and a Canvas row of day
 * markers. StreakHistory reads the first activity date from StreakHistoryViewModel to size the
 * pager. Each week row loads its own activities in a LaunchedEffect and hands them to StreakRow as
 * a date map. Both the header and StreakRow use the same column layout: seven cells as wide as the
 * row height, with equal gaps between them, so labels sit over the markers.
 */
package xyz.calvevan.components.profile

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import xyz.calvevan.components.basic.PagerDots
import xyz.calvevan.components.basic.PagerNumber
import xyz.calvevan.components.util.rememberApproximateDuration
import xyz.calvevan.components.util.rememberWeekLabel
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.util.extensions.atStartOfWeek
import xyz.calvevan.util.extensions.darken

/**
 * This displays the calendar with circles denoting activity on a given day and
 * bars connecting the days of a running streak.
 */
@Composable
fun StreakHistory(
    modifier: Modifier = Modifier,
    streakRowHeight: Dp = 50.dp,
    weeksPerPage: Int = 4,
) {
    // The view model supplies the clock used for every "today" and the two data sources,
    // firstActivity and loadActivities.
    val model: StreakHistoryViewModel = hiltViewModel()

    // Until the flow emits, firstActivity is null, weekCount is 1 and the pager has a single page.
    val firstActivity by model.firstActivity.collectAsState(initial = null)
    val today = LocalDate.now(model.clock)
    // Example: a first activity 10 days ago gives WEEKS.between = 1, so weekCount is 2.
    val weekCount by remember {
        derivedStateOf {
            // + 1 to make it 1-based instead of 0-based
            val weeksSinceStart = firstActivity?.let { ChronoUnit.WEEKS.between(it.localDate, today) } ?: 0L
            weeksSinceStart + 1
        }
    }

    // Label i is centred over column i, so the array order must match StreakRow's day order from
    // weekStart.
    val days = stringArrayResource(jallalix.android.util.R.array.day_letters_starting_monday)

    // Each day column is as wide as a row is tall; StreakRow uses size.height for the same value,
    // which keeps the header aligned with the markers.
    val startDaysAt = streakRowHeight
    // Page count is the ceiling of weekCount / weeksPerPage with a floor of 1, e.g. 9 weeks at 4
    // per page gives (9 + 3) / 4 = 3 pages.
    val pagerState = rememberPagerState(
        pageCount = {
            ((weekCount.toInt() + weeksPerPage - 1) / weeksPerPage).coerceAtLeast(1)
        }
    )
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground,
    ) {
        Column(
            modifier = modifier.padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_standard)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The day names, displayed above the week rows
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_standard)
                    )
            ) {
                val startDaysAtPx = with(LocalDensity.current) { startDaysAt.toPx() }
                val availableSpace = constraints.maxWidth - startDaysAtPx
                // Seven cells plus six gaps fill the width, so each gap is (maxWidth - 7 cells) /
                // 6. Example: 1000px wide with 100px cells gives gaps of 50px and column centres
                // at 50, 200, … 950.
                val space = (availableSpace - startDaysAtPx * 6) / 6

                // Each Text is placed at x = 0 in the box and then shifted by graphicsLayer, so
                // layout never pushes one label past another.
                days.forEachIndexed { i, dayName ->
                    val width = remember { mutableStateOf(0) }

                    Text(
                        text = dayName,
                        modifier = Modifier
                            .onGloballyPositioned { width.value = it.size.width }
                            .graphicsLayer {
                                // Moves the label so its centre lands on the column centre. The
                                // measured width is 0 until the first layout pass, so on the first
                                // frame the label's left edge sits on the centre.
                                translationX = (startDaysAtPx / 2 + i * (space + startDaysAtPx)) - width.value / 2
                            },
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            HorizontalPager(state = pagerState) { page ->
                Column(horizontalAlignment = Alignment.Start) {
                    for (i in 0 until weeksPerPage) {
                        // Page 0 holds the current week and later pages go back in time. With 4
                        // weeks per page, page 1 row 2 is 6 weeks ago.
                        val weekOffset = page * weeksPerPage + i
                        // Reading the clock on every recomposition lets a row move to a new week
                        // once the date rolls over. That changes the LaunchedEffect key and
                        // triggers a reload.
                        val startOfWeek = LocalDate.now(model.clock).minusWeeks(weekOffset.toLong()).atStartOfWeek()
                        val startOfWeekNextWeek = startOfWeek.plusDays(7)

                        val activityMap = remember {
                            mutableStateOf<Map<LocalDate, ActivityDayEntity>>(emptyMap())
                        }
                        // These states are remembered by position in the page, so they hold the
                        // last loaded week until the effect for the new key completes.
                        val learningSumWeek = remember { mutableLongStateOf(0L) }
                        val weeklyOrbsCount = remember { mutableIntStateOf(0) }
                        LaunchedEffect(startOfWeek) {
                            // The range reaches one day past the week so the first day of the next
                            // week is also loaded. StreakRow needs that day at index 7 to draw a
                            // bar that continues the streak.
                            val weekActivities = model.loadActivities(
                                from = startOfWeek,
                                to = startOfWeekNextWeek.plusDays(1)
                            )
                            // pick only the ones for this week from the list returned
                            learningSumWeek.longValue = weekActivities
                                .filter { it.localDate != startOfWeekNextWeek } // skip the first in the next week
                                .sumOf { it.learningDurationMillis }
                            // The next week's first day is filtered out here too, so both totals
                            // count only this week. It stays in activityMap for the streak bar.
                            weeklyOrbsCount.intValue = weekActivities
                                .filter { it.localDate != startOfWeekNextWeek } // skip the first in the next week
                                .sumOf { it.orbCount }
                            // If two entities share a date, associateBy keeps the later one in the
                            // list.
                            activityMap.value = weekActivities.associateBy { it.localDate }
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_standard))
                                .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_standard)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = rememberWeekLabel(startOfWeek, LocalDate.now(model.clock)),
                                style = MaterialTheme.typography.bodySmall
                            )
                            Spacer(Modifier.weight(1f))
                            Text(rememberApproximateDuration(learningSumWeek.longValue), style = MaterialTheme.typography.bodySmall)
                            Text(
                                " | ${weeklyOrbsCount.intValue} ${
                                    pluralStringResource(
                                        xyz.calvevan.compose_components.R.plurals.orbs,
                                        weeklyOrbsCount.intValue
                                    )
                                }",
                                style = MaterialTheme.typography.bodySmall
                            )
                        }

                        // The row gets the full map including the extra day, plus the same
                        // clock-based today used for the label.
                        StreakRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(streakRowHeight),
                            weekStart = startOfWeek,
                            activityMap = activityMap.value,
                            today = LocalDate.now(model.clock)
                        )
                    }
                }
            }

            // Fewer than 5 pages are shown as dots; longer histories get a page number.
            if (pagerState.pageCount < 5) {
                PagerDots(pagerState = pagerState)
            } else {
                PagerNumber(pagerState = pagerState)
            }
        }
    }
}

/**
 * Draws one week on a Canvas in two passes. The first pass draws streak bars between the centres
 * of consecutive stamped days; the second draws each day's marker on top of the bars. A stamped
 * day gets a filled primary dot, and today gets a red ring. An unstamped past day or today gets a
 * small filled missedColor dot, and an unstamped future day gets a small hollow ring. Column
 * geometry matches the header: cell width equals the canvas height.
 */
@Composable
private fun StreakRow(
    modifier: Modifier = Modifier,
    weekStart: LocalDate,
    activityMap: Map<LocalDate, ActivityDayEntity>,
    missedColor: Color = MaterialTheme.calvevanColorScheme.negativeColor,
    primaryColor: Color = MaterialTheme.colorScheme.primary,
    streakColor: Color = primaryColor.darken(amount = 0.4f),
    today: LocalDate
) {
    Canvas(modifier = modifier) {
        val startDaysAtPx = size.height
        // This is the same gap formula as the header. Example: 1000 × 100 px gives a 50px gap and
        // a column centre at 50 + i × 150.
        val space = (size.width - startDaysAtPx - startDaysAtPx * 6) / 6
        // Bars are a fifth of the row height and centred vertically, e.g. 20px tall starting 40px
        // down.
        val lineHeight = size.height / 5

        // The loop runs to 7 to cover the first day of the next week, which only ever draws a bar
        // and never a marker.
        for (i in 0..7) {
            val date = weekStart.plusDays(i.toLong())
            val activity = activityMap[date]
            // A bar is drawn into a stamped day only if that day comes after its streak's start,
            // so the first day of a streak gets no incoming bar.
            if (activity != null && activity.stamp && activity.localDate > activity.streakStartLocalDate) {
                val draw = i != 0 && i != 7
                // Example: for i = 3 the bar starts at 350 (day 2's centre) and is 150 wide,
                // ending at 500 (day 3's centre).
                if (draw) {
                    // Bar from the middle of the previous day to the middle of this one
                    translate(top = (size.height - lineHeight) / 2, left = startDaysAtPx / 2 + (i - 1) * (space + startDaysAtPx)) {
                        drawRect(
                            color = streakColor,
                            size = Size(
                                width = (space + startDaysAtPx),
                                height = lineHeight
                            )
                        )
                    }
                } else if (i == 0) {
                    // When day 0 continues a streak from the previous week, the bar starts at the
                    // canvas's left edge, since the previous day has no column here.
                    translate(top = (size.height - lineHeight) / 2, left = 0f) {
                        drawRect(
                            color = streakColor,
                            size = Size(
                                width = (space + startDaysAtPx / 2),
                                height = lineHeight
                            )
                        )
                    }
                } else if (i == 7) {
                    // Starts at the last column's centre. Its width of gap + 2 cells reaches
                    // beyond the right edge, e.g. from 950 to 1200 on a 1000px row.
                    translate(top = (size.height - lineHeight) / 2, left = startDaysAtPx / 2 + (i - 1) * (space + startDaysAtPx)) {
                        drawRect(
                            color = streakColor,
                            size = Size(
                                width = (space + startDaysAtPx * 2),
                                height = lineHeight
                            )
                        )
                    }
                }
            }
        }

        // This pass runs only over the seven visible days, and its markers are drawn after the
        // bars so they cover the bar ends.
        for (i in 0..6) {
            val date = weekStart.plusDays(i.toLong())
            val activity = activityMap[date]
            if (date == today) {
                // The ring's diameter is 0.8 × height, offset 0.1 × height into the cell, so it is
                // centred on the column centre.
                val circleSize = size.height * .8f
                translate(
                    top = size.height * .1f,
                    left = i * (space + startDaysAtPx) + size.height * .1f
                ) {
                    drawArc(
                        Color.Red,
                        startAngle = 0f,
                        sweepAngle = 360f,
                        useCenter = true,
                        size = Size(height = circleSize, width = circleSize),
                        topLeft = Offset.Zero,
                        style = Stroke(width = 5f)
                    )
                }
            }
            // A stamp alone decides the filled dot, whatever the streak dates are. Its radius is a
            // quarter of the height, which is half the ring's radius.
            if (activity != null && activity.stamp) {
                translate(
                    top = size.height / 2,
                    left = size.height / 2 + i * (space + startDaysAtPx)
                ) {
                    drawCircle(
                        color = primaryColor,
                        radius = size.height / 4,
                        center = Offset.Zero
                    )
                }
            } else {
                // This uses the day component of the Period from date to today. It is negative for
                // dates after today, e.g. the 12th with today on the 10th gives -2.
                val daysUntil = date.until(today).days
                val isAfterToday = daysUntil < 0
                // We don't want to show misses in the future. Won't be filled until the day is up
                if (isAfterToday) {
                    // A 0.2 × height ring offset by 0.4 × height, so it is centred on the column
                    // centre like the other markers.
                    translate(
                        top = size.height * 0.4f,
                        left = i * (space + startDaysAtPx) + size.height * 0.4f
                    ) {
                        drawArc(
                            missedColor,
                            startAngle = 0f,
                            sweepAngle = 360f,
                            useCenter = true,
                            size = Size(height = size.height * .2f, width = size.height * .2f),
                            topLeft = Offset.Zero,
                            style = Stroke(width = 3f)
                        )
                    }
                } else {
                    // Past days and today without a stamp get a filled dot of radius 0.1 × height
                    // in missedColor.
                    translate(
                        top = size.height / 2,
                        left = size.height / 2 + i * (space + startDaysAtPx)
                    ) {
                        drawCircle(
                            color = missedColor,
                            radius = size.height * 0.1f,
                            center = Offset.Zero
                        )
                    }
                }
            }
        }
    }
}
