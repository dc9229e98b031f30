package xyz.calvevan.drawing.notifications

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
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
import xyz.calvevan.drawing.stamp.StampCanvas

/**
 * Primitives for use in custom notification bitmap views, used to display custom stamp
 * interfaces in a notification
 */
object NotificationPrimitivesStamp {
    /**
     * Creates a bitmap for displaying a calendar view displaying a given week of the month
     * and in particular, which of which days are associated with stamps that have been unlocked.
     * @param context the context
     * @param startOfWeek The [LocalDate] that represents the start of the week we wish to display
     * @param stampDays The set of distinct days that you wish to display stamp representations
     * for
     * @param labelSize The size of the letter labels displaying the name of the weekday
     * @param width The Dp width of the bitmap calendar view
     * @param height The Dp height of the bitmap calendar view
     * @return A bitmap representing the calendar display of the week of days starting from
     * [startOfWeek]
     */
    fun createStampCalendarBitmap(
        context: Context,
        startOfWeek: LocalDate,
        stampDays: Set<LocalDate>,
        labelSize: Dp = 18.dp,
        width: Dp = 400.dp,
        height: Dp = 75.dp
    ): Bitmap {

        // Setup measurer to calculate how many pixels a single letter takes up on each
        // dimension
        val density = Density(context)
        val textMeasurer =
            TextMeasurer(
                createFontFamilyResolver(context),
                density,
                LayoutDirection.Ltr,
            )

        val textStyle =
            TextStyle.Default.copy(
                fontSize = with(density) { labelSize.toSp() },
                fontWeight = FontWeight.Bold,
            )
        // One capital letter is measured once and used as the row height for every label, so all
        // labels share one baseline whatever letter they show.
        val textHeight = textMeasurer.measure("M", textStyle).size.height

        val darkTheme = NotificationPrimitivesUtil.isSystemDarkMode(context)

        // Determine dimensions for stamps and spacing between them
        val widthFloat = with(density) { width.toPx() }
        val heightFloat = with(density) { height.toPx() }
        // Fraction of each day's width (widthFloat / 7) handed to determineElementWidth as the gap
        // size. At 400dp that is about 5.7dp per gap before any height cap.
        val stampOccupiedDayRatio = 0.1f
        var widthPerDay =
            NotificationPrimitivesUtil.determineElementWidth(
                widthFloat,
                7,
                (widthFloat / 7) * stampOccupiedDayRatio,
            )
        // Caps the stamp so a square stamp plus a label band of 1.5 text heights fits in the
        // bitmap height. With the defaults the width share is about 400dp / 7 less spacing, which
        // is larger than 75dp minus 1.5 label heights, so the height cap usually decides the stamp
        // size.
        widthPerDay = widthPerDay.coerceAtMost(heightFloat - (textHeight * 1.5f))

        val stampWidth = widthPerDay
        // Spacing is derived after the height cap so the seven stamps still spread across the full
        // width even when the stamps were shrunk.
        val stampSpacing =
            NotificationPrimitivesUtil.determineElementSpacing(
                widthFloat,
                7,
                stampWidth,
            )

        // The array is read by index 0 to 6, so it must hold at least seven entries, in order
        // starting from the weekday of startOfWeek.
        val dayLabels =
            context.resources.getStringArray(
                R.array.day_letters_starting_monday,
            )

        // Create bitmap and setup the draw scope for the ImageBitmap
        val bitmap =
            ImageBitmap(
                widthFloat.toInt(),
                heightFloat.toInt(),
            )
        val canvas =
            Canvas(
                bitmap,
            )
        val canvasDrawScope = CanvasDrawScope()
        canvasDrawScope.drawContext.canvas = canvas
        canvasDrawScope.drawContext.size = Size(widthFloat, heightFloat)
        // The density must match the one used for measuring, or Dp-based drawing would scale
        // differently from the label layout.
        canvasDrawScope.drawContext.density = Density(context)

        // Draw a stamp for each day if stamped for a specific day
        var xPos = 0f
        // Always draws exactly seven days; an empty stampDays draws seven outlined stamps.
        for (dayIndex in 0..<7) {
            val curDay = startOfWeek.plusDays(dayIndex.toLong())

            // Matches LocalDate values exactly, so dates outside the seven-day span are ignored.
            val unlocked = stampDays.contains(curDay)

            // Draw stamp for a specific day
            val stampTranslate = (stampWidth / 2f)
            // Moves the origin to the centre of the current stamp; the StampCanvas calls are drawn
            // around that origin.
            canvasDrawScope.drawContext.transform.translate(
                xPos + stampTranslate,
                stampTranslate,
            )
            // The finally block undoes the translation even if a stamp draw throws, so the next
            // day's offsets are not stacked on a shifted origin.
            try {
                if (!unlocked) {
                    val color = if (darkTheme) Color(0xffaaaaaa) else Color(0xff666666)
                    // The outline is drawn at 97.5% of the width so its stroke stays inside the
                    // area a solid stamp would fill.
                    StampCanvas.outlineStamp(
                        canvasDrawScope,
                        SolidColor(color),
                        stampWidth * 0.975f,
                        0.05f,
                    )
                    StampCanvas.craneOnStamp(
                        canvasDrawScope,
                        SolidColor(color),
                        stampWidth,
                    )
                } else {
                    StampCanvas.solidStamp(
                        canvasDrawScope,
                        SolidColor(Color(0xfff25630)),
                        stampWidth,
                    )
                    StampCanvas.craneOnStamp(
                        canvasDrawScope,
                        SolidColor(Color.White),
                        stampWidth,
                    )
                }
            } finally {
                canvasDrawScope.drawContext.transform.translate(
                    -(xPos + stampTranslate),
                    -stampTranslate,
                )
            }

            // Draw label for a specific day
            val curDayLabel = dayLabels[dayIndex]
            val textLayout = textMeasurer.measure(curDayLabel, textStyle)
            val textColor =
                if (unlocked) {
                    Color(0xFFF25630)
                } else if (darkTheme) {
                    Color(0xffaaaaaa)
                } else {
                    Color(0xff333333)
                }
            // Centres the label under the stamp and places it half a text height below the stamp's
            // bottom edge. This leaves the label fully within the 1.5 text height band reserved by
            // the height cap.
            val textTranslate =
                Offset(
                    (xPos + stampTranslate - textLayout.size.width / 2).toFloat(),
                    stampWidth + textHeight * 0.5f,
                )
            canvasDrawScope.drawContext.transform.translate(textTranslate.x, textTranslate.y)
            try {
                canvasDrawScope.drawText(textLayout, textColor, Offset.Zero)
            } finally {
                canvasDrawScope.drawContext.transform.translate(-textTranslate.x, -textTranslate.y)
            }
            // Moves on by one stamp and one gap. After seven days this ends near widthFloat, with
            // the exact value depending on determineElementSpacing.
            xPos += stampWidth + stampSpacing
        }
        return bitmap.asAndroidBitmap()
    }

