/*
 * Draws a pace chart on a Canvas: a filled target area, a background grid with a milestone label,
 * an optional revision-phase marker, dashed target and actual lines, and a current-day indicator
 * with a days-left label. The three remember helpers build Paths in a unit square, with x from 0
 * to 1 across the days and y from 0 at the top to 1 at the bottom. The draw helpers translate and
 * scale that square onto a lane rectangle worked out in pixels inside the Canvas. Every element is
 * given the same paddingTop of 0.1 and the same lane geometry, so they only line up while those
 * values match.
 */
package xyz.calvevan.components.certification

import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import jallalix.android.util.R

import xyz.calvevan.theme.WhiteAlpha15
import xyz.calvevan.theme.calvevanTypography

@Composable
fun PaceGraph(
    modifier: Modifier,
    certificationColor: Color,
    periodInDays: Int,
    currentDay: Int,
    revisionDay: Int?,
    milestoneLabel: String,
    bottomMargin: Dp = 5.dp,
    rightMargin: Dp = 5.dp,
    labelBoxPadding: Dp = 10.dp,
    labelTextColor: Color = Color.White,
    labelCornerRadius: Dp = 8.dp,
    gridLines: Int = 9,
    gridLineColor: Color = WhiteAlpha15,
    gridLineWidth: Dp = 1.dp,
    history: List<PaceGraphPoint>,
    targetAlpha: Float = 0.2F,
    targetLineDash: Dp = 3.dp,
    actualLineColor: Color = Color.White,
    actualLineDash: Dp = 3.dp,
    gradeCircleDia: Dp = 33.dp,
    milestoneLabelStyle: TextStyle = MaterialTheme.calvevanTypography.h5,
    revisionLabel: String = stringResource(id = R.string.certification_pace_review_phase),
    revisionLabelStyle: TextStyle = MaterialTheme.calvevanTypography.p3,
    revisionLineDash: Dp = 3.dp,
    revisionLineWidth: Dp = 2.dp,
    indicatorColor: Color = Color.White,
    indicatorLineWidth: Dp = 1.dp,
    indicatorDia: Dp = 10.dp,
) {
    // One measurer serves all three labels, so their pixel sizes can be used in the lane layout
    // before anything is drawn.
    val textMeasurer = rememberTextMeasurer()

    // This is re-measured only when the label text changes; a different milestoneLabelStyle alone
    // keeps the old measurement.
    val measuredMilestoneLabel = remember(milestoneLabel) {
        textMeasurer.measure(milestoneLabel, milestoneLabelStyle)
    }
    // This is remembered with no keys, so the first measurement of revisionLabel is kept for as
    // long as this composable stays in the composition.
    val measuredRevisionLabel = remember {
        textMeasurer.measure(revisionLabel, revisionLabelStyle)
    }

    val textAlignCenter =
        with(MaterialTheme.calvevanTypography.h4) { copy(textAlign = TextAlign.Center) }

    // This is not remembered, so it is measured again on each recomposition. The count is the days
    // remaining, for example 30 − 12 = 18.
    val measuredDaysLeftLabel =
        textMeasurer.measure(
            pluralStringResource(
                id = R.plurals.certification_graph_days_left,
                periodInDays - currentDay,
                periodInDays - currentDay,
            ),
            textAlignCenter,
        )

    // All three builders return null when history is empty, and the drawing steps below then skip
    // their element.
    val targetPath = rememberTargetPath(
        points = history,
        periodInDays = periodInDays,
        paddingTop = 0.1F,
    )
    val targetLine = rememberTargetLine(
        points = history,
        periodInDays = periodInDays,
        paddingTop = 0.1F,
    )
    val actualLine = rememberActualLine(
        points = history,
        periodInDays = periodInDays,
        currentDay = currentDay,
        paddingTop = 0.1F,
    )

    Canvas(
        modifier = modifier,
    ) {
        // The box width comes from the milestone label's height, not its width, plus the padding
        // on both sides.
        val labelBoxWidth = measuredMilestoneLabel.size.height.toFloat() + labelBoxPadding.toPx() * 2
        val gradeCircleDiaPx = gradeCircleDia.toPx()

        // The lane area starts half a grade circle away from the top left corner
        val laneAreaOffset = gradeCircleDiaPx / 2F
        // For example, on a 300×200 px canvas with a 33 px circle, a 40 px label box, 5 px margins
        // and a 20 px days-left label: the offset is 16.5, the width is 300 − 40 − 5 − 16.5 =
        // 238.5 and the height is 200 − 20 − 5 − 33 = 142.
        val laneAreaWidth = size.width - labelBoxWidth - rightMargin.toPx() - laneAreaOffset
        // A whole circle diameter is taken off the height: half of it is the top offset and half
        // is left free at the bottom.
        val laneAreaHeight =
            size.height - measuredDaysLeftLabel.size.height - bottomMargin.toPx() - gradeCircleDiaPx

        // Draw target area
        targetPath?.also {
            // This is drawn first, so the grid and the lines paint over the fill.
            drawTargetArea(
                path = it,
                certificationColor = certificationColor,
                targetAlpha = targetAlpha,
                laneAreaX = laneAreaOffset,
                laneAreaY = laneAreaOffset,
                laneAreaHeight = laneAreaHeight,
                laneAreaWidth = laneAreaWidth,
            )
        }

        // Draw background grid
        drawGrid(
            certificationColor = certificationColor,
            measuredMilestoneLabel = measuredMilestoneLabel,
            labelBoxWidth = labelBoxWidth,
            labelBoxCornerRadius = labelCornerRadius.toPx(),
            labelTextColor = labelTextColor,
            laneAreaX = laneAreaOffset,
            gridLines = gridLines,
            gridLineWidth = gridLineWidth.toPx(),
            gridLineColor = gridLineColor,
            laneAreaY = laneAreaOffset,
            laneAreaHeight = laneAreaHeight,
            laneAreaWidth = laneAreaWidth,
            gradeCircleDia = gradeCircleDiaPx,
        )

        // The dash and stroke width are turned into unit-square lengths because the helper scales
        // its coordinates by the lane size. The dash runs vertically, so it is divided by the
        // height, and the stroke is horizontal, so it is divided by the width.
        if (revisionDay != null) {
            drawRevisionPhase(
                label = measuredRevisionLabel,
                color = Color.White,
                alpha = 0.4f,
                lineDash = revisionLineDash.toPx() / laneAreaHeight,
                lineWidth = revisionLineWidth.toPx() / laneAreaWidth,
                periodInDays = periodInDays,
                revisionDay = revisionDay,
                paddingTop = 0.1F,
                laneAreaX = laneAreaOffset,
                laneAreaY = laneAreaOffset,
                laneAreaHeight = laneAreaHeight,
                laneAreaWidth = laneAreaWidth,
            )
        }

        // Draw dashed line for target
        targetLine?.also {
            // GraphElements takes the DrawScope as an explicit argument, so the Canvas receiver is
            // passed in directly.
            with(GraphElements) {
                drawLine(
                    this@Canvas,
                    it,
                    certificationColor,
                    1F,
                    targetLineDash.toPx() / laneAreaWidth,
                    0.03F,
                    laneAreaOffset,
                    laneAreaOffset,
                    laneAreaHeight,
                    laneAreaWidth,
                )
            }
        }

        // Draw dashed line for actual performance
        actualLine?.also {
            // This is drawn after the target line, so it lies on top where the two overlap.
            with(GraphElements) {
                drawLine(
                    this@Canvas,
                    it,
                    actualLineColor,
                    1F,
                    actualLineDash.toPx() / laneAreaWidth,
                    0.03F,
                    laneAreaOffset,
                    laneAreaOffset,
                    laneAreaHeight,
                    laneAreaWidth,
                )
            }
        }

        // Draw vertical line indicating current day
        if (currentDay in 0..periodInDays) {
            drawDayIndicator(
                indicatorDia = indicatorDia.toPx(),
                points = history,
                measuredDaysLeftLabel = measuredDaysLeftLabel,
                certificationColor = certificationColor,
                indicatorColor = indicatorColor,
                indicatorLineWidth = indicatorLineWidth.toPx(),
                laneAreaX = laneAreaOffset,
                laneAreaY = laneAreaOffset,
                laneAreaHeight = laneAreaHeight,
                laneAreaWidth = laneAreaWidth,
                graphPaddingBottom = bottomMargin.toPx(),
                currentDay = currentDay,
                milestoneDays = periodInDays,
                paddingTop = 0.1F,
            )
        }
    }
}

