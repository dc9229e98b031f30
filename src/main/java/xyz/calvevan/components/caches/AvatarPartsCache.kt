/*
 * Bridges avatar part lookups into Compose state so that UI code can show part gradients, colors
 * and images. AvatarPartsCache is read from LocalAvatarPartsCache, which must be provided higher
 * in the composition. Each remember function starts at LOADING, runs its lookup in a
 * LaunchedEffect on the IO dispatcher, and then sets SUCCESS with a value or FAILED. The media
 * path chains three steps: the part's media id, then a file-cache lookup for that id and size,
 * then decoding the file into a bitmap.
 */
package xyz.calvevan.components.caches

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.cache.ImageFileCacheKey
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.util.resource.LoadResult
import xyz.calvevan.util.resource.LoadState

/**
 * Parts are found by pack id plus a string id within that pack, and a null result means the part
 * or its value could not be found.
 */
interface AvatarPartsCache {
    suspend fun getGradient(packId: UUID, gradientId: String): List<Color>?
    suspend fun getColor(packId: UUID, partId: String): Color?
    suspend fun getMediaId(packId: UUID, partId: String): UUID?

    fun invalidate()
}

/**
 * Reading this without a provider fails at once with an error instead of supplying a default
 * cache.
 */
val LocalAvatarPartsCache = staticCompositionLocalOf<AvatarPartsCache> {
    error("CompositionLocal AvatarPartsCache not yet present")
}

@Composable
fun rememberAvatarGradient(dto: AvatarProfilePartDto?): State<LoadResult<Brush>> {
    // The state is remembered across recompositions, so when the keys change the previous result
    // stays visible until the relaunched effect writes a new one.
    val state = remember { mutableStateOf(LoadResult<Brush>(LoadState.LOADING)) }
    val cache = LocalAvatarPartsCache.current

    // A new dto cancels the running lookup and starts another.
    LaunchedEffect(dto) {
        if (dto == null){
            state.value = LoadResult<Brush>(LoadState.FAILED)
            return@LaunchedEffect
        }
        val s = withContext(Dispatchers.IO) {
            cache.getGradient(dto.packId, dto.partId)
        }
        // An empty list counts as a failure, for example a gradient whose entries all failed to
        // parse.
        if (s == null || s.isEmpty()) {
            state.value = LoadResult<Brush>(LoadState.FAILED)
            return@LaunchedEffect
        }

        // Colors run top to bottom in list order, so [red, blue] starts red at the top and ends
        // blue at the bottom.
        state.value = LoadResult<Brush>(LoadState.SUCCESS, Brush.verticalGradient(s))
    }

    return state
}

@Composable
fun rememberAvatarColor(packId: UUID?, partId: String?): State<LoadResult<Color>> {
    val state = remember { mutableStateOf(LoadResult<Color>(LoadState.LOADING)) }
    val cache = LocalAvatarPartsCache.current

    // Only packId and partId restart the effect.
    LaunchedEffect(packId, partId) {
        if (packId == null || partId == null){
            state.value = LoadResult<Color>(LoadState.FAILED)
            return@LaunchedEffect
        }
        val c = withContext(Dispatchers.IO) {
            cache.getColor(packId, partId)
        }
        if (c == null) {
            state.value = LoadResult<Color>(LoadState.FAILED)
            return@LaunchedEffect
        }

        state.value = LoadResult<Color>(LoadState.SUCCESS, c)
    }

    return state
}

@Composable
fun rememberAvatarMedia(packId: UUID?, partId: String?, size: MediaSizeDto = MediaSizeDto.SMALL): State<LoadResult<ImageBitmap>> {
    val state = remember { mutableStateOf(LoadResult<ImageBitmap>(LoadState.LOADING)) }
    val cache = LocalAvatarPartsCache.current
    val fileCache = LocalFileCacheProvider.current
    val context = LocalContext.current

    // Only packId and partId restart this effect, so a change to size alone does not reload the
    // image.
    LaunchedEffect(packId, partId) {
        if (packId == null || partId == null){
            state.value = LoadResult<ImageBitmap>(LoadState.FAILED)
            return@LaunchedEffect
        }

        val m = withContext(Dispatchers.IO) {
            cache.getMediaId(packId, partId)
        }

        // A missing media id skips the file-cache lookup and leaves the key null.
        val key = withContext(Dispatchers.IO) {
            if (m == null) {
                null
            } else {
                fileCache.get(ImageFileCacheKey(mediaId = m, sizeDto = size))
            }
        }

        val bitmap = withContext(Dispatchers.IO) {
            if (key == null) {
                null
            } else {
                // runCatching turns any exception from opening or decoding into null, and use
                // closes the descriptor once decoding ends.
                context.runCatching {
                    this.contentResolver.openFileDescriptor(key, "r")?.use {
                        BitmapFactory.decodeFileDescriptor(it.fileDescriptor).asImageBitmap()
                    }
                }.getOrNull()
            }
        }

        // Any step that produced nothing ends here: no media id, no cached file, or a file that
        // could not be opened or decoded.
        if (bitmap == null){
            state.value = LoadResult<ImageBitmap>(LoadState.FAILED)
            return@LaunchedEffect
        }

        state.value = LoadResult<ImageBitmap>(LoadState.SUCCESS, bitmap)
    }

    return state
}
