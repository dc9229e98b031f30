/*
 * Pairs a load state with a bitmap, which may be null.
 */
package xyz.calvevan.compose.ui.util

import androidx.compose.ui.graphics.ImageBitmap

data class BitmapLoadResult(
    val state: LoadState,
    val bitmap: ImageBitmap?,
)