/**
 * Builds the target polyline through the points in list order, and is rebuilt only when points or
 * periodInDays change.
 */
@Composable
fun rememberTargetLine(
    points: List<PaceGraphPoint>,
    periodInDays: Int,
    paddingTop: Float,
) = remember(points, periodInDays) {
    // Both axes scale to the largest target, so that value sits exactly at paddingTop.
    val max = points.maxOfOrNull { it.target }
    if (max == null) null else {
        // Day 0 maps to x 0 and day periodInDays − 1 maps to x 1. With 31 days, dX is 1/30, so day
        // 15 lands at 0.5.
        val dX = 1F / (periodInDays - 1F)
        val toMax = (1F - paddingTop)
        val dY = toMax / max

        Path().apply {
            points.forEachIndexed { i, point ->
                if (i == 0) {
                    // With paddingTop 0.1 and a max target of 100, dY is 0.009. A target of 100
                    // gives y 0.1 and a target of 0 gives y 1, the bottom.
                    moveTo(point.day * dX, paddingTop + toMax - point.target * dY)
                } else {
                    lineTo(point.day * dX, paddingTop + toMax - point.target * dY)
                }
            }
        }
    }
}

/**
 * Builds the same kind of polyline from the actual values, and adds currentDay as a remember key
 * because it decides which points are kept.
 */
