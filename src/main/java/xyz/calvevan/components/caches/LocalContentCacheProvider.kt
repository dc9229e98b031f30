/*
 * Turns lookups in a LocalContentCache into Compose state that screens can observe. Each remember
 * function keeps one remembered State holding a LoadResult and reads the cache from
 * LocalContentCacheProvider. It then runs a LaunchedEffect, keyed on its id or list, that sets
 * LOADING, performs the lookup, and sets SUCCESS with the value or FAILED. The cache must be
 * provided higher in the composition before any of these functions run. The state is remembered
 * without keys, so a new id reuses the same State object, and because LOADING is set through copy,
 * the previous value stays readable until the new lookup finishes.
 */
package xyz.calvevan.components.caches

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.entity.content.ContentItemEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.tools.ContentItemVersion
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.DataContentItem
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.util.resource.LoadResult
import xyz.calvevan.util.resource.LoadState

/**
 * Static local: reading it with no provider above throws through error, and replacing the provided
 * cache recomposes the whole subtree below that provider.
 */
val LocalContentCacheProvider = staticCompositionLocalOf<LocalContentCache> {
    error("CompositionLocal LocalContentCache not yet present")
}

/**
 * Loads the data DTO for one id and version; the effect restarts only when contentItemId changes,
 * so a new contentItemVersion or contentItemType with the same id keeps the earlier result.
 */
@Composable
inline fun <reified T : DataContentItem> rememberContentData(
    contentItemId: UUID,
    contentItemVersion: Int,
    contentItemType: ContentItemType
): State<LoadResult<T>> {
    // Starts as LOADING with no data, so the first frame already has a result to render before the
    // effect runs.
    val state = remember {
        mutableStateOf(
            LoadResult<T>(
                LoadState.LOADING,
                null
            )
        )
    }
    // Read during composition, because a CompositionLocal cannot be read inside the effect's
    // coroutine.
    val localContentCache = LocalContentCacheProvider.current
    LaunchedEffect(contentItemId) {
        state.value = state.value.copy(
            state = LoadState.LOADING
        )
        val contentItem =
            withContext(Dispatchers.IO) {
                // Runs on Dispatchers.IO to keep the lookup off the composition's dispatcher;
                // since T is reified, the cast is checked, and a result of another type throws
                // instead of becoming null.
                localContentCache.getDataDto<T>(
                    contentItemId,
                    contentItemVersion,
                    contentItemType
                ) as T?
            }
        // A null result is the only case mapped to FAILED; an exception thrown by the lookup
        // propagates out of the effect instead.
        if (contentItem != null) {
            state.value = state.value.copy(
                state = LoadState.SUCCESS,
                contentItem
            )
        } else {
            state.value = state.value.copy(
                state = LoadState.FAILED,
                null
            )
        }
    }
    return state
}

/**
 * Like rememberContentData, but it uses whatever getDataDtoIfCached returns for the id, passes no
 * version, and treats a null uuid as an immediate failure.
 */
@Composable
inline fun <reified T : DataContentItem> rememberCachedContentData(
    uuid: UUID?,
    contentItemType: ContentItemType
): State<LoadResult<T>> {
    val state = remember {
        mutableStateOf(
            LoadResult<T>(
                LoadState.LOADING,
                null
            )
        )
    }
    val localContentCache = LocalContentCacheProvider.current
    LaunchedEffect(uuid) {
        if (uuid == null) {
            // Clears the data as well, so a null uuid never shows a value from an earlier id.
            state.value = state.value.copy(
                state = LoadState.FAILED,
                null
            )
        } else {
            state.value = state.value.copy(
                state = LoadState.LOADING
            )
            val key =
                withContext(Dispatchers.IO) { localContentCache.getDataDtoIfCached<T>(uuid, contentItemType) } as T?
            if (key != null) {
                state.value = state.value.copy(
                    state = LoadState.SUCCESS,
                    key
                )
            } else {
                state.value = state.value.copy(
                    state = LoadState.FAILED,
                    null
                )
            }
        }
    }
    return state
}

/**
 * Loads the pathway data DTO; unlike the generic variants, it calls the cache on the effect's own
 * dispatcher without switching to Dispatchers.IO.
 */
@Composable
fun rememberPathwayContentData(uuid: UUID?): State<LoadResult<PathwayDataContentDto>> {
    val state = remember {
        mutableStateOf(
            LoadResult<PathwayDataContentDto>(
                LoadState.LOADING,
                null
            )
        )
    }
    val localContentCache = LocalContentCacheProvider.current
    LaunchedEffect(uuid) {
        if (uuid == null) {
            // Only the state field changes here, so data loaded for a previous uuid is kept
            // alongside FAILED.
            state.value = state.value.copy(
                state = LoadState.FAILED
            )
        } else {
            state.value = state.value.copy(
                state = LoadState.LOADING
            )
            val key = localContentCache.getPathwayDataDto(uuid)
            if (key != null) {
                state.value = state.value.copy(
                    state = LoadState.SUCCESS,
                    key
                )
            } else {
                state.value = state.value.copy(
                    state = LoadState.FAILED,
                    null
                )
            }
        }
    }
    return state
}

/**
 * Fetches the PathwayEntity record for the uuid, passed as recordId; a null uuid and a record that
 * is not found both end in FAILED.
 */
