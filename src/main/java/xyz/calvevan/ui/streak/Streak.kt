/*
 * Renders the streak screens from StreakViewModel state with Jetpack Compose. StreakHistory builds
 * a full page: a header row holding StreakIndicator, an optional streak-freeze banner, a
 * Monday-first row of weekday letters, and a lazy list with one header item per month followed by
 * that month's rows from streakMonthTable. StreakIndicator shows a round streak badge with the
 * current length, and a click logs analytics and opens the history. StreakRow draws one week on a
 * Canvas as seven evenly spaced cells, with joining bars, filled circles, a freeze icon, a ring
 * around today and markers for days with no entry.
 */
package xyz.calvevan.ui.streak

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.repo.model.StreakDay
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.pink500
import xyz.calvevan.util.LocalAnalytics
import xyz.calvevan.util.darken
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * Full streak history page; streakRowHeight sets both the weekday label cell width and the row
 * height passed on to the month tables, so the two line up.
 */
@Composable
fun StreakHistory(navActions: NavActions, streakRowHeight: Dp = 50.dp) {

    // hiltViewModel is scoped to the current ViewModelStoreOwner, so the StreakIndicator in the
    // header, under the same owner, reads this same StreakViewModel instance.
    val model = hiltViewModel<StreakViewModel>()
    // The letters are laid out left to right in array order, so the week rows must also start on
    // Monday for the columns to match.
    val dayLabels = stringArrayResource(id = R.array.day_letters_starting_monday)
    val listState = rememberLazyListState()
    // Created once here and passed to every month table, instead of being loaded again for each
    // row.
    val snowFlakePainter = painterResource(id = R.drawable.ic_snow_flake)

    // Icons and text below that set no colour of their own take the shelf foreground colour, and
    // the header indicator uses it for its outline.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.calvevanColors.onShelfSurface) {

        val freezeCount = model.streakFreezeCount.collectAsState()

        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.calvevanColors.shelfSurface)
        ) {

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding))
                    .statusBarsPadding(),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                IconButton(onClick = { navActions.streakHistoryBack() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
                Text(
                    text = stringResource(R.string.streak_history_header),
                    Modifier.weight(weight = 1f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )

                StreakIndicator(
                    iconSize = dimensionResource(id = R.dimen.small_widget_size),
                    outlineColor = LocalContentColor.current,
                    navActions = navActions
                )
            }

            // While the freeze count is null the banner is left out entirely; a count of zero
            // still shows it, with the disabled icon and the not-equipped message in place of the
            // plural text.
            freezeCount.value?.let { count ->

                val painter = if (count > 0)
                    painterResource(id = R.drawable.ic_streak_freeze)
                else
                    painterResource(id = R.drawable.ic_streak_freeze_diasbled)

                val text = if (count > 0)
                    pluralStringResource(R.plurals.streak_freeze_equipped, count, count)
                else
                    stringResource(R.string.streak_history_freeze_not_equipped)

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(id = R.dimen.small_padding)),
                    contentAlignment = Alignment.TopStart,
                ) {

                    // The pill is centred in the full-width Box, so the banner sits in the middle
                    // of the screen whatever the text length.
                    Row(
                        modifier = Modifier
                            .background(Color(0x5529ABE2), shape = MaterialTheme.shapes.large)
                            .padding(end = dimensionResource(id = R.dimen.small_padding))
                            .align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painter,
                            contentDescription = "streak freeze",
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen.icon_medium))
                                .padding(end = dimensionResource(id = R.dimen.small_padding))
                        )
                        Text(text = text, style = MaterialTheme.typography.body2)
                    }
                }
            }


            //////////////////////////////////////////////////////////////////////
            // Day labels
            BoxWithConstraints(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(id = R.dimen.standard_padding))
            ) {
                // one label per day, laid out like the circles of a streak row
                val colGap = (maxWidth - streakRowHeight * 7) / 6
                // Seven labels of width streakRowHeight plus six equal gaps fill the width
                // exactly, e.g. maxWidth 400dp and height 50dp give (400 − 350) / 6 ≈ 8.3dp per
                // gap.
                Row(horizontalArrangement = Arrangement.spacedBy(colGap)) {
                    for (label in dayLabels) {
                        // A fixed-width box per letter keeps each label centred over its circle
                        // column, whatever the glyph width.
                        Box(Modifier.width(streakRowHeight)) {
                            Text(
                                text = label,
                                Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.h5
                            )
                        }
                    }
                }
            }


            //////////////////////////////////////////////////////////////////////
            // List of each month

            LazyColumn(
                modifier = Modifier.weight(weight = 1f),
                state = listState
            ) {
                // Each month adds a header item keyed by its start date, so start dates must be
                // distinct, since LazyColumn rejects duplicate keys.
                for (monthData in model.streaksByMonth) {

                    //////////////////////////////////////////////////////////
                    // month Header

                    item(monthData.startDate.toString()) {

                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    vertical = dimensionResource(id = R.dimen.small_padding),
                                    horizontal = dimensionResource(id = R.dimen.standard_padding)
                                ),
                        ) {

                            //////////////////////////////////////////////////////////////////////
                            // Total streaks in this month

                            Box(
                                Modifier
                                    .align(Alignment.CenterEnd)
                                    .background(
                                        MaterialTheme.calvevanColors.primary.copy(0.2f),
                                        shape = MaterialTheme.shapes.large
                                    )
                                    .padding(dimensionResource(id = R.dimen.small_padding))
                            ) {
                                // The icon sits at the box's start and the count text is pushed
                                // 30dp to the right, so the two do not overlap.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_streak),
                                    contentDescription = "Streak",
                                    tint = MaterialTheme.calvevanColors.primary,
                                    modifier = Modifier
                                        .size(dimensionResource(id = R.dimen.icon_medium))
                                        .align(Alignment.CenterStart)
                                )

                                // Shows how many entries daysWithOpens holds for this month, not
                                // the length of any streak.
                                Text(
                                    monthData.daysWithOpens.count().toString(),
                                    color = MaterialTheme.calvevanColors.primary,
                                    modifier = Modifier.padding(start = 30.dp),
                                    style = MaterialTheme.typography.h6,
                                )
                            }

                            //////////////////////////////////////////////////////////////////////
                            // month label

                            Column(
                                Modifier.padding(
                                    top = dimensionResource(id = R.dimen.small_padding),
                                    bottom = dimensionResource(id = R.dimen.standard_padding),
                                )

                            ) {
                                // The month name follows the device's default locale, not the
                                // app's string resources.
                                Text(
                                    text = monthData.startDate.month.getDisplayName(
                                        TextStyle.FULL,
                                        Locale.getDefault()
                                    ),
                                    style = MaterialTheme.typography.h6
                                )
                                Text(
                                    text = monthData.startDate.year.toString(),
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        }

                    }

                    // Called in the LazyColumn's list scope right after the header item, so
                    // whatever items it adds follow that month's header.
                    streakMonthTable(monthData, streakRowHeight, snowFlakePainter)
                }
            }
        }
    }
}

