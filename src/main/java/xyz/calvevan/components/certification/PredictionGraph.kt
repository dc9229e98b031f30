/*
 * Draws a certification prediction chart on a Compose Canvas: one horizontal band per grade from
 * the key, the prediction history as a line with a shaded error band, a ringed marker for the
 * latest prediction, and a vertical marker for the current day. Labels are measured in the
 * composable body. The history is turned into unit-square points by rememberGraphPoints and
 * calculateY, and these are cached until history or totalDays changes. The Canvas lambda then
 * sizes the lane area and calls the draw helpers in a fixed order, so later layers paint over
 * earlier ones: grid, history, day indicator, bottom label, and finally the prediction marker.
 * Points use x from 0 to 1 across the period and y from 0 at the bottom to 1 at the top, and each
 * helper scales them by the lane area's width and height.
 */
package xyz.calvevan.components.certification

import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jallalix.android.util.R
import kotlin.math.abs
import xyz.calvevan.dto2.certification.CertificationKeyDto
import xyz.calvevan.dto2.certification.CertificationKeyGradeDto
import xyz.calvevan.theme.BlackAlpha20
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse

@Composable
fun PredictionGraph(
    modifier: Modifier,
    certificationColor: Color,
    key: CertificationKeyDto,
    totalDays: Int,
    currentDay: Int,
    milestoneLabel: String,
    history: List<PredictionGraphPoint>,
    graphPaddingBottom: Dp = 5.dp,
    graphPaddingRight: Dp = 5.dp,
    labelBoxPadding: Dp = 10.dp,
    labelTextColor: Color = Color.White,
    labelBoxCornerRadius: Dp = 8.dp,
    gradeLabelStyle: TextStyle = MaterialTheme.calvevanTypography.h5,
    gradeLabelColor: Color = Color.Black,
    gradeLabelPadding: Dp = 5.dp,
    gridLines: Int = 9,
    gridLineColor: Color = BlackAlpha20,
    gridLineWidth: Dp = 1.dp,
    indicatorColor: Color = Color(0xFF888888),
    indicatorLineWidth: Dp = 1.dp,
    graphLinesWidth: Dp = 3.dp,
    gradeCircleDia: Dp = 33.dp,
    gradeCircleBorderColor: Color = Color.White
) {
    // The measurer is remembered so that recomposition reuses it; every label in this chart is
    // measured with it.
    val textMeasurer: TextMeasurer = rememberTextMeasurer()
    // This uses the theme's h5 style rather than gradeLabelStyle, and its height (not its width)
    // later sets the width of the label box.
    val measuredMilestoneLabel: TextLayoutResult = textMeasurer.measure(
        text = milestoneLabel, style = MaterialTheme.calvevanTypography.h5
    )

    // This label is measured even when the current day lies outside the period. Its height always
    // comes off the lane height, so the bands keep the same size whether or not the indicator is
    // drawn.
    val measuredDaysLeftLabel: TextLayoutResult = textMeasurer.measure(
        text = pluralStringResource(
            id = R.plurals.certification_graph_days_left,
            count = totalDays - currentDay,
            totalDays - currentDay
        ),
        style = MaterialTheme.calvevanTypography.h4.copy(
            textAlign = TextAlign.Center,
        )
    )

    // Before the start, the count is the distance to day 0; after the end, it is the days past
    // totalDays. On any day from 0 to totalDays inclusive there is no bottom label. For example,
    // currentDay -3 gives "starts in" with 3, and currentDay 32 with totalDays 30 gives "finished
    // ago" with 2.
    val measuredBottomLabel: TextLayoutResult? = when {
        currentDay < 0 -> {
            val daysUntilStart = abs(currentDay)
            textMeasurer.measure(
                text = pluralStringResource(
                    R.plurals.certification_graph_starts_in,
                    daysUntilStart,
                    daysUntilStart
                ),
                style = MaterialTheme.calvevanTypography.h4.copy(
                    textAlign = TextAlign.Center,
                )
            )
        }
        currentDay > totalDays -> {
            val daysPast = currentDay - totalDays
            textMeasurer.measure(
                text = pluralStringResource(R.plurals.certification_graph_finished_ago, daysPast, daysPast),
                style = MaterialTheme.calvevanTypography.h4.copy(
                    textAlign = TextAlign.Center,
                )
            )
        }
        else -> null
    }

    // Points are computed in unit space here, outside the Canvas, so a redraw at a new size needs
    // no recomputation.
    val graphPoints = rememberGraphPoints(
        history = history,
        key = key,
        totalDays = totalDays
    )

    Canvas(
        modifier = modifier
    ) {
        // The box width equals the milestone label's height plus padding on both sides.
        val labelBoxWidth = measuredMilestoneLabel.size.height.toFloat() + labelBoxPadding.toPx() * 2
        val gradeCircleDiaPx = gradeCircleDia.toPx()
        val gradeCircleRadiusPx = gradeCircleDiaPx / 2
        // The top and left padding equal the prediction circle's radius, so a marker centred at
        // the top edge or at day 0 stays inside the canvas.
        val graphPaddingTop = gradeCircleRadiusPx
        val graphPaddingLeft = gradeCircleRadiusPx
        val laneAreaWidth = size.width - labelBoxWidth - graphPaddingRight.toPx() - graphPaddingLeft
        // A full circle diameter comes off the height: one radius for the top padding and one to
        // spare below the lane. For example, with a 300 px canvas, a 20 px label, 5 px padding and
        // a 33 px circle, the lane is 242 px high.
        val laneAreaHeight = size.height - measuredDaysLeftLabel.size.height - graphPaddingBottom.toPx() - gradeCircleDiaPx
        drawGrid(
            drawScope = this,
            textMeasurer = textMeasurer,
            certificationColor = certificationColor,
            laneAreaHeight = laneAreaHeight,
            laneAreaWidth = laneAreaWidth,
            gradeCircleDia = gradeCircleDiaPx,
            laneAreaX = graphPaddingLeft,
            laneAreaY = graphPaddingTop,
            measuredMilestoneLabel = measuredMilestoneLabel,
            labelBoxWidth = labelBoxWidth,
            labelBoxCornerRadius = labelBoxCornerRadius.toPx(),
            labelTextColor = labelTextColor,
            gradeLabelStyle = gradeLabelStyle,
            gradeLabelColor = gradeLabelColor,
            key = key,
            gradeLabelPadding = gradeLabelPadding.toPx(),
            gridLines = gridLines,
            gridLineColor = gridLineColor,
            gridLineWidth = gridLineWidth.toPx(),
        )


        // drawHistory needs at least one point, because it calls minOf and maxOf on the list.
        if(graphPoints.isNotEmpty()) {
            drawHistory(
                drawScope = this,
                laneAreaX = graphPaddingLeft,
                laneAreaY = graphPaddingTop,
                laneAreaHeight = laneAreaHeight,
                laneAreaWidth = laneAreaWidth,
                points = graphPoints,
                graphLinesWidth = graphLinesWidth.toPx()
            )
        }

        // The indicator is shown only from day 0 through totalDays inclusive, which is exactly the
        // case where measuredBottomLabel is null.
        if(currentDay in 0..totalDays) {
            drawCurrentDayIndicator(
                drawScope = this,
                certificationColor = certificationColor,
                indicatorColor = indicatorColor,
                measuredDaysLeftLabel = measuredDaysLeftLabel,
                gradeCircleDia = gradeCircleDiaPx,
                laneStartX = graphPaddingLeft,
                laneWidth = laneAreaWidth,
                currentDay = currentDay,
                graphPaddingBottom = graphPaddingBottom.toPx(),
                milestoneDays = totalDays,
                indicatorLineWidth = indicatorLineWidth.toPx(),
            )
        }

        if(measuredBottomLabel != null) {
            drawBottomLabel(
                drawScope = this,
                certificationColor = certificationColor,
                laneStartX = graphPaddingLeft,
                laneWidth = laneAreaWidth,
                label = measuredBottomLabel,
            )
        }
        // The marker appears from day 0 onward, including after the period ends. It uses the
        // list's last point, not the point with the highest day.
        if(currentDay >= 0 && graphPoints.isNotEmpty()) {
            drawPrediction(
                drawScope = this, point = graphPoints.last(),
                gradeCircleDia = gradeCircleDiaPx,
                textMeasurer = textMeasurer,
                certificationColor = certificationColor,
                gradeLabelStyle = gradeLabelStyle,
                gradeCircleBorderColor = gradeCircleBorderColor,
                graphLinesWidth = graphLinesWidth.toPx(),
                laneAreaX = graphPaddingLeft,
                laneAreaY = graphPaddingTop,
                laneAreaHeight = laneAreaHeight,
                laneAreaWidth = laneAreaWidth,
            )
        }
    }
}

