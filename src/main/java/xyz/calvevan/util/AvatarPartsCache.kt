/*
 * Loads avatar gradients and avatar part images for Compose. Each is exposed as State that starts
 * as LOADING and later becomes SUCCESS or FAILED. Lookups go through the AvatarPartsCache from the
 * composition local. For an image, the part id is mapped to a media id, the file cache resolves a
 * small image URI, and that URI is opened and decoded into a bitmap. All blocking work runs on
 * Dispatchers.IO inside a LaunchedEffect keyed on the id. A null id, a missing entry or a failed
 * decode all give the same FAILED result with a null payload.
 */
package xyz.calvevan.util

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.compose.ui.util.BitmapLoadResult
import xyz.calvevan.compose.ui.util.GradientLoadResult
import xyz.calvevan.compose.ui.util.LoadState
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.ui.common.localAvatarPartsCache
import xyz.calvevan.ui.common.localFileCache

interface AvatarPartsCache {
    suspend fun getGradient(gradientId: String): List<Color>?
    suspend fun getMediaId(partId: String): UUID?

    fun invalidate()
}

/**
 * Shared FAILED result, reused by every failure path below, so callers only need to check the
 * state.
 */
private val ImageNotAvailableResult = BitmapLoadResult(LoadState.FAILED, null)

private val GradientNotAvailableResult = GradientLoadResult(LoadState.FAILED, null)

@Composable
fun rememberAvatarGradient(gradientId: String?): State<GradientLoadResult> {
    val gradientState = remember {
        mutableStateOf(GradientLoadResult(LoadState.LOADING, null))
    }
    val cache = localAvatarPartsCache.current

    // Keyed on gradientId, so a new id cancels the running load and starts another. The state
    // keeps its previous value until the new load writes a result.
    LaunchedEffect(gradientId) {
        if (gradientId == null) {
            gradientState.value = GradientNotAvailableResult
            return@LaunchedEffect
        }

        var cached: List<Color>? = withContext(Dispatchers.IO) {
            cache.getGradient(gradientId)
        }

        // Both a missing entry and an empty color list count as failure. For example, two colors
        // give a top-to-bottom brush from the first color to the second.
        if (cached == null) {
            gradientState.value = GradientNotAvailableResult
        } else if (cached.isEmpty()) {
            gradientState.value = GradientNotAvailableResult
        } else {
            gradientState.value = GradientLoadResult(
                LoadState.SUCCESS,
                Brush.verticalGradient(cached),
            )
        }
    }

    return gradientState
}

@Composable
fun rememberAvatarMedia(partId: String?, ): State<BitmapLoadResult> {
    val gradientState = remember {
        mutableStateOf(BitmapLoadResult(LoadState.LOADING, null))
    }
    val cache = localAvatarPartsCache.current
    val uris = localFileCache.current
    val ctx = LocalContext.current

    LaunchedEffect(partId) {
        if (partId == null) {
            gradientState.value = ImageNotAvailableResult
            return@LaunchedEffect
        }

        // A null media id here skips the file cache lookup below and ends in the FAILED result.
        val imageId = withContext(Dispatchers.IO) {
            cache.getMediaId(partId)
        }

        val imgUri = withContext(Dispatchers.IO) {
            if (imageId == null) {
                null
            } else {
                val requestSize = MediaSizeDto.SMALL

                // Always requests the SMALL size.
                uris.getImage(imageId, requestSize, true)
            }
        }

        if (imgUri == null) {
            gradientState.value = ImageNotAvailableResult
        } else {
            val asImageBitmap = withContext(Dispatchers.IO) {
                // Any exception thrown while opening or decoding becomes null. A null descriptor
                // from openFileDescriptor also gives null. The use block closes the descriptor
                // once decoding finishes.
                runCatching {
                    ctx.contentResolver.openFileDescriptor(imgUri, "r")?.use {
                        BitmapFactory.decodeFileDescriptor(
                            it.fileDescriptor,
                        ).asImageBitmap()
                    }
                }.getOrNull()
            }

            // A null result, from the descriptor or from a caught exception, is reported as FAILED
            // rather than leaving the state at LOADING.
            if (asImageBitmap == null) {
                gradientState.value = ImageNotAvailableResult
            } else {
                gradientState.value = BitmapLoadResult(
                    state = LoadState.SUCCESS,
                    bitmap = asImageBitmap,
                )
            }
        }
    }

    return gradientState
}
