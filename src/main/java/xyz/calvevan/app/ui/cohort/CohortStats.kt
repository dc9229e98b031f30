/*
 * Shows a cohort's class statistics: three totals (orbs, shields, learning time), a bar graph of
 * each member's orbs and shields, and the three members with the longest current streaks.
 * CohortClassStats loads one CohortStatsDto through a file-backed cache. It hands the totals to
 * CohortStatsTotals and the member list to both CohortUserGraph and CohortLongestStreakList. When
 * the member list is empty, the graph becomes a gray graph of random fake members and the streak
 * list becomes three gray rows. The graph is drawn on a Canvas, with bar widths derived from the
 * member count and bar heights scaled against a rounded-up axis maximum.
 */
package xyz.calvevan.app.ui.cohort

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.Duration
import java.util.UUID
import java.util.concurrent.ThreadLocalRandom
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import jallalix.android.util.R

import xyz.calvevan.components.basic.Avatar3
import xyz.calvevan.components.basic.staticStateOf
import xyz.calvevan.components.caches.rememberCachedApiDto
import xyz.calvevan.components.util.rememberHourMinuteDuration
import xyz.calvevan.components.util.rememberLargeNumber
import xyz.calvevan.data.cache.CohortStatsFileCacheKey
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.dto2.content.team.CohortStatsDto
import xyz.calvevan.dto2.content.team.PublicCohortMemberDto
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.resource.LoadResult
import xyz.calvevan.util.resource.LoadState

/**
 * teamId and cohortId select which stats are loaded, while userId and entity only decide which bar
 * and which avatar belong to the current account.
 */
@Composable
fun CohortClassStats(
    modifier: Modifier = Modifier,
    teamId: UUID?,
    cohortId: UUID?,
    userId: UUID?,
    entity: AccountEntity?,
) {
    // With either id missing nothing can be requested, so a fixed LOADING result with no payload
    // is used and the section keeps its gray content until both ids are present. Otherwise the
    // cache key, rebuilt from the ids on each recomposition, fetches the stats with a 15-minute
    // default cache duration.
    val cohortStats =
        if (teamId == null || cohortId == null)
            staticStateOf(LoadResult<CohortStatsDto>(LoadState.LOADING, null))
        else
            rememberCachedApiDto(
                CohortStatsFileCacheKey(
                    defaultCacheDuration = Duration.ofMinutes(15),
                    cohortId = cohortId,
                    teamId = teamId,
                )
            )
    // Despite the name, this holds the whole CohortStatsDto payload, or null whenever the load
    // result carries no payload.
    val cohortMembers = cohortStats.value.payload
    // This is the member list; a missing payload gives an empty list, which sends the graph and
    // the streak list into their gray branches below.
    val cohortStatsDto = cohortMembers?.cohortMembers ?: emptyList()

    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.cohort_type_class_stats_title),
            style = MaterialTheme.calvevanTypography.h2,
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_24)),
            thickness = dimensionResource(id = xyz.calvevan.theme.R.dimen.border_standard),
            color = LocalContentColor.current.copy(alpha = 0.15f),
        )
        // Each total is null until a payload arrives, and CohortStatsTotals passes those nulls on
        // to its formatters.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            CohortStatsTotals(
                orbs = cohortMembers?.totalOrbs,
                shields = cohortMembers?.totalShields,
                learningDurationMillis = cohortMembers?.totalLearningDurationMillis,
            )
        }
        // Both branches get the same top padding, so swapping the gray graph for real data keeps
        // the spacing unchanged.
        if (cohortStatsDto.isEmpty()) {
            PlaceHolderCohortUserGraph(Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)))
        } else {
            CohortUserGraph(
                modifier = Modifier
                    .padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)),
                members = cohortStatsDto,
                userId = userId,
            )
        }
        // The streak list always receives the possibly empty list and chooses its own gray rows;
        // entity supplies the avatar for the member whose userId matches the account.
        CohortLongestStreakList(
            modifier = Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_32)),
            members = cohortStatsDto,
            entity = entity,
        )
    }
}

/**
 * Lays out three stat columns side by side, with a vertical divider between each pair and equal
 * spacers on both sides of every divider.
 */