/**
 * Converts each history entry to a unit-space point. x is the day's share of totalDays, and y is
 * the mean and its error bounds mapped through calculateY. The label and colour come from the
 * grade range that contains the mean.
 */
@Composable
private fun rememberGraphPoints(
    history: List<PredictionGraphPoint>,
    key: CertificationKeyDto,
    totalDays: Int
): List<GraphPoint> = remember(history, totalDays) {
    // For example, with totalDays 30, day 15 gives x = 15 * (1/30) = 0.5.
    val oneDayWidth = 1f / totalDays
    // Every grade gets an equal share of the height, however wide its value range is.
    val oneRangeHeight = 1f / key.grades.size
    val rangesAsc = key.grades.sortedBy { it.rangeStartInc }
    history.map {
        // Ranges are half-open, [rangeStartInc, rangeEndEx). A mean that falls in no range gives a
        // null colour and an empty label.
        val currentRange = rangesAsc.firstOrNull { range ->
            range.rangeStartInc <= it.mean && range.rangeEndEx > it.mean
        }
        val gradeLabel = currentRange?.label ?: ""
        GraphPoint(
            x = oneDayWidth * it.day,
            gradeColor = currentRange?.color,
            gradeLabel = gradeLabel,
            lower = calculateY(it.mean - it.error, oneRangeHeight, rangesAsc),
            center = calculateY(it.mean, oneRangeHeight, rangesAsc),
            upper = calculateY(it.mean + it.error, oneRangeHeight, rangesAsc)
        )
    }
}