@Composable
fun rememberPathContentItemEntity(uuid: UUID?): State<LoadResult<PathwayEntity>> {
    val state = remember {
        mutableStateOf(
            LoadResult<PathwayEntity>(
                LoadState.LOADING,
                null
            )
        )
    }
    val localContentCache = LocalContentCacheProvider.current
    LaunchedEffect(uuid) {
        if (uuid == null) {
            state.value = state.value.copy(
                state = LoadState.FAILED
            )
        } else {
            state.value = state.value.copy(
                state = LoadState.LOADING
            )
            val key = localContentCache.getPathwayEntity(
                recordId = uuid
            )
            if (key != null) {
                state.value = state.value.copy(
                    state = LoadState.SUCCESS,
                    key
                )
            } else {
                state.value = state.value.copy(
                    state = LoadState.FAILED,
                    null
                )
            }
        }
    }
    return state
}

/**
 * Same flow as rememberPathContentItemEntity, but the record comes from getPathwayEntityForOrb.
 */
@Composable
fun rememberPathContentItemEntityForOrb(uuid: UUID?): State<LoadResult<PathwayEntity>> {
    val state = remember {
        mutableStateOf(
            LoadResult<PathwayEntity>(
                LoadState.LOADING,
                null
            )
        )
    }
    val localContentCache = LocalContentCacheProvider.current
    LaunchedEffect(uuid) {
        if (uuid == null) {
            state.value = state.value.copy(
                state = LoadState.FAILED
            )
        } else {
            state.value = state.value.copy(
                state = LoadState.LOADING
            )
            val key = localContentCache.getPathwayEntityForOrb(uuid)
            if (key != null) {
                state.value = state.value.copy(
                    state = LoadState.SUCCESS,
                    key
                )
            } else {
                state.value = state.value.copy(
                    state = LoadState.FAILED,
                    null
                )
            }
        }
    }
    return state
}

/**
 * Fetches a content item entity of the given type; the effect is keyed on uuid only, so changing
 * type alone does not reload.
 */
@Composable
inline fun <reified T : ContentItemEntity> rememberContentItemEntity(
    uuid: UUID?,
    type: ContentItemType
): State<LoadResult<T>> {
    val state = remember {
        mutableStateOf(
            LoadResult<T>(
                LoadState.LOADING,
                null
            )
        )
    }
    val localContentCache = LocalContentCacheProvider.current
    LaunchedEffect(uuid) {
        if (uuid == null) {
            state.value = state.value.copy(
                state = LoadState.FAILED
            )
        } else {
            state.value = state.value.copy(
                state = LoadState.LOADING
            )
            // Called without withContext, on the effect's dispatcher; the reified cast throws if
            // the record is not a T.
            val record =
                localContentCache.getContentItemEntity<T>(id = uuid, type = type) as T?
            if (record != null) {
                state.value = state.value.copy(
                    state = LoadState.SUCCESS,
                    record
                )
            } else {
                state.value = state.value.copy(
                    state = LoadState.FAILED,
                    null
                )
            }
        }
    }
    return state
}

/**
 * Looks up the parent entity of the item with this uuid through getParentContentItemEntity; as in
 * the other entity loaders, a null uuid keeps earlier data while marking FAILED.
 */
@Composable
inline fun <reified T : ContentItemEntity> rememberParentContentItemEntity(uuid: UUID?): State<LoadResult<T>> {
    val state = remember {
        mutableStateOf(
            LoadResult<T>(
                LoadState.LOADING,
                null
            )
        )
    }
    val localContentCache = LocalContentCacheProvider.current
    LaunchedEffect(uuid) {
        if (uuid == null) {
            state.value = state.value.copy(
                state = LoadState.FAILED
            )
        } else {
            state.value = state.value.copy(
                state = LoadState.LOADING
            )
            val key = localContentCache.getParentContentItemEntity<T>(uuid) as T?
            if (key != null) {
                state.value = state.value.copy(
                    state = LoadState.SUCCESS,
                    key
                )
            } else {
                state.value = state.value.copy(
                    state = LoadState.FAILED,
                    null
                )
            }
        }
    }
    return state
}

/**
 * List overload: loads every listed id and version, and succeeds only when all of them resolve.
 */
@Composable
inline fun <reified T : DataContentItem> rememberContentData(
    items: List<ContentItemVersion>,
    contentItemType: ContentItemType
): State<LoadResult<List<T>>> {
    val state = remember {
        mutableStateOf(
            LoadResult<List<T>>(
                LoadState.LOADING,
                null
            )
        )
    }
    val localContentCache = LocalContentCacheProvider.current
    // Effect keys are compared by equality, so a new list equal to the old one does not restart
    // the load.
    LaunchedEffect(items) {
        state.value = state.value.copy(
            state = LoadState.LOADING
        )
        val contentItems = withContext(Dispatchers.IO) {
            // mapNotNull drops misses, so the result can be shorter than items; the remaining
            // entries keep the order of items.
            items.mapNotNull {
                localContentCache.getDataDto<T>(
                    it.contentItemId,
                    it.contentItemVersion,
                    contentItemType
                ) as T?
            }
        }
        // Any item that could not be loaded fails the whole list
        if (contentItems.size == items.size) {
            // For example, three requested items with one missing give 2 against 3 and fail, while
            // an empty items list gives 0 against 0 and succeeds with an empty list.
            state.value = state.value.copy(
                state = LoadState.SUCCESS,
                contentItems
            )
        } else {
            state.value = state.value.copy(
                state = LoadState.FAILED,
                null
            )
        }
    }
    return state
}