@Composable
fun CohortStatsTotals(
    orbs: Int?,
    shields: Int?,
    learningDurationMillis: Long?,
) {
    // IntrinsicSize.Max makes the row as tall as its tallest stat column, so the fillMaxHeight
    // dividers stretch exactly to that height.
    Row(modifier = Modifier.height(IntrinsicSize.Max)) {
        CohortStat(
            color = MaterialTheme.calvevanColorScheme.cohortOrbColor,
            icon = xyz.calvevan.theme.R.drawable.ic_c_cohort_orbs,
            value = rememberLargeNumber(orbs),
            label = stringResource(R.string.cohort_type_class_stats_orbs),
        )
        Spacer(Modifier.width(dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_24)))
        VerticalDivider(
            modifier = Modifier.fillMaxHeight(),
            thickness = dimensionResource(id = xyz.calvevan.theme.R.dimen.border_standard),
            color = LocalContentColor.current.copy(alpha = 0.15f),
        )
        Spacer(Modifier.width(dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_24)))
        CohortStat(
            color = MaterialTheme.calvevanColorScheme.cohortShieldColor,
            icon = xyz.calvevan.theme.R.drawable.ic_c_cohort_shields,
            value = rememberLargeNumber(shields),
            label = stringResource(R.string.cohort_type_class_stats_shields),
        )
        Spacer(Modifier.width(dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_24)))
        VerticalDivider(
            modifier = Modifier.fillMaxHeight(),
            thickness = dimensionResource(id = xyz.calvevan.theme.R.dimen.border_standard),
            color = LocalContentColor.current.copy(alpha = 0.15f),
        )
        Spacer(Modifier.width(dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_24)))
        // A null duration becomes an empty AnnotatedString, so until data arrives the time column
        // shows only its icon and label.
        CohortStat(
            color = MaterialTheme.calvevanColorScheme.cohortTimeColor,
            icon = xyz.calvevan.theme.R.drawable.ic_c_cohort_time,
            value = learningDurationMillis?.let {
                rememberHourMinuteDuration(
                    it.toDuration(DurationUnit.MILLISECONDS),
                    stringResource(xyz.calvevan.theme.R.string.minutes_short),
                    stringResource(xyz.calvevan.theme.R.string.minutes_extra_short),
                    stringResource(xyz.calvevan.theme.R.string.hours_extra_short),
                    22.sp,
                    22.sp,
                    12.sp,
                    12.sp,
                    true,
                    true,
                )
            } ?: AnnotatedString(""),
            label = stringResource(R.string.cohort_type_class_stats_time),
        )
    }
}

/**
 * A single stat column made of an icon, a formatted value and a label, all tinted with the same
 * color.
 */
@Composable
private fun CohortStat(
    color: Color,
    @DrawableRes icon: Int,
    value: AnnotatedString,
    label: String,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The label doubles as the icon's content description, so accessibility services read the
        // stat's name.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = label,
            modifier = Modifier.size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_29)),
            tint = color,
        )
        Text(
            text = value,
            modifier = Modifier.padding(
                top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_12),
                bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_8),
            ),
            color = color,
            style = MaterialTheme.calvevanTypography.h3,
        )
        Text(text = label, color = color, style = MaterialTheme.calvevanTypography.p2)
    }
}

/**
 * Lists up to three members with the longest current streak, or three gray rows when there are no
 * members. Each row is preceded by a divider and one more divider closes the list.
 */