@Composable
fun rememberActualLine(
    points: List<PaceGraphPoint>,
    periodInDays: Int,
    currentDay: Int,
    paddingTop: Float,
) = remember(points, periodInDays, currentDay) {
    // Actual values use the target's maximum as their scale, so an actual value above that maximum
    // is drawn above paddingTop.
    val max = points.maxOfOrNull { it.target }
    if (max == null) null else {
        val dX = 1F / (periodInDays - 1F)
        val toMax = (1F - paddingTop)
        val dY = toMax / max

        Path().apply {
            // Only points up to and including currentDay are drawn. The first point that passes
            // the filter starts the path, even if it is not the first in the list.
            points.filter { it.day <= currentDay }
                .forEachIndexed { i, point ->
                    if (i == 0) {
                        moveTo(point.day * dX, paddingTop + toMax - point.actual * dY)
                    } else {
                        lineTo(point.day * dX, paddingTop + toMax - point.actual * dY)
                    }
                }
        }
    }
}

/**
 * Builds a closed shape under the target line, used as the filled target area.
 */
@Composable
fun rememberTargetPath(
    points: List<PaceGraphPoint>,
    periodInDays: Int,
    paddingTop: Float,
) = remember(points, periodInDays) {
    val max = points.maxOfOrNull { it.target }
    if (max == null) null else {
        val dX = 1F / (periodInDays - 1F)
        val toMax = (1F - paddingTop)
        val dY = toMax / max

        Path().apply {
            points.forEachIndexed { i, point ->
                if (i == 0) {
                    moveTo(point.day * dX, paddingTop + toMax - point.target * dY)
                } else {
                    lineTo(point.day * dX, paddingTop + toMax - point.target * dY)
                }
            }

            // Walking back along the baseline at y 1 in reverse day order closes the outline
            // without crossing the top edge.
            points.reversed().forEach {
                lineTo(it.day * dX, 1f)
            }

            close()
        }
    }
}

private fun DrawScope.drawTargetArea(
    path: Path,
    certificationColor: Color,
    targetAlpha: Float,
    laneAreaX: Float,
    laneAreaY: Float,
    laneAreaHeight: Float,
    laneAreaWidth: Float,
) {
    // Translating first and then scaling with a zero pivot maps the unit square onto the lane
    // rectangle.
    translate(laneAreaX, laneAreaY) {
        withTransform({ scale(laneAreaWidth, laneAreaHeight, pivot = Offset.Zero) }) {
            drawPath(path, certificationColor, targetAlpha)
        }
    }
}

/**
 * Draws a dashed vertical line where the revision phase starts, plus a rotated label centred in
 * the space between that line and the lane's right edge.
 */