/**
 * Maps a value to a height where each grade range, sorted ascending, fills one equal band,
 * interpolated linearly inside that band. Values above 1 or below 0 extend beyond the bands by at
 * most one band. With four ranges [0,0.4), [0.4,0.6), [0.6,0.8) and [0.8,1), the value 0.5 falls
 * in index 1 of width 0.2, giving 0.25 + 0.25 * 0.5 = 0.375.
 */
private fun calculateY(
    value: Float,
    oneRangeHeight: Float,
    rangesAsc: List<CertificationKeyGradeDto>
): Float {
    return when {
        // For example, 1.4 gives 1 + 0.25 * min(1, 0.4) = 1.1, and anything from 2 upward stops at
        // 1.25.
        value > 1f -> 1f + oneRangeHeight * minOf(1f, (value - 1))
        value == 1f -> 1f
        value == 0f -> 0f
        // For example, -0.3 gives -0.075, and anything from -1 downward stops at -0.25.
        value < 0f -> -oneRangeHeight * minOf(1f, abs(value))
        else -> {
            val index = rangesAsc.indexOfFirst {
                it.rangeStartInc <= value && it.rangeEndEx > value
            }
            // A value inside (0, 1) that matches no range is placed at the top, 1.
            if (index == -1) 1f else {
                val range = rangesAsc[index]
                val rangeWidth = range.rangeEndEx - range.rangeStartInc
                index * oneRangeHeight + (oneRangeHeight * ((value - range.rangeStartInc)/ rangeWidth))
            }
        }
    }
}