@Composable
fun CohortLongestStreakList(
    modifier: Modifier = Modifier,
    members: List<PublicCohortMemberDto>,
    entity: AccountEntity?,
) {
    // sortedBy is stable, so shuffling first puts tied members in random order, and reversing
    // yields descending streaks. Example: streaks 5, 2, 5, 1 sort to 1, 2, 5, 5 with the two fives
    // shuffled, reverse to 5, 5, 2, 1, and take(3) keeps 5, 5, 2. Because the result is keyed on
    // members, the shuffle reruns only when a list unequal to the previous one arrives. With fewer
    // than three members, all of them are shown.
    val streaks = remember(members) {
        members
            .shuffled()
            .sortedBy { it.currentStreakLength }
            .reversed()
            .take(3)
    }
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.cohort_type_class_stats_longest_streak),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16)),
                style = MaterialTheme.calvevanTypography.h2,
            )
            Icon(
                painter = painterResource(xyz.calvevan.theme.R.drawable.ic_c_crane),
                contentDescription = "crane",
                modifier = Modifier.width(dimensionResource(xyz.calvevan.theme.R.dimen.icon_29)),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        // Both branches draw a divider above every row, so the list looks the same height with or
        // without data.
        if (streaks.isNotEmpty()) {
            streaks.forEach { member ->
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16),
                        ),
                    thickness = dimensionResource(id = xyz.calvevan.theme.R.dimen.border_standard),
                    color = LocalContentColor.current.copy(alpha = 0.15f),
                )
                Row(
                    modifier = Modifier
                        .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // For the row whose userId equals the account's, the account's own avatar
                    // parts are used, and each part falls back to the DTO value when the account
                    // returns null. Every other row uses the DTO values directly.
                    Avatar3(
                        dtoColor = if (member.userId == entity?.userId) entity?.getAvatarColorPartDto()
                            ?: member.avatarBackground else member.avatarBackground,
                        dto = if (member.userId == entity?.userId) entity?.getAvatarBodyPartDto()
                            ?: member.avatarBody else member.avatarBody,
                        size = dimensionResource(xyz.calvevan.theme.R.dimen.widget_small),
                    )
                    Text(
                        text = member.name,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16),
                            ),
                        style = MaterialTheme.calvevanTypography.p2,
                    )
                    Text(
                        text = pluralStringResource(
                            R.plurals.days,
                            member.currentStreakLength,
                            member.currentStreakLength,
                        ),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.calvevanTypography.p2,
                    )
                }
            }
        } else {
            // Each gray row holds a circle the size of an avatar, a pill of random width and a
            // zero-day count.
            repeat(3) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
                    thickness = dimensionResource(id = xyz.calvevan.theme.R.dimen.border_standard),
                    color = LocalContentColor.current.copy(alpha = 0.15f),
                )
                Row(
                    modifier = Modifier
                        .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(
                        modifier = Modifier
                            .size(dimensionResource(xyz.calvevan.theme.R.dimen.widget_small))
                            .background(Color(0xFF4F4F4F), CircleShape),
                    )
                    // The weight lies between 0.3 and 1.0 against the fixed 0.3 spacer after it,
                    // so the pill takes between half and about three quarters of the free width.
                    // The random value is not remembered, so each recomposition draws a new width.
                    Spacer(
                        Modifier
                            .height(dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24))
                            .weight(0.3f + ThreadLocalRandom.current().nextFloat() * 0.7f)
                            .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16))
                            .background(Color(0xFF4F4F4F), MaterialTheme.calvevanShapes.pillShape),
                    )
                    Spacer(Modifier.weight(0.3f))
                    Text(
                        text = pluralStringResource(R.plurals.days, 0, 0),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.calvevanTypography.p2,
                    )
                }
            }
        }
        // This closing divider under the last row has no bottom padding.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = dimensionResource(id = xyz.calvevan.theme.R.dimen.border_standard),
            color = LocalContentColor.current.copy(alpha = 0.15f),
        )
    }
}

/**
 * Draws one bar per member with orbs stacked above shields, an axis along the bottom and right
 * edges, three value labels on the left, and a legend row. The self colors mark the bar whose
 * member userId equals userId.
 */