/**
 * Circular streak badge with the streak length below it; the outline width is also used as inner
 * padding so the image stays inside the border.
 */
@Composable
fun StreakIndicator(
    modifier: Modifier = Modifier,
    iconSize: Dp = 100.dp,
    outlineColor: Color = Color.White,
    outlineWidth: Dp = 3.dp,
    navActions: NavActions
) {

    val model = hiltViewModel<StreakViewModel>()
    // Today's state and yesterday's state are both observed; which one is null decides the text,
    // the tint and the icon below.
    val state = model.streakState.collectAsState()
    val yesterState = model.streakStateYesterday.collectAsState()
    val analytics = LocalAnalytics.current
    val coroutineScope = rememberCoroutineScope()
    // Falls back to yesterday, e.g. today null and yesterday with length 5 shows 5; if both are
    // null no number is shown.
    val streakLength = (state.value ?: yesterState.value)?.currentStreakLength

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The border is drawn before the click and padding modifiers, so the ripple and the image
        // sit inside the outline ring.
        Box(
            Modifier
                .size(iconSize)
                .border(
                    BorderStroke(outlineWidth, color = outlineColor),
                    shape = CircleShape
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(radius = 24.dp, bounded = false),
                    onClick = {
                        coroutineScope.launch {
                            // Logging runs in a coroutine from the remembered scope, and
                            // navigation is called right away without waiting for it.
                            analytics.logProfileStreakClicked()
                        }
                        navActions.navigateToStreakHistory()
                    }
                )
                .padding(outlineWidth),
            contentAlignment = Alignment.TopStart
        ) {

            // The icon is drawn in full colour when there is a state for today or yesterday was
            // frozen; otherwise it is tinted with the outline colour at half alpha.
            val streakIconColor = if (state.value != null || yesterState.value?.freeze == true) {
                null
            } else {
                ColorFilter.tint(outlineColor.copy(0.5f))
            }

            // The freeze icon replaces the streak icon only when today has no state and yesterday
            // was a freeze.
            val painterId = if (state.value == null && yesterState.value?.freeze == true) {
                painterResource(id = R.drawable.ic_streak_freeze)
            } else {
                painterResource(id = R.drawable.ic_streak)
            }

            Image(
                painter = painterId,
                contentDescription = "Streak indicator",
                Modifier.fillMaxSize(),
                colorFilter = streakIconColor,
            )
        }

        // With neither state present the badge shows no number.
        streakLength?.let {
            Text(
                text = it.toString(),
                color = outlineColor,
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
            )
        }
    }
}

