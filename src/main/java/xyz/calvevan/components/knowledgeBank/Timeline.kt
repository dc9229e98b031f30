/*
 * Draws a horizontal bar that shows a spread of dates, plus the rows of labels that sit under it.
 * DistributionTimeLine turns each of three dates into a width ratio by passing its day distance
 * from today to NextReviewScale. It paints highlight gradients that rise toward the median and
 * fade after it, then places a layered shield marker at the median.
 * DistributionTimeLinePlaceholder draws the same bar shape without any dates. The two scale
 * composables lay out the same string-array labels, either spread edge to edge or centered in six
 * equal columns.
 */
package xyz.calvevan.components.knowledgeBank

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.calvevan.components.drawing.ShieldCanvas
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.R
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toJavaDuration

@Composable
fun DistributionTimeLinePlaceholder(
    modifier: Modifier = Modifier,
    height: Dp = 6.dp,
    surfaceColor: Color = MaterialTheme.calvevanColorScheme.surfaceOnSurface,
    placeholderColor: Color = MaterialTheme.calvevanColorScheme.onSurfacePlaceholder,
    showPartial: Boolean = true,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The canvas is three times the bar height so the bar has vertical room around it, and the
        // standard padding dimension adds space below it.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = dimensionResource(id = R.dimen.padding_standard)
                )
                .height(height * 3),
        ){
            val pxHeight = height.toPx()
            val centerY = this.center.y
            // Shifting the origin to the vertical center and starting the bar at -pxHeight / 2
            // centers it. For example, a 6dp bar at density 2 is 12px in a 36px canvas, so it
            // spans y 12 to 24, and a corner radius of half the height gives fully round ends.
            translate(top = centerY) {
                drawRoundRect(
                    color = surfaceColor,
                    topLeft = Offset(0f, -pxHeight / 2),
                    size = Size(size.width, pxHeight),
                    cornerRadius = CornerRadius(pxHeight / 2f),
                )
                // When showPartial is set, a second rounded bar covers the left half of the track
                // at the same height.
                if (showPartial) {
                    // Half-filled bar standing in for the real distribution
                    drawRoundRect(
                        color = placeholderColor,
                        topLeft = Offset(0f, -pxHeight / 2),
                        size = Size(size.width * .5f, pxHeight),
                        cornerRadius = CornerRadius(pxHeight / 2f),
                    )
                }
            }
        }
    }
}

@Composable
fun DistributionTimeLine(
    modifier: Modifier = Modifier,
    height: Dp = 6.dp,
    tenth: LocalDate,
    median: LocalDate,
    ninetieth: LocalDate,
    today: LocalDate,
    barColor: Color = MaterialTheme.calvevanColorScheme.surfaceOnSurface,
    shieldColor: Color = MaterialTheme.colorScheme.surface,
    highlightColor: Color,
) {
    // ChronoUnit.DAYS.between counts whole days and gives a negative value for a date before
    // today. For example, a tenth date ten days ahead becomes a 10-day Duration. Because remember
    // is keyed on the date and today, the ratio is recomputed only when one of them changes.
    val tenthPosition = remember(tenth, today) {
        NextReviewScale.calculateScalePositionRatio(
            ChronoUnit.DAYS.between(today, tenth).toDuration(DurationUnit.DAYS).toJavaDuration(),
        )
    }

    val medianPosition = remember(median, today) {
        NextReviewScale.calculateScalePositionRatio(
            ChronoUnit.DAYS.between(today, median).toDuration(DurationUnit.DAYS).toJavaDuration(),
        )
    }

    val ninetiethPosition = remember(ninetieth, today) {
        NextReviewScale.calculateScalePositionRatio(
            ChronoUnit.DAYS.between(today, ninetieth).toDuration(DurationUnit.DAYS).toJavaDuration(),
        )
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(height * 3)
        ) {
            val pxHeight = height.toPx()
            val centerY = this.center.y
            // The three shapes share the centered vertical band, so they stack exactly over each
            // other. The gradients are drawn after the base bar so they paint on top of it.
            translate(top = centerY) {
                drawRoundRect(
                    color = barColor,
                    topLeft = Offset(0f, -pxHeight / 2),
                    size = Size(size.width, pxHeight),
                    cornerRadius = CornerRadius(pxHeight / 2f),
                )
                // Spans from the tenth ratio to the median ratio of the width, fading from
                // transparent to highlightColor. Its width is (medianPosition - tenthPosition)
                // times the canvas width.
                drawRect(
                    brush = Brush.horizontalGradient(
                        tenthPosition to Color.Transparent,
                        medianPosition to highlightColor,
                    ),
                    topLeft = Offset(size.width * tenthPosition, -pxHeight / 2),
                    size = Size(size.width * (medianPosition - tenthPosition), pxHeight),
                )
                // Mirrors the first gradient: it starts at the median with full highlight and
                // fades out toward the ninetieth position.
                drawRect(
                    brush = Brush.horizontalGradient(
                        medianPosition to highlightColor,
                        ninetiethPosition to Color.Transparent,
                    ),
                    topLeft = Offset(size.width * medianPosition, -pxHeight / 2),
                    size = Size(size.width * (ninetiethPosition - medianPosition), pxHeight),
                )
            }

            // The marker sits horizontally at the median ratio. Its vertical offset is half the
            // canvas height divided by ShieldCanvas.shieldAspectRatioNoPadding.
            val shieldOffset = Offset(
                x = size.width * medianPosition,
                y = size.height / 2f * (1f / ShieldCanvas.shieldAspectRatioNoPadding),
            )
            translate(
                top = shieldOffset.y,
                left = shieldOffset.x,
            ) {
                // The layers are drawn as shadow, then solid, then plus, so each paints over the
                // one before. All widths come from the canvas height, so the marker scales with
                // the height parameter, and the solid fill uses 80% of that width.
                ShieldCanvas.shadow(
                    drawScope = this,
                    width = size.height,
                    brush = SolidColor(shieldColor),
                    alpha = 0.3f,
                )
                ShieldCanvas.solid(
                    drawScope = this,
                    width = size.height * .8f,
                    brush = SolidColor(highlightColor),
                )
                ShieldCanvas.plus(
                    drawScope = this,
                    width = size.height,
                    brush = SolidColor(shieldColor),
                    alpha = 0.6f,
                )
            }
        }
    }
}