@Composable
fun CohortUserGraph(
    modifier: Modifier = Modifier,
    members: List<PublicCohortMemberDto>,
    userId: UUID?,
    otherOrbColor: Color = MaterialTheme.calvevanColorScheme.cohortOrbColor,
    otherShieldColor: Color = MaterialTheme.calvevanColorScheme.cohortShieldColor,
    selfOrbColor: Color = Color.White,
    selfShieldColor: Color = Color(0xFFCCCCCC),
) {
    // Sorting is descending by orbs plus shields, and bars are placed right to left, so the
    // tallest bar sits at the right edge.
    val sortedMembers = remember(members) {
        members
            .sortedBy { it.totalShields + it.totalOrbCount }
            .reversed()
    }
    // The axis maximum is the largest total plus 10, rounded down to a multiple of 10 and never
    // below 50, so it always exceeds every total. Examples: 123 gives 130, 120 gives 130, and 30
    // gives 40, which is raised to 50; an empty list gives 50.
    val axisRange = remember(members) {
        (((members.map { it.totalShields + it.totalOrbCount }.maxOrNull()
            ?: 0) + 10) / 10 * 10).coerceAtLeast(50)
    }

    val textMeasurer = rememberTextMeasurer()
    val typo = MaterialTheme.calvevanTypography.p4
    val axisBrush = SolidColor(MaterialTheme.calvevanColorScheme.graphAxisLabelColor)
    // The top and middle labels are re-measured only when axisRange changes. The "0" label is
    // measured once for as long as this composable stays in the composition.
    val maxText = remember(axisRange) { textMeasurer.measure(axisRange.toString(), typo) }
    val middleText = remember(axisRange) { textMeasurer.measure((axisRange / 2).toString(), typo) }
    val zeroText = remember { textMeasurer.measure("0", typo) }

    Column(modifier = modifier) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(xyz.calvevan.theme.R.dimen.widget_large_medium)),
        ) {
            // Both values also inset the plot area: bars end a stroke plus paddingRight before the
            // right axis and a stroke plus paddingRight above the bottom axis, and the lower
            // labels use the same inset.
            val lineWidth = 2.dp.toPx()
            val paddingRight = 10.dp.toPx()
            // Draw X and Y axis.
            drawLine(
                brush = axisBrush,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = lineWidth,
                cap = StrokeCap.Round,
            )
            // This vertical axis runs along the right edge, while the value labels are drawn at
            // the left edge next to the bars.
            drawLine(
                brush = axisBrush,
                start = Offset(size.width, 0f),
                end = Offset(size.width, size.height),
                strokeWidth = lineWidth,
                cap = StrokeCap.Round,
            )
            // Draw Y axis label.
            drawText(maxText, axisBrush, Offset.Zero)
            // Draw middle Y axis label.
            drawText(
                middleText, axisBrush,
                Offset(
                    0f,
                    (size.height - lineWidth - paddingRight - middleText.size.height) / 2f,
                ),
            )
            // Draw 0 label.
            drawText(
                zeroText, axisBrush,
                Offset(
                    0f,
                    size.height - lineWidth - paddingRight - zeroText.size.height,
                ),
            )
            // The gap between bars shrinks as the member count n grows: 5dp times (1 - n/60),
            // clamped between 1dp and 5dp. Thirty members give 2.5dp, 48 or more give 1dp, and an
            // empty list gives 5dp.
            val barWidthOffs = 5.dp.toPx() * (1 - (sortedMembers.size / 60f)).coerceIn(0.2f, 1f)
            val maxShieldHeightOffs = 3.dp.toPx()
            // The bar width is what remains after the label column, axis stroke, right padding and
            // all gaps, split among the members and capped at 24dp. coerceAtLeast(1) avoids
            // dividing by zero for an empty list. This local size shadows DrawScope.size, which is
            // why canvas dimensions are read through this@Canvas. Example at density 1: a width of
            // 300, a label of 20 and 21 gaps of 3.25 leave 199.75, about 9.5 per bar.
            val size = (((this@Canvas.size.width - maxText.size.width - lineWidth - paddingRight - (sortedMembers.size * barWidthOffs))) / sortedMembers.size.coerceAtLeast(1))
                .coerceAtMost(24.dp.toPx())
            // xOffset marks the right edge of the next bar, and startY is the baseline that every
            // bar grows up from.
            var xOffset = this@Canvas.size.width - lineWidth - paddingRight
            val startY = this@Canvas.size.height - lineWidth - paddingRight
            // Bars are laid out from the right edge towards the labels.
            sortedMembers.forEach { member ->
                val x = xOffset - size
                // A bar whose left edge would reach the label column is skipped, but xOffset still
                // advances below.
                if (x > maxText.size.width) {
                    val isSelf = member.userId == userId
                    val orbBrush = if (isSelf) selfOrbColor else otherOrbColor
                    val shieldBrush = if (isSelf) selfShieldColor else otherShieldColor
                    // Heights are fractions of startY. With axisRange 50 and startY 200, 20 orbs
                    // and 10 shields give a height of 120 and a shieldHeight of 40, so the top 80
                    // is orb color.
                    val height = (member.totalOrbCount + member.totalShields) / axisRange.toFloat() * startY
                    val shieldHeight = startY * (member.totalShields / axisRange.toFloat())
                    // A bar shorter than half its width cannot hold its rounded top. It is drawn
                    // instead as a fixed 3dp stub in the color of the larger count, shield color
                    // on a tie, so a member with zero of both still shows a stub.
                    if (height < size / 2f) {
                        // Too short for rounded corners: draw a minimal stub in the dominant color.
                        val top = startY - maxShieldHeightOffs
                        clipPath(createBarClip(Offset(x, top), size, maxShieldHeightOffs)) {
                            drawRect(
                                color = if (member.totalOrbCount > member.totalShields) orbBrush else shieldBrush,
                                topLeft = Offset(x, top),
                                size = Size(size, maxShieldHeightOffs),
                            )
                        }
                    } else {
                        // Both rects share one rounded-top clip. The orb rect fills the whole bar
                        // and the shield rect is painted over its lower part, so shields sit below
                        // orbs and only the top corners are rounded.
                        val top = startY - height
                        clipPath(createBarClip(Offset(x, top), size, height)) {
                            // Draw orbs.
                            drawRect(
                                color = orbBrush,
                                topLeft = Offset(x, top),
                                size = Size(size, height),
                            )
                            // Draw shields.
                            drawRect(
                                color = shieldBrush,
                                topLeft = Offset(x, startY - shieldHeight),
                                size = Size(size, shieldHeight),
                            )
                        }
                    }
                }
                // The offset moves left by one bar width and one gap, whether or not the bar was
                // drawn.
                xOffset -= size + barWidthOffs
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.weight(1f))
            // The legend pills take the same self and other colors as the bars, so a caller that
            // overrides the colors changes both.
            LegendPill(
                modifier = Modifier.size(20.dp, 7.dp),
                leftColor = selfOrbColor,
                rightColor = selfShieldColor,
            )
            Text(
                text = stringResource(R.string.cohort_type_class_stats_legend_you),
                modifier = Modifier.padding(
                    start = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_8),
                    end = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16),
                ),
                color = Color(0xFF717171),
                style = MaterialTheme.calvevanTypography.p2,
            )
            LegendPill(
                modifier = Modifier.size(20.dp, 7.dp),
                leftColor = otherOrbColor,
                rightColor = otherShieldColor,
            )
            Text(
                text = stringResource(R.string.cohort_type_class_stats_legend_classmates),
                modifier = Modifier.padding(
                    start = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_8),
                ),
                color = Color(0xFF717171),
                style = MaterialTheme.calvevanTypography.p2,
            )
        }
    }
}

