/*
 * Renders a drawable resource into a new ARGB_8888 bitmap of the given size.
 */
package xyz.calvevan.util.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** Rasterises the drawable [drawableId] (a vector or any other drawable) to a [width]×[height] bitmap. */
fun getBitmapFromVector(context: Context, @DrawableRes drawableId: Int, width: Int, height: Int): Bitmap {
    // The !! turns a null drawable into an exception.
    val drawable = AppCompatResources.getDrawable(context, drawableId)!!
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // Setting the bounds to the full size stretches the drawable to fill the bitmap, whatever its
    // intrinsic size.
    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))
    return bitmap
}
