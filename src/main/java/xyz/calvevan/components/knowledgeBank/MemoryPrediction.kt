/*
 * Draws memory-strength views for pathways: a header row for one pathway, a loading placeholder
 * with the same layout, and a widget that stacks a review-date distribution line, scale markers,
 * an orb bucket graph and an at-risk message. The header loads the pathway's content
 * asynchronously and takes its color, title and icon from it. It switches between an incomplete
 * layout (clickable, locked, percentage) and a complete layout (distribution line, highlighted
 * scale) based on `entity.progress`. Both the header and the widget pick a scale bucket the same
 * way: they count the days from today to the log-average next review date and pass that count to
 * `NextReviewScale.calculateScaleIndex`.
 */
package xyz.calvevan.components.knowledgeBank

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.UUID

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toJavaDuration

import xyz.calvevan.compose_components.R as ComponentsR
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.util.LocalCalvevanClock
import xyz.calvevan.components.util.rememberFullPercent
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.atLocalMidnight
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.resource.LoadState

/**
 * Lays out a 17/83 weight split between an icon circle and a text column. Every section below
 * branches on `entity.progress` compared with 1, and most also branch on
 * `pathwayRecord?.suspended`. A null record counts as not suspended, because each check compares
 * against `true`.
 */
@Composable
fun MemoryPredictionPathwayHeader(
    modifier: Modifier = Modifier,
    entity: PathwayEntity,
    pathwayRecord: PathwayRecordEntity?,
    today: LocalDate,
    isSelected: Boolean,
    expanded: Boolean,
    onToggleExpand: (() -> Unit)? = null,
    mapWithShelf: (UUID) -> Unit,
) {
    // Keyed by id, version and type. Until loading succeeds, `payload` can be null, so the title
    // falls back to "" and the icon key below is null.
    val pathway =
        rememberContentData<PathwayDataContentDto>(
            entity.contentItemId,
            entity.contentItemVersion,
            ContentItemType.PATHWAY,
        )
    // Only a successful load reads `baseColor`, and `DefaultPathColor` is passed to `Color.parse`
    // as the fallback. Both the loading and the failed states use the default color directly.
    val pathColor =
        when (pathway.value.state) {
            LoadState.SUCCESS -> {
                Color.parse(pathway.value.payload?.baseColor, DefaultColorTokens.DefaultPathColor)
            }

            // TODO: how should we handle a failed load?
            else -> DefaultColorTokens.DefaultPathColor
        }
    // Requested at MEDIUM size. The key is null until the pathway payload has loaded, so the icon
    // request depends on the content request above.
    val icon =
        rememberCachedImageBitmap(
            pathway.value.payload?.featureImageSquare,
            MediaSizeDto.MEDIUM,
        )
    // Only incomplete pathways (progress below 1) are clickable, and completed ones get a plain
    // Modifier. `indication = null` turns off the visual press feedback.
    val baseModifier =
        if (entity.progress < 1f) {
            val interactionSource = remember { MutableInteractionSource() }
            // Remembered with `mapWithShelf` and `entity` as keys, so `clickable` keeps the same
            // lambda across recompositions until either key changes. The lambda passes the
            // pathway's content item id to the caller.
            val interactionClick = remember(mapWithShelf, entity) {
                {
                    val pathwayId = entity.contentItemId
                    mapWithShelf(pathwayId)
                }
            }
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = interactionClick,
            )
        } else {
            Modifier
        }
    // The caller's modifier comes first, so its size and padding wrap the click area.
    Row(modifier.then(baseModifier), verticalAlignment = Alignment.Top) {
        // The circle is square (aspect ratio 1) at 17% of the row width, filled with the path
        // color at 40% alpha.
        Box(
            modifier =
                Modifier
                    .weight(0.17f)
                    .aspectRatio(1f)
                    .background(pathColor.copy(alpha = 0.4f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The payload is unwrapped with `!!` only in the SUCCESS branch. The branch relies on
            // a successful state always carrying a bitmap.
            when (icon.value.state) {
                LoadState.SUCCESS -> {
                    Image(
                        icon.value.payload!!,
                        contentDescription = "path image",
                        modifier =
                            Modifier.fillMaxWidth(0.78f),
                        contentScale = ContentScale.FillWidth,
                    )
                }

                else -> {
                    // Uses the same width fraction and square ratio as the image, so the circle
                    // keeps its content size while the icon loads or after a failed load.
                    Spacer(
                        Modifier
                            .fillMaxWidth(0.78f)
                            .aspectRatio(1f)
                    )
                }
            }
        }
        Column(
            modifier = Modifier.weight(0.83f).padding(start = dimensionResource(R.dimen.padding_horizontal_16)),
        ) {
            // The title takes weight 1, so the trailing element stays at the end and long titles
            // are cut with an ellipsis.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    pathway.value.payload?.title ?: "",
                    modifier = Modifier.weight(1f).padding(end = dimensionResource(R.dimen.padding_horizontal_8)),
                    style = MaterialTheme.calvevanTypography.h4,
                    overflow = TextOverflow.Ellipsis,
                )
                // The first branch that matches wins. For example, progress 1f with a suspended
                // record skips the chevron and shows the suspended word. Progress 0.4 without
                // suspension shows the percentage. Progress 1f with no `onToggleExpand` and no
                // suspension shows nothing.
                when {
                    (entity.progress == 1f && onToggleExpand != null && pathwayRecord?.suspended != true) -> {
                        IconButton(
                            onClick = onToggleExpand,
                            modifier = Modifier.size(dimensionResource(R.dimen.icon_12)),
                        ) {
                            // The chevron points up while `expanded` is true. The caller owns the
                            // expanded state and changes it through `onToggleExpand`.
                            Icon(
                                painter = painterResource(if (expanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down),
                                contentDescription = "expand",
                                modifier = Modifier.size(dimensionResource(R.dimen.icon_12)),
                            )
                        }
                    }

                    pathwayRecord?.suspended == true -> {
                        Text(
                            stringResource(R.string.pathway_suspended_word),
                            style = MaterialTheme.calvevanTypography.h4,
                        )
                    }

                    // Reached only when the record is not suspended, because the suspended branch
                    // is checked first.
                    entity.progress < 1 -> {
                        Text(
                            rememberFullPercent(entity.progress),
                            style = MaterialTheme.calvevanTypography.h4,
                        )
                    }
                }
            }
            // Shows the unlock prompt with a lock icon for an incomplete pathway that is not
            // suspended. Shows the suspended title for any suspended pathway. A complete pathway
            // that is not suspended gets no subtitle.
            if (entity.progress < 1 && pathwayRecord?.suspended != true) {
                Row(
                    Modifier.fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.padding_vertical_8)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(ComponentsR.string.complete_pathway_to_unlock),
                        modifier = Modifier.weight(1f).padding(end = dimensionResource(R.dimen.padding_horizontal_8)),
                        color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.calvevanTypography.p3,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = "locked",
                        modifier = Modifier.size(dimensionResource(R.dimen.icon_12)),
                    )
                }
            } else if (pathwayRecord?.suspended == true) {
                Text(
                    stringResource(R.string.pathway_suspended_title),
                    modifier = Modifier.fillMaxWidth().padding(
                        top = dimensionResource(R.dimen.padding_vertical_8),
                        end = dimensionResource(R.dimen.padding_horizontal_8),
                    ),
                    color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.calvevanTypography.p3,
                )
            }
            // Each missing prediction date falls back to `today`. A completed pathway with no
            // predictions therefore passes `today` for the tenth percentile, median and ninetieth
            // percentile alike.
            if (entity.progress == 1f) {
                val barHeight = dimensionResource(R.dimen.bar_height_horizontal_8)
                DistributionTimeLine(
                    modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.padding_vertical_16)),
                    height = barHeight,
                    tenth = entity.nextReview10Percentile ?: today,
                    median = entity.nextReviewLogAverage ?: today,
                    ninetieth = entity.nextReview90Percentile ?: today,
                    today = today,
                    shieldColor = MaterialTheme.colorScheme.surface,
                    highlightColor = pathColor,
                )
            } else {
                // `showPartial = false` is passed for incomplete pathways. The widget's
                // placeholder below does not pass it.
                DistributionTimeLinePlaceholder(
                    Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.padding_vertical_16)),
                    height = dimensionResource(R.dimen.bar_height_horizontal_8),
                    showPartial = false,
                )
            }
            if (entity.progress == 1f) {
                // Counts the whole days from today to the log-average date and converts the count
                // to a java Duration for the scale. For example, an average 10 days after today
                // gives a 10-day Duration. A null average gives 0, and a date in the past gives a
                // negative count.
                val scaleIndex =
                    NextReviewScale.let {
                        val interval = ChronoUnit.DAYS.between(today, entity.nextReviewLogAverage ?: today)
                            .toDuration(DurationUnit.DAYS)
                            .toJavaDuration()
                        it.calculateScaleIndex(interval)
                    }
                // The first scale color turns primary when the row is selected, and the selected
                // bucket takes the path color.
                Scale(
                    modifier = Modifier.fillMaxWidth(),
                    selectedIndex = scaleIndex,
                    baseColor = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                    firstColor =
                        if (isSelected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.calvevanColorScheme.onSurfaceMinor
                        },
                    selectedColor = pathColor,
                )
            } else {
                // An incomplete pathway gets a scale with no selected index or custom colors, only
                // a modifier.
                Scale(Modifier.fillMaxWidth())
            }
        }
    }
}

