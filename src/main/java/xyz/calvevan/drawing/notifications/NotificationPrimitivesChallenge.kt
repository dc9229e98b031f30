/*
 * Renders a row of emoji strings plus the crownText glyph into an Android Bitmap sized from Dp
 * dimensions. A TextMeasurer measures each string at a font size equal to the slot width that
 * NotificationPrimitivesUtil computes. A CanvasDrawScope bound to an ImageBitmap then draws the
 * emojis left to right and the crownText centred in a strip reserved at the right edge.
 */
package xyz.calvevan.drawing.notifications

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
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

object NotificationPrimitivesChallenge {
    fun createEmojiBitmap(
        context: Context,
        emojis: List<String>,
        width: Dp = 400.dp,
        height: Dp = 50.dp,
    ): Bitmap {
        val density = Density(context)
        val fontFamilyResolver = createFontFamilyResolver(context)
        val textMeasurer = TextMeasurer(
            defaultFontFamilyResolver = fontFamilyResolver,
            defaultDensity = density,
            defaultLayoutDirection = LayoutDirection.Ltr,
            cacheSize = 8,
        )
        NotificationPrimitivesUtil.isSystemDarkMode(context)

        val widthPx = with(density) { width.toPx() }
        val heightPx = with(density) { height.toPx() }
        // the space on the right holds the crown
        val padding = (widthPx * 0.2f).coerceAtMost(heightPx)
        // The emojis get everything left of a strip one and a half paddings wide, which leaves 400
        // - 50 - 25 = 325 px in the example.
        val widthWithoutPadding = widthPx - padding - padding / 2

        val crownTextStyle = TextStyle.Default.copy(
            fontSize = with(density) { padding.toDp().toSp() },
            fontWeight = FontWeight.Bold,
        )
        // The slot width is also capped by the bitmap height and by three quarters of padding
        // (37.5 px in the example), so each emoji's font stays smaller than the crown's.
        val emojiWidthPx = NotificationPrimitivesUtil.determineElementWidth(
            maxWidthPx = widthWithoutPadding,
            elements = emojis.size,
            minSpacing = widthPx / emojis.size * .1f,
        ).coerceAtMost(heightPx).coerceAtMost(padding * .75f)
        val emojiSpacingPx = NotificationPrimitivesUtil.determineElementSpacing(
            maxWidthPx = widthWithoutPadding,
            elements = emojis.size,
            elementWidth = emojiWidthPx,
        )
        val emojiFontSize = with(density) { emojiWidthPx.toDp().toSp() }
        val emojiTextStyle = TextStyle.Default.copy(
            fontSize = emojiFontSize,
            fontWeight = FontWeight.Bold,
        )

        var currentLeft = 0f
        val textMeasureResults = buildList {
            emojis.forEach {
                add(textMeasurer.measure(it, emojiTextStyle))
            }
        }
        val imageBitmap = ImageBitmap(width = widthPx.toInt(), height = heightPx.toInt())
        val canvas = Canvas(imageBitmap)
        val drawScope = CanvasDrawScope()
        // The canvas, size and density must be set on drawContext before any draw call, because
        // the scope draws through them.
        drawScope.drawContext.canvas = canvas
        drawScope.drawContext.size = Size(
            width = widthPx,
            height = heightPx,
        )
        drawScope.drawContext.density = Density(context)
        textMeasureResults.onEach {
            // Centres the measured glyph in its slot: with a 30 px slot and a 34 px glyph, left is
            // currentLeft - 2, so the glyph spills equally into both neighbouring gaps.
            val left = currentLeft + emojiWidthPx / 2f - it.size.width / 2
            val top = heightPx / 2 - it.size.height / 2
            drawScope.translate(
                left = left,
                top = top,
            ) {
                drawText(it, topLeft = Offset.Zero)
            }
            currentLeft += emojiWidthPx + emojiSpacingPx
        }

        val crownText = textMeasurer.measure(
            text = "\ud83d\udc51",
            style = crownTextStyle,
        )
        // Centres crownText on a point padding/2 in from the right edge, which is 400 - 25 - w/2
        // in the example; top is 0, so it hangs from the top edge rather than being vertically
        // centred.
        val crownLeft = widthPx - padding / 2 - crownText.size.width / 2
        drawScope.translate(
            left = crownLeft,
            top = 0f,
        ) {
            drawText(crownText, topLeft = Offset.Zero)
        }

        return imageBitmap.asAndroidBitmap()
    }
}
