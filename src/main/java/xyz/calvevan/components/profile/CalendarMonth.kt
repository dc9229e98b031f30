/*
 * Draws one month as a Monday-first calendar grid of bordered day cells, each showing its day
 * number above caller-supplied content. CalendarMonth splits the month into per-week date lists,
 * optionally draws DayHeader's weekday-letter row, then lays out each week as a Row of equally
 * weighted cells, padding short weeks so the columns line up. Day draws a single cell's borders,
 * number and content. The same today date colours both the matching day number and DayHeader's
 * matching weekday letter.
 */
package xyz.calvevan.components.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * The month is drawn from year and month, and today only picks highlight colours, so any month can
 * be shown. dayContent is called once for each date of the month, inside that date's cell.
 */
@Composable
fun CalendarMonth(
    modifier: Modifier = Modifier,
    year: Int,
    month: Month,
    today: LocalDate,
    showDayHeader: Boolean = true,
    headerColor: Color = Color.White,
    headerTodayColor: Color = MaterialTheme.calvevanColorScheme.highlightedLabelColor,
    dividerColor: Color = Color(0xFFA4A3A4),
    selectedColor: Color = MaterialTheme.calvevanColorScheme.highlightedLabelColor,
    textStyle: TextStyle = MaterialTheme.calvevanTypography.h5.copy(fontSize = 12.sp),
    dayContent: @Composable (ColumnScope.(LocalDate) -> Unit),
) {
    val startOfMonth = remember(year, month) { LocalDate.of(year, month, 1) }
    // Keyed on the start of the month, so nextMonth stays one month past the shown start when
    // year or month change and the week loop covers the right range.
    val nextMonth = remember(startOfMonth) { startOfMonth.plusMonths(1) }

    // Groups the dates from the 1st up to the day before nextMonth into weeks that start on
    // Monday. Only the first and last lists can hold fewer than seven dates: a month starting on
    // Wednesday opens with a five-date week running Wednesday to Sunday.
    val weeks = remember(startOfMonth, nextMonth) {
        buildList {
            var currentWeek = mutableListOf<LocalDate>()
            var date = startOfMonth
            while (date.isBefore(nextMonth)) {
                when {
                    // The first date of a Monday-starting month lands here, so no empty week is
                    // added ahead of it.
                    date.dayOfWeek == DayOfWeek.MONDAY && currentWeek.isEmpty() -> {
                        currentWeek.add(date)
                    }

                    // Any later Monday closes the finished week and starts a new one.
                    date.dayOfWeek == DayOfWeek.MONDAY -> {
                        add(currentWeek)
                        currentWeek = mutableListOf(date)
                    }

                    else -> {
                        currentWeek.add(date)
                    }
                }
                date = date.plusDays(1)
            }

            // Adds the final week, which the loop never closes because no Monday follows it.
            if (currentWeek.isNotEmpty()) {
                add(currentWeek)
            }
        }
    }

    Column(modifier = modifier) {
        if (showDayHeader) {
            DayHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.padding_vertical_16)),
                startOfMonth = startOfMonth,
                today = today,
                color = headerColor,
                todayColor = headerTodayColor,
            )
        }

        weeks.forEachIndexed { weekIndex, week ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                verticalAlignment = Alignment.Top,
            ) {
                // Filling empty days for the first week
                if (week.first().dayOfWeek != DayOfWeek.MONDAY) {
                    // Adds 7 minus size placeholder cells in front of the first dated cell. For a
                    // five-date week that gives 2: i = 0 is below 7 - 1 - 5 = 1 and becomes a
                    // blank Spacer, while i = 1 is the cell just before the 1st and draws only a
                    // right edge, closing off the grid's left side.
                    for (i in 0 until (DayOfWeek.SUNDAY.value - week.size)) {
                        if (i < DayOfWeek.SUNDAY.value - 1 - week.size) {
                            Spacer(modifier = Modifier.weight(1f))
                        } else {
                            Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                                VerticalDivider(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .align(Alignment.TopEnd),
                                    thickness = 1.dp,
                                )
                            }
                        }
                    }
                }

                // Each date gets weight 1, the same as the placeholders, so all seven columns
                // share the width equally. Only cells in the last week draw a bottom border.
                week.forEachIndexed { _, day ->
                    Day(
                        modifier = Modifier.weight(1f),
                        day = day,
                        today = today,
                        showBottomDivider = weekIndex == weeks.lastIndex,
                        dayContent = dayContent,
                    )
                }

                // A week that starts on Monday but holds fewer than seven dates is the month's
                // last week. Its empty trailing cells draw only a top edge, so the row above keeps
                // a closed bottom border.
                if (week.first().dayOfWeek == DayOfWeek.MONDAY && week.size != 7) {
                    repeat(7 - week.size) {
                        Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                            HorizontalDivider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.TopStart),
                                thickness = 1.dp,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one grid cell. By default every day except Sunday draws a right edge, and every cell draws
 * a top edge, so neighbouring cells share single lines. The bottom edge is drawn only when the
 * caller asks for it.
 */
@Composable
fun Day(
    modifier: Modifier,
    day: LocalDate,
    today: LocalDate,
    showEndDivider: Boolean = day.dayOfWeek != DayOfWeek.SUNDAY,
    showTopDivider: Boolean = true,
    showBottomDivider: Boolean = false,
    textColor: Color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
    todayColor: Color = MaterialTheme.calvevanColorScheme.highlightedLabelColor,
    textStyle: TextStyle = MaterialTheme.calvevanTypography.h5.copy(fontSize = 12.sp),
    dayContent: @Composable (ColumnScope.(LocalDate) -> Unit),
) {
    // The intrinsic height lets the full-height divider stretch to match the text and dayContent
    // stacked inside.
    Box(modifier = modifier.height(IntrinsicSize.Max)) {
        if (showEndDivider) {
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.TopEnd),
                thickness = 1.dp,
            )
        }
        // CalendarMonth turns this on only for the last week, which closes the bottom of the grid.
        if (showBottomDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
                thickness = 1.dp,
            )
        }
        if (showTopDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart),
                thickness = 1.dp,
            )
        }
        // The day number is right-aligned with end padding, and dayContent's items follow below it
        // in the same Column.
        Column {
            Text(
                text = day.dayOfMonth.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = dimensionResource(R.dimen.padding_horizontal_2)),
                color = if (day == today) todayColor else textColor,
                textAlign = TextAlign.End,
                style = textStyle,
            )
            dayContent(day)
        }
    }
}