@Composable
fun Scale(
    modifier: Modifier = Modifier,
    selectedIndex: Int? = null,
    baseColor: Color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
    firstColor: Color = baseColor,
    selectedColor: Color = baseColor,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first index is tested first, so label 0 always uses firstColor, even when
        // selectedIndex is 0. When selectedIndex is null, every other label uses baseColor.
        stringArrayResource(id = xyz.calvevan.compose_components.R.array.knowledge_bank_timeline_values_2).forEachIndexed { i, text ->
            Text(
                text = text,
                color = when {
                    i == 0 -> firstColor
                    selectedIndex == null || i != selectedIndex -> baseColor
                    else -> selectedColor
                },
                style = MaterialTheme.calvevanTypography.h5,
            )
        }
    }
}

@Composable
fun ScaleCenteredInBuckets(
    modifier: Modifier = Modifier,
    selectedIndex: Int? = null,
    baseColor: Color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
    firstColor: Color = baseColor,
    selectedColor: Color = baseColor,
) {
    val textMeasurer = rememberTextMeasurer()
    // Every label is measured up front in the h5 style so the canvas can be sized and each label
    // centered before drawing.
    val layouts = stringArrayResource(id = xyz.calvevan.compose_components.R.array.knowledge_bank_timeline_values_2)
        .map { text ->
            textMeasurer.measure(
                text = text,
                style = MaterialTheme.calvevanTypography.h5,
            )
        }
    val density = LocalDensity.current

    // The canvas height is the tallest measured label converted to dp. maxOf throws
    // NoSuchElementException if the string array is empty.
    val maxHeight = layouts.maxOf { it.size.height }
    Canvas(
        modifier = modifier.height(with(density) { maxHeight.toDp() })
    ) {
        // The width is always split into six columns, whatever the number of labels.
        val columnWidth = size.width / 6

        layouts.forEachIndexed { index, layoutResult ->
            val offset = Offset(
                x = index * columnWidth + (columnWidth / 2) - (layoutResult.size.width / 2),
                y = 0f,
            )
            translate(offset.x, offset.y) {
                drawText(
                    textLayoutResult = layoutResult,
                    color = when {
                        // Uses the same color rule as Scale: index 0 gets firstColor first, then
                        // the selected index gets selectedColor, and every other label gets
                        // baseColor.
                        index == 0 -> firstColor
                        (selectedIndex == null) || (index != selectedIndex) -> baseColor
                        else -> selectedColor
                    },
                )
            }
        }
    }
}