/**
 * Mirrors the header's 17/83 layout with `surfaceOnSurface` shapes: a blank circle, a half-width
 * pill standing in for the title, a placeholder distribution line and an unselected scale.
 */
@Composable
fun MemoryPredictionPathwayHeaderPlaceholder(modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        Box(
            modifier =
                Modifier
                    .weight(0.17f)
                    .aspectRatio(1f)
                    .background(MaterialTheme.calvevanColorScheme.surfaceOnSurface, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Sized like the header's icon, so the circle matches the loaded header's proportions.
            Spacer(
                Modifier
                    .fillMaxWidth(0.78f)
                    .aspectRatio(1f)
            )
        }
        Column(
            modifier = Modifier.weight(0.83f).padding(start = dimensionResource(R.dimen.padding_horizontal_24)),
        ) {
            // The pill's height uses the vertical padding dimension rather than a text size.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(dimensionResource(R.dimen.padding_vertical_16))
                    .background(MaterialTheme.calvevanColorScheme.surfaceOnSurface, MaterialTheme.calvevanShapes.pillShape),
            )
            DistributionTimeLinePlaceholder(
                Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.padding_vertical_8)),
                height = dimensionResource(R.dimen.bar_height_horizontal_8),
                placeholderColor = MaterialTheme.calvevanColorScheme.onBackgroundPlaceholder,
            )
            Scale(Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun MemoryPredictionWidget(
    modifier: Modifier = Modifier,
    color: Color,
    nextReview10Percentile: LocalDate?,
    nextReviewLogAverage: LocalDate?,
    nextReview90Percentile: LocalDate?,
    orbs: List<OrbEntity>,
) {
    // Time comes from a composition local rather than the system clock, so whoever provides
    // `LocalCalvevanClock` controls `now` and `today`.
    val clock = LocalCalvevanClock.current
    val now = clock.instant()
    // `today` is the local date of `now` in the device's default time zone.
    val today = now.atZone(ZoneId.systemDefault()).toLocalDate()
    // Remembered with only `orbs` as the key. The threshold and result are computed from `now` at
    // the first composition with a given list, and later recompositions with the same list reuse
    // that result. An empty list gives false.
    val anyAtRisk =
        remember(orbs) {
            val orbAtRiskThreshold = now.atLocalMidnight()
            orbs.any {
                it.atRisk(orbAtRiskThreshold)
            }
        }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(ComponentsR.string.memory_strength_title),
            color = color,
            style = MaterialTheme.calvevanTypography.h4,
        )

        // distribution line
        val barHeight = dimensionResource(R.dimen.bar_height_horizontal_8)
        // Missing dates fall back to `today`, as in the header. Bar and shield colors come from
        // the box palette, so the line matches a box background.
        DistributionTimeLine(
            modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.padding_vertical_16)),
            height = barHeight,
            tenth = nextReview10Percentile ?: today,
            median = nextReviewLogAverage ?: today,
            ninetieth = nextReview90Percentile ?: today,
            today = today,
            barColor = MaterialTheme.calvevanColorScheme.onBoxColorMinor,
            shieldColor = MaterialTheme.calvevanColorScheme.boxColor,
            highlightColor = color,
        )

        // avg marker
        val scaleIndex =
            NextReviewScale.let {
                // Computed the same way as in the header: whole days from today to the log-average
                // date, with 0 when that date is null.
                val interval = ChronoUnit.DAYS.between(today, nextReviewLogAverage ?: today)
                    .toDuration(DurationUnit.DAYS)
                    .toJavaDuration()
                it.calculateScaleIndex(interval)
            }
        // The arguments are passed by position: modifier, selected index, base color, first color
        // (primary when any orb is at risk), then the selected color, which is the pathway color.
        ScaleCenteredInBuckets(
            Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
            scaleIndex,
            MaterialTheme.calvevanColorScheme.onBackgroundMinor,
            if (anyAtRisk) MaterialTheme.colorScheme.primary else MaterialTheme.calvevanColorScheme.onBackgroundMinor,
            color,
        )

        // Major and minor grid lines get the same fixed light gray, so the two kinds are not told
        // apart by color.
        OrbBucketGraph(
            orbs = orbs,
            pathwayColor = color,
            today = today,
            gridLinesMajorColor = Color(0xFFD9D9D9),
            gridLinesMinorColor = Color(0xFFD9D9D9),
        )

        // avg marker
        val scaleIndex2 =
            NextReviewScale.let {
                // Uses the same inputs as `scaleIndex` above, so both scales mark the same bucket
                // above and below the graph. This one sits under the graph with top padding
                // instead of bottom padding.
                val interval = ChronoUnit.DAYS.between(today, nextReviewLogAverage ?: today)
                    .toDuration(DurationUnit.DAYS)
                    .toJavaDuration()
                it.calculateScaleIndex(interval)
            }
        ScaleCenteredInBuckets(
            Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.padding_vertical_8)),
            scaleIndex2,
            MaterialTheme.calvevanColorScheme.onBackgroundMinor,
            if (anyAtRisk) MaterialTheme.colorScheme.primary else MaterialTheme.calvevanColorScheme.onBackgroundMinor,
            color,
        )

        // The message follows the same `anyAtRisk` flag that colors both scales, so the text and
        // the scale highlights always agree.
        Text(
            if (anyAtRisk) {
                stringResource(ComponentsR.string.some_at_risk_text)
            } else {
                stringResource(ComponentsR.string.none_at_risk_text)
            },
            modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_24)),
            style = MaterialTheme.calvevanTypography.p2,
        )
    }
}