/**
 * Draws a row of weekday letters in equal-width columns that line up with the grid below. Only the
 * letter for today's weekday is coloured, and only when today falls in the month of startOfMonth.
 */
@Composable
fun DayHeader(
    modifier: Modifier = Modifier,
    startOfMonth: LocalDate,
    today: LocalDate,
    color: Color = Color.White,
    todayColor: Color = MaterialTheme.calvevanColorScheme.highlightedLabelColor,
) {
    // The array is read in order as Monday-first, so each letter's index matches the column of a
    // Monday-first week.
    val dayLetters = stringArrayResource(id = jallalix.android.util.R.array.day_letters_starting_monday)

    val todayIndex = remember(startOfMonth, today) {
        // Month and year are both compared, so the same month in another year gets no highlight.
        if (startOfMonth.month != today.month || startOfMonth.year != today.year) {
            null
        } else {
            // DayOfWeek values run from 1 for Monday to 7 for Sunday, so subtracting 1 gives the
            // column index. A Wednesday has value 3 and gives index 2.
            today.dayOfWeek.value - 1
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null todayIndex never equals any index, so no letter is highlighted.
        dayLetters.forEachIndexed { index, letter ->
            Text(
                text = letter,
                modifier = Modifier.weight(1f),
                color = if (index == todayIndex) todayColor else color,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h4,
            )
        }
    }
}
