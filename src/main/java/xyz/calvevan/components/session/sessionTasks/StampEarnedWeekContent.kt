/*
 * Builds the content for a BoxWithConstraints as a calendar strip. It shows a month header, then
 * the week before, the current week and the week after, with thin dividers between them. Earlier
 * cells draw stamp content from the activities map by date. The buttonTapped state chooses what
 * today's cell shows. It shows a tap prompt while the state is false and an animated stamp once it
 * reads true. The box's maxWidth, converted to pixels, gives the stamp animation its horizontal
 * centre.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.zIndex
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import xyz.calvevan.components.profile.Day
import xyz.calvevan.components.profile.DayHeader
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.theme.R

/**
 * The result is a lambda and not a composable call, because maxWidth is only readable from the
 * BoxWithConstraintsScope receiver that the caller supplies.
 */
internal fun StampEarnedWeekContent(
    forDate: LocalDate,
    startOfWeek: LocalDate,
    activities: Map<LocalDate, ActivityDayEntity>,
    craneColor: Color,
    emptyStampColor: Color,
    craneBackgroundColor: Color,
    buttonTapped: MutableState<Boolean>,
): @Composable BoxWithConstraintsScope.() -> Unit = {
        val fullImageSize = with(LocalDensity.current) { maxWidth.toPx() }
        val date = forDate
        val startOfWeek = startOfWeek
        Column {
            // The header gets the first of forDate's month, so a forDate on the 17th gives the 1st
            // of that same month.
            DayHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(id = R.dimen.padding_vertical_8)),
                startOfMonth = date.with(TemporalAdjusters.firstDayOfMonth()),
                today = date,
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = dimensionResource(id = R.dimen.border_thin),
            )
            // Week before the current one
            Row(modifier = Modifier.fillMaxWidth()) {
                for (i in 0..6) {
                    // With i from 0 to 6, the offset runs from startOfWeek minus 7 days to the day
                    // before startOfWeek.
                    val day = startOfWeek.plusDays(i.toLong() - 7)
                    Day(
                        modifier = Modifier.weight(1f),
                        day = day,
                        today = date,
                        dayContent = DayStampContent(date, activities[day], craneColor, emptyStampColor, craneBackgroundColor)
                    )
                }
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = dimensionResource(id = R.dimen.border_thin),
            )
            // Current week; today shows the tap prompt until tapped, then the animated stamp
            Row(modifier = Modifier
                .fillMaxWidth()
                .zIndex(1f)) {
                // Today's special cell appears only if forDate falls within these seven days;
                // otherwise every cell takes the first branch.
                for (i in 0..6) {
                    val day = startOfWeek.plusDays(i.toLong())
                    if (day != date) {
                        Day(
                            modifier = Modifier.weight(1f),
                            day = day,
                            today = date,
                            dayContent = DayStampContentAlt(date, activities[day], craneColor, emptyStampColor, craneBackgroundColor),
                        )
                    } else if (!buttonTapped.value) {
                        // remember keeps one callback instance for this cell, and the constant key
                        // true means pointerInput does not restart its handler while the cell
                        // stays composed.
                        val callback = remember { StampEarnedScreenTapBlock(buttonTapped) }
                        AnimatedTapMeDay(
                            modifier = Modifier
                                .weight(1f)
                                .pointerInput(true, callback),
                            date = date,

                            )
                    } else {
                        // horizontalCenter is half the box width in pixels, so 360dp at density 3
                        // gives 1080px and a centre of 540px.
                        AnimatedStampDay2(
                            modifier = Modifier
                                .weight(1f)
                                .zIndex(1f), date = date, horizontalCenter = fullImageSize / 2,
                        )
                    }

                }
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = dimensionResource(id = R.dimen.border_thin),
            )
            // Week after the current one
            Row(modifier = Modifier.fillMaxWidth()) {
                for (i in 0..6) {
                    // Later days never show activity stamps, so every cell here gets
                    // empty content.
                    val day = startOfWeek.plusDays(i.toLong() + 7)
                    Day(
                        modifier = Modifier.weight(1f),
                        day = day,
                        today = date,
                        dayContent = {}
                    )
                }
            }
        }
}
