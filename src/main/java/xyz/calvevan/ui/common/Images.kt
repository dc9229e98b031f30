/*
 * Turns a course's UUID and media size descriptor into Compose state, first a cached image URI and
 * then a decoded bitmap. rememberCourseImage asks the local file cache for the file on the IO
 * dispatcher and reports LOADING, SUCCESS or FAILED. rememberCourseImageBitmap builds on it and
 * decodes the URI through the content resolver. Each function returns one remembered State object,
 * so callers read its value to follow progress.
 */
package xyz.calvevan.ui.common

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import xyz.calvevan.compose.ui.util.BitmapLoadResult
import xyz.calvevan.compose.ui.util.ImageLoadResult
import xyz.calvevan.compose.ui.util.LoadState
import xyz.calvevan.dto.MediaSizeDto

@Composable
fun rememberCourseImage(uuid: UUID?, dto: MediaSizeDto?): State<ImageLoadResult> {
    // Remembered without keys, so this state object outlives changes of uuid or dto; only its
    // contents are replaced.
    val loadedImageFile = remember {
        mutableStateOf(
            ImageLoadResult(
                LoadState.LOADING,
                null
            )
        )
    }

    val fileCache = LocalFileCache.current

    val image = dto
    if (uuid != null && image != null) {
        LaunchedEffect(uuid, image) {
            // The copy keeps the previous uri, so an earlier image stays available while the new
            // one loads.
            loadedImageFile.value =
                loadedImageFile.value.copy(state = LoadState.LOADING)

            val savedURI = withContext(Dispatchers.IO) {
                fileCache.getImage(uuid, image, true)
            }
            if (savedURI != null) {
                loadedImageFile.value =
                    loadedImageFile.value.copy(state = LoadState.SUCCESS, uri = savedURI)
            } else {
                loadedImageFile.value =
                    loadedImageFile.value.copy(state = LoadState.FAILED, uri = null)
            }
        }
    } else {
        // With no uuid or no dto there is nothing to fetch, so this reports SUCCESS with a null
        // uri on every composition that takes this branch.
        loadedImageFile.value = loadedImageFile.value.copy(state = LoadState.SUCCESS, uri = null)
    }

    return loadedImageFile
}

@Composable
fun rememberCourseImageBitmap(uuid: UUID?, dto: MediaSizeDto?): State<BitmapLoadResult> {
    val imageBitmapHolder = remember {
        mutableStateOf(
            BitmapLoadResult(
                LoadState.LOADING,
                null
            )
        )
    }
    val cachedFile = rememberCourseImage(uuid, dto)
    val applicationContext = LocalContext.current

    // Keyed on the state and the uri, so a new uri that arrives while the state stays SUCCESS
    // decodes again.
    LaunchedEffect(cachedFile.value.state, cachedFile.value.uri) {
        // For LOADING or FAILED the holder keeps whatever it held before, which is LOADING at
        // first.
        if (cachedFile.value.state != LoadState.SUCCESS) return@LaunchedEffect
        val imageBitmap = withContext(Dispatchers.IO) {
            // A null uri, as in the SUCCESS-without-uri case, yields null here and so ends as
            // FAILED.
            cachedFile.value.uri?.let { uri ->
                runCatching {
                    applicationContext.contentResolver.openFileDescriptor(
                        uri,
                        "r"
                    )?.use {
                        BitmapFactory.decodeFileDescriptor(it.fileDescriptor).asImageBitmap()
                    }
                }.getOrNull()
            }
        }
        if (imageBitmap != null) {
            imageBitmapHolder.value =
                BitmapLoadResult(LoadState.SUCCESS, imageBitmap)
        } else {
            imageBitmapHolder.value = BitmapLoadResult(LoadState.FAILED, null)
        }

    }
    return imageBitmapHolder
}