/**
 * Draws one week starting at date; map holds the recorded days, and any date missing from it
 * counts as a day without an entry.
 */
@Composable
private fun StreakRow(
    modifier: Modifier,
    date: LocalDate,
    map: Map<LocalDate, StreakDay>,
    missedColor: Color = MaterialTheme.calvevanColors.onShelfSurface,
    streakDayColor: Color = MaterialTheme.calvevanColors.primary,
    streakFreezeColor: Color = MaterialTheme.calvevanColors.streakFreeze,
    streakConnectColor: Color = darken(streakDayColor, 0.40f),
    today: LocalDate,
    painter: Painter
) {

    // All geometry comes from the canvas size: circles are as wide as the row is high, and the
    // leftover width is split into six equal gaps.
    Canvas(modifier) {

        val circleSize = size.height
        // Example: 400 × 40px gives circleGap (400 − 280) / 6 = 20, lineWidth 8, cellSize 60,
        // cellH 16 and cellW 20.
        val circleGap = (size.width - circleSize - 6 * circleSize) / 6
        val lineWidth = circleSize / 5

        val cellSize = circleSize + circleGap
        // cellH is the top of a bar centred vertically; cellW is half the row height, the centre
        // offset of a circle.
        val cellH = (size.height - lineWidth) / 2
        val cellW = size.height / 2

        // draw connecting
        for (a in 0..7) {
            // The loop runs to 7, one day past the row, so a streak that carries into the next
            // week still draws a bar leaving the last circle.
            val date = date.plusDays(a.toLong())

            // A bar runs into a day only if that day is a freeze or has sessions and the day
            // before has any entry; frozen days count even with no sessions.
            if (((map[date]?.freeze == true) || (map[date]?.sessionCount ?: 0) > 0) &&
                map[date.minusDays(1)] != null
            ) {
                when (a) {
                    // The first day's bar starts at the left edge, joining it to the previous
                    // week's row.
                    0 -> {
                        translate(0F, cellH) {
                            drawRect(
                                streakConnectColor,
                                size = Size(circleGap + circleSize / 2, lineWidth),
                                topLeft = Offset.Zero
                            )
                        }
                    }
                    // For the day after the row, the bar starts at the last circle's centre and
                    // runs circleGap + 2 × circleSize to the right.
                    7 -> {
                        val a = a - 1
                        translate(a * cellSize + cellW, cellH) {
                            drawRect(
                                streakConnectColor,
                                size = Size(circleGap + 2 * circleSize, lineWidth),
                                topLeft = Offset.Zero
                            )
                        }
                    }
                    else -> {
                        // Otherwise the bar spans from the previous circle's centre to this one's;
                        // with the numbers above, day 3 covers x 140 to 200 and y 16 to 24.
                        val a = a - 1
                        translate(a * cellSize + cellW, cellH) {
                            drawRect(
                                streakConnectColor,
                                size = Size(cellSize, lineWidth),
                                topLeft = Offset.Zero
                            )
                        }
                    }
                }
            }
        }

        // draw days
        for (a in 0..6) {
            // Day markers are drawn after all bars, so the circles cover the bar ends.
            val date = date.plusDays(a.toLong())

            // The local cellSize here is 10% of the circle, so the pink ring has a diameter of 0.8
            // × circleSize inset by 0.1, e.g. diameter 32px centred at x = a × 60 + 20 for a 40px
            // circle.
            if (date == today) {
                val cellSize = circleSize * 0.10F
                translate((circleSize + circleGap) * a + cellSize, cellSize) {
                    drawArc(
                        pink500,
                        0F,
                        360F,
                        true,
                        Offset.Zero,
                        Size(cellSize * 8, cellSize * 8),
                        style = Stroke(width = 5f)
                    )
                }
            }

            // A frozen day gets a filled circle of radius 0.25 × circleSize at the cell centre,
            // with the painter drawn on top.
            if (map[date]?.freeze == true) {

                // draw circle
                translate(
                    a * cellSize + cellW,
                    cellW
                ) {
                    drawCircle(streakFreezeColor, circleSize * 0.25F, Offset.Zero, 1f)
                }

                // draw icon
                translate(
                    a * cellSize + circleSize / 3,
                    circleSize / 3
                ) {
                    // The icon is one third of the circle in size and offset by one third, so it
                    // is centred in the cell.
                    with(painter) {
                        draw(Size(circleSize / 3, circleSize / 3))
                    }
                }

            } else if (map[date] != null) {
                // draw circle
                translate(
                    a * cellSize + cellW,
                    cellW
                ) {
                    // Any other day that has an entry gets the same circle in the streak colour,
                    // whatever its session count.
                    drawCircle(streakDayColor, circleSize * 0.25F, Offset.Zero, 1f)
                }
            } else {
                // Only the days part of the Period is read; a date on or before today gives zero
                // or more, and a later date in the same stretch gives a negative value, e.g. today
                // the 10th and date the 12th gives −2.
                val endDate = date.until(today).days

                if (endDate >= 0) {
                    translate(
                        a * cellSize + cellW,
                        cellW
                    ) {
                        // Past days with no entry get a small dot of radius 0.1 × circleSize.
                        drawCircle(missedColor, circleSize * 0.1F, Offset.Zero, 1f)
                    }
                } else {
                    translate(
                        a * cellSize + lineWidth * 2,
                        circleSize * 0.4F
                    ) {
                        // Days after today get a hollow ring of diameter 0.2 × circleSize; the x
                        // offset of lineWidth × 2 equals 0.4 × circleSize, which centres it in the
                        // cell.
                        drawArc(
                            missedColor,
                            0F,
                            360F,
                            true,
                            Offset.Zero,
                            Size(circleSize * 0.2F, circleSize * 0.2F),
                            style = Stroke(width = 3f)
                        )
                    }
                }
            }
        }
    }
}