    /**
     * Creates a bitmap for displaying a calendar view displaying a given week of the month
     * and in particular, which of which days are associated with stamps that have been unlocked.
     * @param context the context
     * @param start The [LocalDate] that represents the start of the period we wish to display
     * @param stampDays The set of distinct days that you wish to display stamp representations
     * for, relative to the start date and how many days are in between, which of those number of days
     * correspond to a stamp activation date
     * @param labelSize The size of the day number labels displaying the number of days between
     * the start date and the date for the given day representation
     * @param width The Dp width of the bitmap calendar view
     * @param height The Dp height of the bitmap calendar view
     * @return A bitmap representing days between [start] and each found day in [stampDays]
     */
    fun createStampDaysBitmap(
        context: Context,
        start: LocalDate,
        stampDays: Set<LocalDate>,
        labelSize: Dp = 18.dp,
        width: Dp = 400.dp,
        height: Dp = 75.dp
    ): Bitmap {

        // Setup measurer to calculate how many pixels a single letter takes up on each
        // dimension
        val density = Density(context)
        val textMeasurer =
            TextMeasurer(
                createFontFamilyResolver(context),
                density,
                LayoutDirection.Ltr,
            )

        val textStyle =
            TextStyle.Default.copy(
                fontSize = with(density) { labelSize.toSp() },
                fontWeight = FontWeight.Bold,
            )
        // Height is taken from a sample label rather than one letter; it is used for every label
        // in this row.
        val textHeight = textMeasurer.measure("Day 1", textStyle).size.height

        val darkTheme = NotificationPrimitivesUtil.isSystemDarkMode(context)

        // Determine dimensions for stamps and spacing between them
        val widthFloat = with(density) { width.toPx() }
        val heightFloat = with(density) { height.toPx() }
        val stampOccupiedDayRatio = 0.1f
        var widthPerDay =
            NotificationPrimitivesUtil.determineElementWidth(
                widthFloat,
                7,
                (widthFloat / 7) * stampOccupiedDayRatio,
            )
        // Same height cap as the weekday calendar: the stamp plus 1.5 label heights must fit
        // inside the height.
        widthPerDay = widthPerDay.coerceAtMost(heightFloat - (textHeight * 1.5f))

        val stampWidth = widthPerDay
        val stampSpacing =
            NotificationPrimitivesUtil.determineElementSpacing(
                widthFloat,
                7,
                stampWidth,
            )

        // The array is indexed 0 to 6 by day offset from start, so it needs at least seven labels.
        val dayLabels =
            context.resources.getStringArray(
                R.array.day_n_labels,
            )

        // Create bitmap and setup the draw scope for the ImageBitmap
        val bitmap =
            ImageBitmap(
                widthFloat.toInt(),
                heightFloat.toInt(),
            )
        val canvas =
            Canvas(
                bitmap,
            )
        val canvasDrawScope = CanvasDrawScope()
        canvasDrawScope.drawContext.canvas = canvas
        canvasDrawScope.drawContext.size = Size(widthFloat, heightFloat)
        canvasDrawScope.drawContext.density = Density(context)

        // Draw a stamp for each displayed day if stamped for a specific day
        var xPos = 0f
        // Always draws seven consecutive days starting at start; stamp days outside this range do
        // not appear.
        for (dayIndex in 0..<7) {
            val curDay = start.plusDays(dayIndex.toLong())

            val unlocked = stampDays.contains(curDay)

            // Draw stamp for a specific day
            val stampTranslate = (stampWidth / 2f)
            canvasDrawScope.drawContext.transform.translate(
                xPos + stampTranslate,
                stampTranslate,
            )
            // The translation is reverted in finally so the shared draw scope's origin stays at
            // the bitmap corner between days.
            try {
                if (!unlocked) {
                    val color = if (darkTheme) Color(0xffaaaaaa) else Color(0xff666666)
                    StampCanvas.outlineStamp(
                        canvasDrawScope,
                        SolidColor(color),
                        stampWidth * 0.975f,
                        0.05f,
                    )
                    StampCanvas.craneOnStamp(
                        canvasDrawScope,
                        SolidColor(color),
                        stampWidth,
                    )
                } else {
                    StampCanvas.solidStamp(
                        canvasDrawScope,
                        SolidColor(Color(0xfff25630)),
                        stampWidth,
                    )
                    StampCanvas.craneOnStamp(
                        canvasDrawScope,
                        SolidColor(Color.White),
                        stampWidth,
                    )
                }
            } finally {
                canvasDrawScope.drawContext.transform.translate(
                    -(xPos + stampTranslate),
                    -stampTranslate,
                )
            }

            // Draw label for a specific day
            val curDayLabel = dayLabels[dayIndex]
            val textLayout = textMeasurer.measure(curDayLabel, textStyle)
            val textColor =
                if (unlocked) {
                    Color(0xFFF25630)
                } else if (darkTheme) {
                    Color(0xffaaaaaa)
                } else {
                    Color(0xff333333)
                }
            val textTranslate =
                Offset(
                    (xPos + stampTranslate - textLayout.size.width / 2).toFloat(),
                    stampWidth + textHeight * 0.5f,
                )
            // Translates instead of passing the offset to drawText; it is undone in finally like
            // the stamp translation.
            canvasDrawScope.drawContext.transform.translate(textTranslate.x, textTranslate.y)
            try {
                canvasDrawScope.drawText(textLayout, textColor, Offset.Zero)
            } finally {
                canvasDrawScope.drawContext.transform.translate(-textTranslate.x, -textTranslate.y)
            }
            xPos += stampWidth + stampSpacing
        }
        return bitmap.asAndroidBitmap()
    }
}
