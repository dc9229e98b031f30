/*
 * Helpers for local-time-zone day boundaries on Instants, for decoding an image from a file
 * descriptor downsampled and rotated per EXIF on the IO dispatcher, and for replace-or-append on
 * mutable lists.
 */
package xyz.calvevan.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.FileDescriptor
import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun Instant.isBeforeLocalTomorrow(clock: Clock): Boolean {
    // Built from the clock's current time, so the result is 00:00:01 of the next local day plus
    // the current sub-second part, and an instant at exactly midnight still counts as before
    // tomorrow.
    val startOfTomorrow = LocalDateTime.ofInstant(clock.instant(), ZoneId.systemDefault())
        .plusDays(1)
        .withHour(0)
        .withMinute(0)
        .withSecond(1)
    return LocalDateTime.ofInstant(this, ZoneId.systemDefault()).isBefore(startOfTomorrow)
}

fun Instant.atLocalMidnight(): Instant {
    // Gives 23:59:59 of this instant's local day; sub-second digits are left unchanged.
    return LocalDateTime.ofInstant(this, ZoneId.systemDefault())
        .withHour(23)
        .withMinute(59)
        .withSecond(59)
        .atZone(ZoneId.systemDefault()).toInstant()
}

fun Instant.atLocalDayStart(): Instant {
    // Gives 00:00:01 of this instant's local day, keeping sub-second digits.
    return LocalDateTime.ofInstant(this, ZoneId.systemDefault())
        .withHour(0)
        .withMinute(0)
        .withSecond(1)
        .atZone(ZoneId.systemDefault()).toInstant()
}

suspend fun createScaledAndRotatedBitmap(maxScale: Int, fileDescriptor: FileDescriptor): Bitmap {
    return withContext(Dispatchers.IO) {
        val bmOptions = BitmapFactory.Options()
        // This first pass reads only the dimensions, without allocating pixels.
        bmOptions.inJustDecodeBounds = true

        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, bmOptions)

        val originalBitmapHeight = bmOptions.outHeight
        val originalBitmapWidth = bmOptions.outWidth

        val scaleFactor = maxScale.toFloat() / kotlin.math.max(originalBitmapHeight, originalBitmapWidth)

        // For maxScale 1000 and a 4000x3000 image, scaleFactor is 0.25 and inSampleSize is 4.
        // Smaller images give 0, which the decoder treats as 1.
        val scaledOptions = BitmapFactory.Options().apply { inSampleSize = (1 / scaleFactor).toInt() }

        var bm = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, scaledOptions)

        val exif = ExifInterface(fileDescriptor)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        // Only the three pure rotations are handled; every other orientation value, including
        // mirrored ones, gets 0 degrees.
        val rotationInDegrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }

        val matrix = Matrix()
        matrix.postRotate(rotationInDegrees)

        // Applies the rotation with filtering and returns a new bitmap in place of the decoded
        // one.
        bm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
        bm
    }
}

/**
 * Replaces only the first element matching predicate; if none matches, element is appended.
 */
fun <E> MutableList<E>.replaceOrAdd(element: E, predicate: (E) -> Boolean) {
    val index = indexOfFirst(predicate)
    if (index != -1) set(index, element) else add(element)
}
