/*
 * Exposes a local file cache to Compose through a composition local and wraps cache lookups in
 * composables that return observable load states. Each helper holds a LoadResult in remembered
 * mutable state, starts a LaunchedEffect keyed on its inputs to query the cache, and then sets
 * SUCCESS with the payload or FAILED with null. A LocalFileCache must be provided higher in the
 * composition before any helper runs, because reading the local without one throws. Missing inputs
 * are reported differently per helper: the uri and video metadata helpers give SUCCESS with null,
 * while the DTO and bitmap helpers give FAILED.
 */
package xyz.calvevan.components.caches

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.cache.ImageFileCacheKey
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.cache.TypedApiRequestFileCacheKey
import xyz.calvevan.data.cache.VideoMetadataFileKey
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.dto2.media.VideoMetaDataDto
import xyz.calvevan.util.resource.LoadResult
import xyz.calvevan.util.resource.LoadState

val LocalFileCacheProvider: ProvidableCompositionLocal<LocalFileCache> =
    staticCompositionLocalOf<LocalFileCache> {
        // error throws IllegalStateException, so reading this local outside a matching provider
        // fails at composition time.
        error("CompositionLocal LocalFileCache not yet present")
    }

@Composable
fun rememberCachedImageUri(
    mediaId: UUID?,
    mediaSizeDto: MediaSizeDto?,
): State<LoadResult<Uri?>> {
    // remember has no keys here, so one state object is reused when mediaId or mediaSizeDto
    // change, and the effect below updates it in place.
    val imageUri = remember { mutableStateOf(LoadResult<Uri?>(state = LoadState.LOADING, null)) }
    val fileCache = LocalFileCacheProvider.current
    if (mediaId != null && mediaSizeDto != null) {
        LaunchedEffect(mediaId, mediaSizeDto) {
            // copy keeps the previous uri as payload while the new lookup runs, so a caller can
            // keep showing the last image until the new one arrives.
            imageUri.value = imageUri.value.copy(state = LoadState.LOADING)
            val uri =
                withContext(Dispatchers.IO) {
                    fileCache.get(
                        ImageFileCacheKey(
                            mediaId = mediaId,
                            sizeDto = mediaSizeDto,
                        ),
                    )
                }
            if (uri != null) {
                imageUri.value = imageUri.value.copy(state = LoadState.SUCCESS, payload = uri)
            } else {
                imageUri.value = imageUri.value.copy(state = LoadState.FAILED, payload = null)
            }
        }
    } else {
        // This runs during composition, on every recomposition where either input is null, and
        // reports SUCCESS with a null uri rather than FAILED.
        imageUri.value = imageUri.value.copy(state = LoadState.SUCCESS, payload = null)
    }
    return imageUri
}

@Composable
fun <T> rememberCachedApiDto(
    key: TypedApiRequestFileCacheKey<T>?,
    cacheDuration: Duration? = null,
): State<LoadResult<T?>> {
    // Keyed on key, so each new key starts from a fresh LOADING state with no payload carried over
    // from the previous key.
    val imageUri = remember(key) { mutableStateOf(LoadResult<T?>(state = LoadState.LOADING, null)) }
    val fileCache = LocalFileCacheProvider.current
    
    LaunchedEffect(key) {
        if (key == null) {
            // A null key is reported as FAILED, unlike the null-input branches of the uri and
            // video metadata helpers.
            imageUri.value = LoadResult(state = LoadState.FAILED, payload = null)
            return@LaunchedEffect
        }
        // This call is not wrapped in withContext(Dispatchers.IO), so it runs on the effect's own
        // dispatcher; a null cacheDuration is passed on unchanged.
        val dto = fileCache.getAs(key, key.getType(), cacheDuration = cacheDuration)
        if (dto != null) {
            imageUri.value =
                LoadResult(state = LoadState.SUCCESS, dto)
        } else {
            imageUri.value =
                LoadResult(state = LoadState.FAILED, payload = null)
        }
    }
    return imageUri
}

@Composable
fun rememberCachedVideoMetadata(mediaId: UUID?): State<LoadResult<VideoMetaDataDto?>> {
    val imageUri = remember { mutableStateOf(LoadResult<VideoMetaDataDto?>(state = LoadState.LOADING, null)) }
    val fileCache = LocalFileCacheProvider.current
    if (mediaId != null) {
        LaunchedEffect(mediaId) {
            imageUri.value = imageUri.value.copy(state = LoadState.LOADING)
            val uri =
                withContext(Dispatchers.IO) {
                    // The class argument tells getAs which type to return, so the result arrives
                    // already typed as VideoMetaDataDto.
                    fileCache.getAs(
                        key =
                            VideoMetadataFileKey(
                                videoMediaId = mediaId,
                            ),
                        clazz = VideoMetaDataDto::class.java,
                    )
                }
            if (uri != null) {
                imageUri.value = imageUri.value.copy(state = LoadState.SUCCESS, payload = uri)
            } else {
                imageUri.value = imageUri.value.copy(state = LoadState.FAILED, payload = null)
            }
        }
    } else {
        imageUri.value = imageUri.value.copy(state = LoadState.SUCCESS, payload = null)
    }
    return imageUri
}

@Composable
fun rememberCachedImageBitmap(
    mediaId: UUID?,
    mediaSizeDto: MediaSizeDto?,
): State<LoadResult<ImageBitmap?>> {
    // Keyed on both inputs, so a new media id or size starts from a fresh LOADING state.
    val imageUri = remember(mediaId, mediaSizeDto) { mutableStateOf(LoadResult<ImageBitmap?>(state = LoadState.LOADING, null)) }
    val fileCache = LocalFileCacheProvider.current
    val context = LocalContext.current
    if (mediaId != null && mediaSizeDto != null) {
        LaunchedEffect(mediaId, mediaSizeDto) {
            imageUri.value = imageUri.value.copy(state = LoadState.LOADING)
            val uri =
                withContext(Dispatchers.IO) {
                    fileCache.get(
                        ImageFileCacheKey(
                            mediaId = mediaId,
                            sizeDto = mediaSizeDto,
                        ),
                    )
                } ?: run {
                    // The elvis branch ends the effect early with FAILED when the cache has no
                    // file for this key, so no decode is attempted.
                    imageUri.value = imageUri.value.copy(state = LoadState.FAILED, payload = null)
                    return@LaunchedEffect
                }
            val bitmap =
                withContext(Dispatchers.IO) {
                    // Any exception from opening or decoding is logged and becomes null, and a
                    // null descriptor also yields null; use closes the descriptor after decoding.
                    kotlin
                        .runCatching {
                            context.contentResolver
                                .openFileDescriptor(uri, "r")
                                ?.use { descriptor ->
                                    BitmapFactory.decodeFileDescriptor(descriptor.fileDescriptor).asImageBitmap()
                                }
                        }.onFailure { error ->
                            Log.e("LocalFileCache", "Failed to load image", error)
                        }.getOrNull()
                }
            if (bitmap != null) {
                // A new LoadResult is built here rather than a copy, since no field of the loading
                // state needs to be kept.
                imageUri.value = LoadResult(state = LoadState.SUCCESS, payload = bitmap)
            } else {
                imageUri.value = LoadResult(state = LoadState.FAILED, payload = null)
            }
        }
    } else {
        // Missing inputs give FAILED here, whereas rememberCachedImageUri reports SUCCESS for the
        // same case.
        imageUri.value = imageUri.value.copy(state = LoadState.FAILED, payload = null)
    }
    return imageUri
}