/**
 * Draws a pill split into two colors. The whole rect is filled with leftColor and its right half
 * is painted over with rightColor, both clipped to a rounded rect whose corner radius is half the
 * height.
 */
@Composable
private fun LegendPill(
    modifier: Modifier,
    leftColor: Color,
    rightColor: Color,
) {
    Canvas(modifier = modifier) {
        val path = Path()
        path.addRoundRect(
            RoundRect(
                Rect(Offset.Zero, this.size),
                CornerRadius(this.size.height / 2f, this.size.height / 2f),
            ),
        )
        clipPath(path) {
            drawRect(color = leftColor)
            drawRect(color = rightColor, topLeft = Offset(this.size.width / 2, 0f))
        }
    }
}

/**
 * Builds the clip path for a bar: the top corners get a radius of half the bar width, and the
 * bottom corners stay square because their radii default to zero.
 */
private fun createBarClip(topLeft: Offset, barWidth: Float, barHeight: Float): Path {
    val path = Path()
    path.addRoundRect(
        RoundRect(
            Rect(topLeft, Size(barWidth, barHeight)),
            topLeft = CornerRadius(barWidth / 2f, barWidth / 2f),
            topRight = CornerRadius(barWidth / 2f, barWidth / 2f),
        ),
    )
    return path
}

/**
 * Draws a gray graph of random members, shown when the cohort has no members.
 */
@Composable
private fun PlaceHolderCohortUserGraph(modifier: Modifier = Modifier) {
    // Builds 21 members (0..20 inclusive) with random values of 20..39 and 10..19 in two count
    // fields. The list is not remembered, so each recomposition creates new members with new ids,
    // and CohortUserGraph's member-keyed values are recomputed.
    val memberDtos = (0..20).map { i ->
        PublicCohortMemberDto(
            UUID.randomUUID(),
            "",
            null,
            null,
            ThreadLocalRandom.current().nextInt(20, 40),
            0L,
            ThreadLocalRandom.current().nextInt(10, 20),
            0,
        )
    }
    // With userId null and the same grays passed for self and other colors, every bar is drawn in
    // these two grays.
    CohortUserGraph(
        modifier = modifier,
        members = memberDtos,
        userId = null,
        otherOrbColor = Color(0xFF383838),
        otherShieldColor = Color(0xFF262626),
        selfOrbColor = Color(0xFF383838),
        selfShieldColor = Color(0xFF262626),
    )
}
