/*
 * Draws a seven-day bar chart of progress against a daily goal into an Android Bitmap. Each day
 * from startOfWeek gets a rounded bar scaled from its value in time, a letter label beneath it,
 * and a color chosen from goal, joined and today. A dashed line marks where the goal falls. Layout
 * comes from one measured sample label and the slot helpers in NotificationPrimitivesUtil, and all
 * drawing goes through a CanvasDrawScope bound to an ImageBitmap.
 */
package xyz.calvevan.drawing.notifications

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import jallalix.android.util.R

object NotificationPrimitivesGoal {
    fun createDailyGoalBitmap(
        context: Context,
        goal: Float,
        startOfWeek: LocalDate,
        time: Map<LocalDate, Float>,
        today: LocalDate,
        joined: LocalDate,
        labelSize: Dp = 18.dp,
        width: Dp = 400.dp,
        height: Dp = 100.dp,
    ): Bitmap {
        val density = Density(context)
        val fontFamilyResolver = createFontFamilyResolver(context)
        val textMeasurer = TextMeasurer(
            defaultFontFamilyResolver = fontFamilyResolver,
            defaultDensity = density,
            defaultLayoutDirection = LayoutDirection.Ltr,
            cacheSize = 8,
        )
        val labelTextStyle = TextStyle.Default.copy(
            fontSize = with(density) { labelSize.toSp() },
            fontWeight = FontWeight.Bold,
        )
        // One sample letter sets the label height for every day, so the vertical layout does not
        // depend on which letters are drawn.
        val commonTextMeasureResult = textMeasurer.measure(
            text = "M",
            style = labelTextStyle,
        )
        val dateLabelHeight = commonTextMeasureResult.size.height

        val isDarkMode = NotificationPrimitivesUtil.isSystemDarkMode(context)

        val widthPx = with(density) { width.toPx() }
        val heightPx = with(density) { height.toPx() }
        val dateLabels =
            context.resources.getStringArray(R.array.day_letters_starting_monday)
        val distanceBetweenLabelAndGoalLinePx = dateLabelHeight.toFloat() * .5f
        // This is the height left for the bars: at density 1, a height of 100 dp and a 24 px label
        // give 100 - 12 - 24 = 64 px.
        val distanceBetweenDateLabelsAndGoalLinePx =
            heightPx - distanceBetweenLabelAndGoalLinePx - dateLabelHeight
        // Seven slots spread across the full width, with spacing of at least a fifth of one
        // seventh of that width.
        val elementWidth = NotificationPrimitivesUtil.determineElementWidth(
            maxWidthPx = widthPx,
            elements = 7,
            minSpacing = widthPx / 7f * .2f,
        )
        val elementSpacing = NotificationPrimitivesUtil.determineElementSpacing(
            maxWidthPx = widthPx,
            elements = 7,
            elementWidth = elementWidth,
        )

        val imageBitmap = ImageBitmap(width = widthPx.toInt(), height = heightPx.toInt())
        val canvas = Canvas(imageBitmap)
        val drawScope = CanvasDrawScope()
        drawScope.drawContext.canvas = canvas
        drawScope.drawContext.size = Size(
            width = widthPx,
            height = heightPx,
        )
        drawScope.drawContext.density = Density(context)

        val textColor = if (isDarkMode) Color(0xFFAAAAAA) else Color(0xFF333333)

        var currentLeft = 0f
        (0 until 7).forEach { i ->
            val date = startOfWeek.plusDays(i.toLong())
            // Days missing from time count as zero progress.
            val dailyProgress = time[date] ?: 0f
            // the goal sits at half of the bar area
            val dailyProgressPercentage = dailyProgress / (2 * goal)
            // The lower bound keeps a thin sliver visible on days with no progress.
            val dailyProgressPercentageFixed = dailyProgressPercentage.coerceIn(.01f, 1f)
            // Branch order matters: a met goal wins even for days before joined or after today.
            // Those days otherwise use the same colors as textColor for the current mode, and any
            // remaining day gets the last color.
            val color = when {
                dailyProgress >= goal -> Color(0xFF25A31A)
                date.isBefore(joined) && isDarkMode -> Color(0xFFAAAAAA)
                date.isBefore(joined) && !isDarkMode -> Color(0xFF333333)
                date.isAfter(today) && isDarkMode -> Color(0xFFAAAAAA)
                date.isAfter(today) && !isDarkMode -> Color(0xFF333333)
                else -> Color(0xFFF64444)
            }
            // draw rect
            with(drawScope) {
                // The bar's bottom edge always rests on the bottom of the bar area, because its
                // top is offset by the unfilled share of that area.
                drawRoundRect(
                    brush = SolidColor(color),
                    topLeft = Offset(
                        x = currentLeft,
                        y = (1 - dailyProgressPercentageFixed) * distanceBetweenDateLabelsAndGoalLinePx,
                    ),
                    size = Size(width = elementWidth, height = dailyProgressPercentageFixed * distanceBetweenDateLabelsAndGoalLinePx),
                    cornerRadius = CornerRadius(x = elementWidth / 4, y = elementWidth / 4),
                )
                // dateLabels[i] is paired with startOfWeek plus i days, so the array needs at
                // least seven entries ordered from the weekday of startOfWeek.
                val dateLabel = textMeasurer.measure(
                    text = dateLabels[i],
                    style = labelTextStyle,
                )
                // Each label is centred under its bar and starts half a label height below the bar
                // area.
                translate(
                    left = currentLeft + elementWidth / 2f - dateLabel.size.width / 2,
                    top = distanceBetweenDateLabelsAndGoalLinePx + distanceBetweenLabelAndGoalLinePx,
                ) {
                    drawText(dateLabel, color = color, topLeft = Offset.Zero)
                }
            }
            currentLeft += elementWidth + elementSpacing
        }

        // Drawn after the bars, so the dashed line (10 px on, 15 px off) lies over them at the
        // goal height.
        drawScope.drawLine(
            color = textColor,
            start = Offset(x = 0f, y = distanceBetweenDateLabelsAndGoalLinePx / 2f),
            end = Offset(x = widthPx, y = distanceBetweenDateLabelsAndGoalLinePx / 2f),
            strokeWidth = 5f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 15f)),
        )

        return imageBitmap.asAndroidBitmap()
    }
}
