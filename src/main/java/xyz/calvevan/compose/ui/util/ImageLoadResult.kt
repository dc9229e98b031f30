/*
 * Pairs a load state with an image Uri, which may be null.
 */
package xyz.calvevan.compose.ui.util

import android.net.Uri

data class ImageLoadResult(
    val state: LoadState,
    val uri: Uri?
)