/**
 * Draws the latest prediction as an error bar with caps at its upper and lower bounds, plus a ring
 * at the mean that holds up to two characters of the grade label.
 */
private fun drawPrediction(
    drawScope: DrawScope,
    textMeasurer: TextMeasurer,
    certificationColor: Color,
    gradeLabelStyle: TextStyle,
    point: GraphPoint,
    gradeCircleDia: Float,
    gradeCircleBorderColor: Color,
    graphLinesWidth: Float,
    laneAreaX: Float,
    laneAreaY: Float,
    laneAreaHeight: Float,
    laneAreaWidth: Float
) {
    val x = laneAreaX + point.x * laneAreaWidth
    val bottom = laneAreaY + laneAreaHeight
    // Unit y grows upward, so each value is subtracted from the lane's bottom edge in pixels.
    val center = bottom - point.center * laneAreaHeight
    val top = bottom - point.upper * laneAreaHeight
    val lowerEdge = bottom - point.lower * laneAreaHeight
    // Only the first two characters are shown, so the text fits inside the circle.
    val textLayoutResult = textMeasurer.measure(
        text = point.gradeLabel.take(2),
        style = gradeLabelStyle,
    )
    // The scale makes the text 40% of the circle's diameter wide. For example, a 33 px circle and
    // 26 px of text give 13.2 / 26 ≈ 0.51.
    val textScale = (0.4f * gradeCircleDia) / textLayoutResult.size.width
    val centerCircleColor = Color.parse(point.gradeColor, certificationColor)
    // The bar spans the full error range. The circles drawn afterwards cover its middle.
    drawScope.drawLine(
        color = gradeCircleBorderColor,
        start = Offset(x, lowerEdge),
        end = Offset(x, top),
        strokeWidth = graphLinesWidth
    )
    // Each cap reaches one eighth of the diameter to each side of the bar; with 33 px that is
    // about 4.1 px.
    val predictionCapWidth = gradeCircleDia / 4 / 2
    drawScope.drawLine(
        color = gradeCircleBorderColor,
        start = Offset(x - predictionCapWidth, top),
        end = Offset(x + predictionCapWidth, top),
        strokeWidth = graphLinesWidth
    )
    drawScope.drawLine(
        color = gradeCircleBorderColor,
        start = Offset(x - predictionCapWidth, lowerEdge),
        end = Offset(x + predictionCapWidth, lowerEdge),
        strokeWidth = graphLinesWidth
    )
    // The outer circle in the border colour, with a smaller circle in the grade colour over it,
    // leaves a ring exactly graphLinesWidth thick.
    drawScope.drawCircle(
        color = gradeCircleBorderColor,
        radius = gradeCircleDia / 2,
        center = Offset(x, center)
    )
    drawScope.drawCircle(
        color = centerCircleColor,
        radius = (gradeCircleDia / 2) - graphLinesWidth,
        center = Offset(x, center)
    )
    // Scaling about the circle's centre keeps the text centred there. topLeft is given in unscaled
    // coordinates, centred on that same pivot.
    drawScope.scale(scale = textScale, pivot = Offset(x, center)) {
        drawText(
            textLayoutResult,
            color = gradeCircleBorderColor,
            topLeft = Offset(
                x = x - textLayoutResult.size.width / 2,
                y = center - textLayoutResult.size.height / 2
            )
        )
    }
}

/**
 * Builds the history line and its error band in unit space, then scales them up to the lane area,
 * so the corner radius and stroke widths are in unit-space units as well.
 */