private fun DrawScope.drawRevisionPhase(
    label: TextLayoutResult,
    color: Color,
    alpha: Float,
    lineDash: Float,
    lineWidth: Float,
    periodInDays: Int,
    revisionDay: Int,
    paddingTop: Float,
    laneAreaX: Float,
    laneAreaY: Float,
    laneAreaHeight: Float,
    laneAreaWidth: Float,
) {
    // This uses the same x scale as the paths, but for day revisionDay − 1. With 31 days and
    // revisionDay 21, it gives 20/30 ≈ 0.667.
    val day = ((revisionDay - 1F) / (periodInDays - 1F))
    // This is the midpoint between the line and the right edge: 0.667 + 0.333/2 ≈ 0.833.
    val dayH = day + (1F - day) / 2F
    // This is the midpoint between paddingTop and the bottom: 0.1 + 0.9/2 = 0.55.
    val top = paddingTop + (1F - paddingTop) / 2F
    // The label position is turned into lane pixels here because the text is drawn outside the
    // scale transform, which keeps the glyphs from being stretched.
    val labelX = dayH * laneAreaWidth
    val labelY = top * laneAreaHeight
    translate(laneAreaX, laneAreaY) {
        withTransform({ scale(laneAreaWidth, laneAreaHeight, pivot = Offset.Zero) }) {
            this.drawLine(
                color = color,
                alpha = alpha,
                start = Offset(day, paddingTop),
                end = Offset(day, 1F),
                strokeWidth = lineWidth,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(lineDash, lineDash), 0F),
            )
        }
        translate(labelX, labelY) {
            // The offset of minus half the size puts the label's centre on the pivot, so the 90°
            // turn happens around its middle.
            withTransform({ rotate(90F, pivot = Offset.Zero) }) {
                drawText(
                    label,
                    color = color,
                    alpha = alpha,
                    topLeft = Offset(
                        -label.size.width / 2F,
                        -label.size.height / 2F,
                    ),
                )
            }
        }
    }
}

/**
 * Forwards the grid lines and the milestone label to GraphElements with the same lane geometry,
 * grid lines first so the label is painted over them.
 */
private fun DrawScope.drawGrid(
    certificationColor: Color,
    measuredMilestoneLabel: TextLayoutResult,
    labelBoxWidth: Float,
    labelBoxCornerRadius: Float,
    labelTextColor: Color,
    laneAreaX: Float,
    gridLines: Int,
    gridLineWidth: Float,
    gridLineColor: Color,
    laneAreaY: Float,
    laneAreaHeight: Float,
    laneAreaWidth: Float,
    gradeCircleDia: Float,
) {
    with(GraphElements) {
        drawVerticalGridLines(
            this@drawGrid,
            true,
            gridLines,
            gridLineColor,
            gridLineWidth,
            laneAreaX,
            laneAreaY,
            laneAreaHeight,
            laneAreaWidth,
        )

        drawLabel(
            this@drawGrid,
            certificationColor,
            measuredMilestoneLabel,
            labelBoxWidth,
            labelBoxCornerRadius,
            labelTextColor,
            laneAreaX,
            laneAreaY,
            laneAreaHeight,
            laneAreaWidth,
            gradeCircleDia,
        )
    }
}

/**
 * Draws a line, a dot and the days-left label for currentDay, but only when history has a point
 * for exactly that day.
 */
private fun DrawScope.drawDayIndicator(
    indicatorDia: Float,
    points: List<PaceGraphPoint>,
    measuredDaysLeftLabel: TextLayoutResult,
    certificationColor: Color,
    indicatorColor: Color,
    indicatorLineWidth: Float,
    laneAreaX: Float,
    laneAreaY: Float,
    laneAreaHeight: Float,
    laneAreaWidth: Float,
    graphPaddingBottom: Float,
    currentDay: Int,
    milestoneDays: Int,
    paddingTop: Float,
) {
    val currentDayPoint = points.find { it.day == currentDay }
    if (currentDayPoint != null) {
        // The x position divides the lane width by milestoneDays, with day 0 at the left edge and
        // day milestoneDays at the right edge.
        val dayX = laneAreaX + (currentDay * laneAreaWidth / milestoneDays)
        // maxOf cannot throw here because the find above has already proved points is not empty.
        val max = points.maxOf { it.target }
        // This is the same height formula as the actual line, worked out in pixels, so the dot
        // sits on that line.
        val y = laneAreaY +
            laneAreaHeight -
            (currentDayPoint.actual * ((1F - paddingTop) / max) * laneAreaHeight)
        // The line runs from the dot down to the top of the days-left label, which is drawn
        // bottomMargin below it.
        drawLine(
            color = indicatorColor,
            start = Offset(dayX, y),
            end = Offset(
                x = dayX,
                y = size.height - measuredDaysLeftLabel.size.height - graphPaddingBottom,
            ),
            strokeWidth = indicatorLineWidth,
        )

        drawCircle(
            color = indicatorColor,
            radius = indicatorDia / 2F,
            center = Offset(dayX, y),
        )

        // The label is centred on dayX and its bottom touches the bottom edge of the canvas.
        drawText(
            measuredDaysLeftLabel,
            color = certificationColor,
            topLeft = Offset(
                x = dayX - measuredDaysLeftLabel.size.width / 2,
                y = size.height - measuredDaysLeftLabel.size.height,
            ),
        )
    }
}
