package xyz.calvevan.drawing.notifications

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.DisplayMetrics
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NotificationPrimitivesUtil {
    fun dpiXToPx(value: Int, context: Context): Float {
        val xdpi = context.resources.displayMetrics.xdpi
        // Scales by the physical horizontal dpi over the 160 baseline, so 10 at 320 xdpi gives 20
        // px.
        return value * (xdpi / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun dpiYToPx(value: Int, context: Context): Float {
        val ydpi = context.resources.displayMetrics.ydpi
        return value * (ydpi / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * checks if the system dark mode is enabled
     */
    fun isSystemDarkMode(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    /**
     * loads bitmap from a content [Uri] in the form of a [ImageBitmap]
     *
     * @param contentUri contentUri of the image
     * @return the decoded bitmap, or `null` if it could not be decoded.
     * @see [BitmapFactory.decodeFileDescriptor]
     */
    suspend fun loadPathAvatarigami(
        context: Context,
        contentUri: Uri,
    ): ImageBitmap? = withContext(Dispatchers.IO) {
        // Any failure to open or decode becomes null; use closes the descriptor even when decoding
        // throws.
        runCatching {
            context.contentResolver.openFileDescriptor(
                contentUri,
                "r"
            )
                ?.use { document ->
                    (BitmapFactory.decodeFileDescriptor(document.fileDescriptor)).asImageBitmap()
                }
        }.getOrNull()
    }

    /**
     * Loads a bitmap from the provided drawable resource ID and returns it as an [ImageBitmap].
     *
     * @param resource Resource ID of the drawable.
     * @return The decoded bitmap as an [ImageBitmap], or `null` if it could not be decoded.
     */
    suspend fun loadDrawable(
        context: Context,
        @DrawableRes resource: Int,
    ): ImageBitmap? = withContext(Dispatchers.IO) {
        runCatching {
            BitmapFactory.decodeResource(context.resources, resource)
                .asImageBitmap()
        }.getOrNull()
    }

    fun determineElementWidth(
        maxWidthPx: Float,
        widthRatio: Float,
        paddingEnd: Float,
    ): Float {
        // Padding is removed before the ratio applies: (300 - 20) * 0.5 = 140.
        return (maxWidthPx - paddingEnd) * widthRatio
    }

    fun determineElementSpacing(
        maxWidthPx: Float,
        elements: Int,
        elementWidth: Float,
    ): Float {
        // Spreads the space left after the elements over the elements - 1 gaps between them, e.g.
        // maxWidthPx 300, 3 elements of 80 gives (300 - 240) / 2 = 30. With one element the
        // divisor is zero, so the result is Infinity or NaN, not an exception.
        return (maxWidthPx - (elements * elementWidth)) / (elements - 1)
    }

    fun determineElementWidth(
        maxWidthPx: Float,
        elements: Int,
        minSpacing: Float,
    ): Float {
        // Inverse of the spacing formula: 300 px, 3 elements and minSpacing 30 give (300 - 60) / 3
        // = 80 px per element. Zero elements divides by zero.
        return (maxWidthPx - (minSpacing * (elements - 1))) / elements
    }
}