private fun drawHistory(
    drawScope: DrawScope,
    laneAreaX: Float,
    laneAreaY: Float,
    laneAreaHeight: Float,
    laneAreaWidth: Float,
    points: List<GraphPoint>,
    graphLinesWidth: Float
) {
    // y is flipped with 1 - value because canvas y grows downward while unit y grows upward.
    val line = Path()
    points.forEachIndexed { index, point ->
        if (index == 0) line.moveTo(point.x, 1f - point.center)
        else line.lineTo(point.x, 1f - point.center)
    }

    // The band traces the upper bounds left to right, then the lower bounds right to left, and
    // closes. This gives a single polygon only when the points are ordered by day.
    val shape = Path()
    points.forEachIndexed { index, point ->
        if (index == 0) shape.moveTo(point.x, 1f - point.upper)
        else shape.lineTo(point.x, 1f - point.upper)
    }
    points.reversed().forEach { point ->
        shape.lineTo(point.x, 1f - point.lower)
    }
    shape.close()

    val minLineX = points.minOf { it.x }
    val maxLineX = points.maxOf { it.x }
    // The pixel stroke width is converted to unit space by dividing by the lane width.
    val graphLinesW = graphLinesWidth / laneAreaWidth
    // The paths are built in unit coordinates and scaled up to the lane area
    drawScope.translate(left = laneAreaX, top = laneAreaY) {
        scale(scaleX = laneAreaWidth, scaleY = laneAreaHeight, pivot = Offset.Zero) {
            // The clip hides everything left of the first point plus one line width, and anything
            // outside the unit square. So history above 1 or below 0 is cut off here, even though
            // the prediction marker is not clipped.
            clipRect(
                left = minLineX + graphLinesW,
                top = 0f,
                right = 1f,
                bottom = 1f,
            ) {
                // The band is drawn through the canvas with a Paint so that the corner path effect
                // also rounds the filled shape. It gets a 20% fill first, then a 20% outline, then
                // the opaque centre line on top.
                val canvas = drawContext.canvas
                val outline = Outline.Generic(shape)
                canvas.drawOutline(
                    outline = outline,
                    paint = Paint().apply {
                        color = Color.White
                        alpha = 0.2f
                        pathEffect = PathEffect.cornerPathEffect(0.03f)
                    }
                )
                canvas.drawOutline(
                    outline = outline,
                    paint = Paint().apply {
                        color = Color.White
                        style = PaintingStyle.Stroke
                        strokeWidth = graphLinesW
                        alpha = 0.2f
                        pathEffect = PathEffect.cornerPathEffect(0.03f)
                    }
                )
                drawPath(
                    path = line,
                    color = Color.White,
                    style = Stroke(
                        width = graphLinesW,
                        pathEffect = PathEffect.cornerPathEffect(0.03f)
                    )
                )
            }
        }
    }
}

/**
 * Draws a vertical line at the current day's x position from the lane's top down to just above the
 * days-left label. The label is centred under the line at the canvas's bottom edge.
 */
private fun drawCurrentDayIndicator(
    drawScope: DrawScope,
    certificationColor: Color,
    indicatorColor: Color,
    gradeCircleDia: Float,
    measuredDaysLeftLabel: TextLayoutResult,
    laneStartX: Float,
    laneWidth: Float,
    graphPaddingBottom: Float,
    currentDay: Int,
    milestoneDays: Int,
    indicatorLineWidth: Float,
) {
    // For example, a lane starting at 16.5 px and 200 px wide, on day 10 of 40, gives 16.5 + 2000
    // / 40 = 66.5 px.
    val positionX = laneStartX + (currentDay * laneWidth) / milestoneDays
    drawScope.drawLine(
        color = indicatorColor,
        start = Offset(positionX, gradeCircleDia / 2),
        end = Offset(positionX, drawScope.size.height - measuredDaysLeftLabel.size.height - graphPaddingBottom),
        strokeWidth = indicatorLineWidth
    )
    drawScope.drawText(
        measuredDaysLeftLabel,
        color = certificationColor,
        topLeft = Offset(
            x = positionX - measuredDaysLeftLabel.size.width / 2,
            y = drawScope.size.height - measuredDaysLeftLabel.size.height
        )
    )
}

/**
 * Centres the before-start or after-end label horizontally under the lane, touching the canvas's
 * bottom edge.
 */
