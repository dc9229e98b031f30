/*
 * Renders a notification graphic into an Android Bitmap: an optional path avatar on the left and,
 * to its right, a red-to-green rounded bar with a marker placed by a ratio. Dp sizes become pixels
 * using the context's density, the avatar is loaded, and everything is drawn onto an ImageBitmap
 * through a CanvasDrawScope whose canvas, size and density are set by hand. Each drawing step
 * translates the shared transform and undoes it in a finally block, so the next step starts from
 * the origin.
 */
package xyz.calvevan.drawing.notifications

import android.content.Context
import android.net.Uri
import android.graphics.Bitmap
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

object NotificationPrimitivesPath {
    suspend fun createPathRecallLikelihoodBitmap(
        context: Context,
        pathImage: Uri,
        ratio: Float,
        width: Dp = 400.dp,
        height: Dp = 50.dp,
    ): Bitmap {
        val localDensity = Density(context)
        val isSystemDarkMode = NotificationPrimitivesUtil.isSystemDarkMode(context)
        // The marker is white in dark mode and gray otherwise.
        val brownotRed = if (isSystemDarkMode) Color.White else Color(0xFF666666)

        val canvasWidth = with(localDensity) { width.toPx() }
        val canvasHeight = with(localDensity) { height.toPx() }
        // With the default 400dp at density 2, the canvas is 800px wide and the padding is 40px.
        val padding = canvasWidth * 0.05f

        // Capping the icon width at the canvas height keeps the square icon inside the canvas
        // vertically.
        val iconWidth = NotificationPrimitivesUtil.determineElementWidth(canvasWidth, 0.2f, padding).coerceAtMost(canvasHeight)

        // If the icon is 100px, the bar is 50px tall and the marker is 25px wide and 75px tall, so
        // the marker sticks out above and below the bar.
        val barHeight = iconWidth / 2f
        val barWidth = canvasWidth - iconWidth - padding
        val blobWidth = barHeight / 2f
        val blobHeight = iconWidth * 0.75f

        // When this is null, no icon is drawn, but the bar and marker still are.
        val avatarigami = NotificationPrimitivesUtil.loadPathAvatarigami(context, pathImage)

        val imageBitmap = ImageBitmap(canvasWidth.toInt(), canvasHeight.toInt())
        val canvas = Canvas(imageBitmap)

        val canvasDrawScope = CanvasDrawScope()
        val drawScope =
            canvasDrawScope.apply { drawContext.canvas = canvas }.apply {
                drawContext.size = Size(canvasWidth, canvasHeight)
                drawContext.density = Density(context)
            }

        with(drawScope) {
            // This offset centres the icon vertically within the canvas.
            val avatarigamiTranslateY = (canvasHeight - iconWidth) / 2f
            drawContext.transform.translate(0f, avatarigamiTranslateY)
            try {
                avatarigami?.let { avatarigamiImageBitmap ->
                    drawImage(
                        avatarigamiImageBitmap,
                        srcOffset = IntOffset.Zero,
                        srcSize = IntSize(avatarigamiImageBitmap.width, avatarigamiImageBitmap.height),
                        dstOffset = IntOffset.Zero,
                        dstSize = IntSize(iconWidth.toInt(), iconWidth.toInt()),
                    )
                }
            } finally {
                drawContext.transform.translate(0f, -avatarigamiTranslateY)
            }
        }

        // Gradient bar to the right of the icon, with a marker placed at the ratio position
        val translateX = padding + iconWidth
        // The origin moves to the vertical centre, so the bar and marker use negative half-heights
        // to stay centred.
        val translateY: Float = canvasHeight / 2f
        drawScope.drawContext.transform.translate(translateX, translateY)
        try {
            val path =
                Brush.horizontalGradient(listOf(Color.Red, Color.Green)).let {
                    Offset(0f, -barHeight / 2f) to it
                }

            drawScope.drawRoundRect(
                brush = path.second,
                topLeft = path.first,
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(barHeight / 2f, barHeight / 2f),
            )

            // The marker's centre sits at barWidth * ratio: 0 puts it on the bar's left end and 1
            // on its right end.
            drawScope.drawRoundRect(
                color = brownotRed,
                topLeft = Offset(x = barWidth * ratio - blobWidth / 2f, y = -blobHeight / 2f),
                size = Size(blobWidth, blobHeight),
                cornerRadius = CornerRadius(blobWidth / 2f, blobWidth / 2f),
            )
        } finally {
            drawScope.drawContext.transform.translate(-translateX, -translateY)
        }

        // The result is the same pixels that were drawn into imageBitmap.
        return imageBitmap.asAndroidBitmap()
    }
}