private fun drawBottomLabel(
    drawScope: DrawScope,
    certificationColor: Color,
    laneStartX: Float,
    laneWidth: Float,
    label: TextLayoutResult
) {
    drawScope.drawText(
        label,
        color = certificationColor,
        topLeft = Offset(
            x = laneStartX + (laneWidth / 2) - label.size.width / 2,
            y = drawScope.size.height - label.size.height
        )
    )
}

/**
 * Fills the lane with one equal-height band per grade, in key.grades order from top to bottom.
 * Each band has a black-to-grade-colour gradient at 60% alpha and its label near the right edge.
 * The shared grid lines and milestone label box are drawn afterwards.
 */
private fun drawGrid(
    drawScope: DrawScope,
    textMeasurer: TextMeasurer,
    key: CertificationKeyDto,
    certificationColor: Color,
    gradeCircleDia: Float,
    gridLines: Int,
    laneAreaX: Float,
    laneAreaY: Float,
    laneAreaHeight: Float,
    laneAreaWidth: Float,
    measuredMilestoneLabel: TextLayoutResult,
    labelBoxWidth: Float,
    labelBoxCornerRadius: Float,
    labelTextColor: Color,
    gradeLabelStyle: TextStyle,
    gradeLabelColor: Color,
    gradeLabelPadding: Float,
    gridLineColor: Color,
    gridLineWidth: Float,
) {
    // This is the same equal split as in rememberGraphPoints, but in pixels.
    val oneRangeHeight = laneAreaHeight / key.grades.size
    var yTop = laneAreaY
    key.grades.forEach { range ->
        val color = Color.parse(range.color, Color.White)
        drawScope.drawRect(
            brush = Brush.horizontalGradient(listOf(Color.Black, color)),
            topLeft = Offset(laneAreaX, yTop),
            size = Size(laneAreaWidth, oneRangeHeight),
            alpha = 0.6f
        )
        val textLayoutResult = textMeasurer.measure(
            text = range.label,
            style = gradeLabelStyle
        )
        // The label is scaled to 70% of the band height, capped at 1.5. For example, a 40 px band
        // and 20 px text give 1.4, while a 60 px band would give 2.1 and is capped at 1.5.
        val scale = minOf(1.5f, (0.7f * oneRangeHeight) / textLayoutResult.size.height)
        // The pivot sits half the scaled width in from the right, so the scaled text ends
        // gradeLabelPadding before the lane's right edge and is centred vertically in its band.
        val position = Offset(
            x = laneAreaX + laneAreaWidth - gradeLabelPadding - textLayoutResult.size.width * scale / 2,
            y = yTop + oneRangeHeight / 2
        )
        // Scaling about the pivot means the unscaled topLeft, centred on that pivot, stays centred
        // after scaling.
        drawScope.scale(scale = scale, pivot = position) {
            drawText(
                textLayoutResult,
                color = gradeLabelColor,
                topLeft = Offset(
                    x = position.x - textLayoutResult.size.width / 2,
                    y = position.y - textLayoutResult.size.height / 2
                )
            )
        }
        yTop += oneRangeHeight
    }
    // These calls come after the band loop, so whatever they paint appears above the bands.
    GraphElements.drawVerticalGridLines(
        drawScope = drawScope,
        gridLines = gridLines,
        laneAreaX = laneAreaX,
        laneAreaY = laneAreaY,
        laneAreaWidth = laneAreaWidth,
        laneAreaHeight = laneAreaHeight,
        gridLineColor = gridLineColor,
        gridLineWidth = gridLineWidth,
    )
    GraphElements.drawLabel(
        drawScope = drawScope,
        certificationColor = certificationColor,
        measuredMilestoneLabel = measuredMilestoneLabel,
        labelBoxWidth = labelBoxWidth,
        labelBoxCornerRadius = labelBoxCornerRadius,
        labelTextColor = labelTextColor,
        laneAreaX = laneAreaX,
        laneAreaY = laneAreaY,
        laneAreaWidth = laneAreaWidth,
        laneAreaHeight = laneAreaHeight,
        gradeCircleDia = gradeCircleDia,
    )
}
