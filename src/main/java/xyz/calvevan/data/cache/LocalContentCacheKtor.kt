/*
 * Keeps content items as JSON files in the app cache directory, with one subdirectory per content
 * type and one file per item id, and downloads an item from the API when its file is missing. A
 * read goes from getDataDto to getDataDtoIfCached to getCachedFile. On a miss, downloadContentItem
 * fetches the item and hands it to a ContentDataSaver2, which is built with this cache, and the
 * file is read again after commit. Concurrent misses for the same id share one Deferred, held in
 * inFlight and guarded by mutex. contentDb lookups turn pathway record ids into content ids,
 * versions and entities.
 */
package xyz.calvevan.data.cache

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.File
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.content.ContentItemEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.tools.ContentDataSaver2
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.DataContentItem
import xyz.calvevan.dto2.content.data.HowWhyDataContentDto
import xyz.calvevan.dto2.content.data.IntroPageDataContentDto
import xyz.calvevan.dto2.content.data.MarkdownPageDataContentDto
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.data.SummaryPageDataContentDto
import xyz.calvevan.dto2.content.data.TileDataContentDto
import xyz.calvevan.dto2.content.data.VideoDataContentDto
import xyz.calvevan.dto2.content.release.HowWhyDto
import xyz.calvevan.dto2.content.release.MarkdownPageDto
import xyz.calvevan.dto2.content.release.MultiReviewDto
import xyz.calvevan.dto2.content.release.OrbDto
import xyz.calvevan.dto2.content.release.PathwayDto
import xyz.calvevan.dto2.content.release.PathwayStructureDto
import xyz.calvevan.dto2.content.release.TileDto
import xyz.calvevan.dto2.content.release.VideoPageDto
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

/**
 * Downloads are started with appScope.async, so they belong to appScope rather than to the caller.
 * A caller that is cancelled while awaiting does not cancel the download itself.
 */
class LocalContentCacheKtor(
    private val context: Context,
    private val objectMapper: ObjectMapper,
    private val contentDb: ContentDatabase,
    private val api: CalvevanApiClient,
    private val appScope: CoroutineScope,
    private val analytics: Analytics,
    private val clock: Clock
) : LocalContentCache {

    init {
        // Make sure a cache directory exists for every content type
        appScope.launch {
            // Directory creation runs asynchronously and may not be done before the first write.
            // clearOrCreateCachedFile also calls mkdirs, so a write does not depend on this having
            // finished.
            withContext(Dispatchers.IO) {
                ContentItemType.values().forEach {
                    File(context.cacheDir, it.pathPrefix).mkdirs()
                }
            }
        }
    }
    /**
     * dto.type picks the subdirectory. Any earlier file for the same id is replaced. If writeValue
     * fails partway, a file of length zero may be left behind, and getCachedFile treats that file
     * as missing.
     */
    override suspend fun cacheDataDto(id: UUID, dto: DataContentItem) {
        withContext(Dispatchers.IO) {
            val file = clearOrCreateCachedFile(id, dto.type)
            objectMapper.writeValue(file, dto)
        }
    }

    /**
     * Goes from the pathway record to its content item id and version. This may start a download
     * on a cache miss.
     */
    override suspend fun getPathwayDataDto(recordId: UUID): PathwayDataContentDto? {
        return withContext(Dispatchers.IO) {
            val entity = contentDb.pathwayRecordDao().get(recordId) ?: return@withContext null
            return@withContext getDataDto(entity.contentItemId, entity.contentItemVersion, ContentItemType.PATHWAY)
        }
    }

    /**
     * Returns null when no record exists. The pathway entity is looked up by the record's content
     * item id, not by the record id.
     */
    override suspend fun getPathwayEntity(recordId: UUID): PathwayEntity? {
        return withContext(Dispatchers.IO) {
            val entity = contentDb.pathwayRecordDao().get(recordId) ?: return@withContext null
            return@withContext contentDb.pathwayDao().get(entity.contentItemId)
        }
    }

    override suspend fun getPathwayEntityForOrb(orbId: UUID): PathwayEntity? {
        return withContext(Dispatchers.IO) {
            return@withContext contentDb.pathwayDao().getPathForOrb(orbId)
        }
    }

    /**
     * The mutex guards only inFlight. It is held while looking up or removing an entry, never
     * while a download runs.
     */
    private val mutex = Mutex()
    // Downloads in progress, keyed by content item id, so concurrent requests share one download
    private val inFlight = mutableMapOf<UUID, Deferred<Unit>>()
    /**
     * A cache hit returns at once without taking the mutex. The inFlight key is only the id. A
     * concurrent call for the same id with a different version or type therefore awaits the first
     * caller's download. An exception thrown by the download comes out of await in every waiting
     * caller.
     */
    override suspend fun <T: DataContentItem> getDataDto(
        id: UUID,
        version: Int,
        type: ContentItemType
    ): T? = withContext(Dispatchers.IO) {
        getDataDtoIfCached<T>(id, type)?.let { return@withContext it }

        coroutineScope {
            withContext(Dispatchers.IO) {
                val deferred = mutex.withLock {
                    // Example: callers A and B both miss id X. A finds no entry and stores a new
                    // Deferred. B then finds A's Deferred and awaits it, so only one download of X
                    // runs.
                    inFlight.computeIfAbsent(id) {
                        appScope.async {
                            downloadContentItem(id, version, type)
                        }
                    }
                }
                try {
                    deferred.await()
                } finally {
                    // The entry is dropped once the download is done or has failed, so a later miss
                    // (for example after invalidate) starts a new download instead of reusing a finished one.
                    mutex.withLock {
                        inFlight.remove(id)
                    }
                }
            }
        }
        // Reads the file again after the download. The result is null when the download saved
        // nothing for this id and type, for example when the payload is null or the type is
        // SUMMARY_PAGE.
        return@withContext getDataDtoIfCached(id, type)
    }

    /**
     * The cast to T is unchecked. If the caller chooses a T that does not match the entity type,
     * the failure shows up later as a ClassCastException where the value is used.
     */
    override suspend fun <T: ContentItemEntity> getContentItemEntity(id: UUID, type: ContentItemType): T? = withContext(Dispatchers.IO) {
        return@withContext contentDb.getDaoForType(type).get(id) as T?
    }

    override suspend fun <T: ContentItemEntity> getParentContentItemEntity(id: UUID): T? = withContext(Dispatchers.IO) {
        // Only the first parent returned is used when an item has several.
        val entity = contentDb.itemRelationshipDao().getAllParents(id).firstOrNull() ?: return@withContext null
        return@withContext contentDb.getDaoForType(entity.parentType).get(entity.parentId) as T?
    }

    /**
     * Deleting and then creating the file leaves it empty. getCachedFile treats it as missing
     * until objectMapper has written content to it.
     */
    private suspend fun clearOrCreateCachedFile(id: UUID, type: ContentItemType): File {
        return withContext(Dispatchers.IO) {
            val dir = File(context.cacheDir, type.pathPrefix)
            dir.mkdirs()
            File(dir, id.toString()).also {
                if (it.exists()) it.delete()
                it.createNewFile()
            }
        }
    }

    /**
     * The class is chosen before the file is checked. For TEST_ITEM, TEST_ITEM_ADVANCED, ROOT and
     * UNKNOWN this throws even when nothing is cached. readValue runs on the caller's dispatcher.
     */
    override suspend fun <T: DataContentItem> getDataDtoIfCached(id: UUID, type: ContentItemType): T? {
        val clazz = getDataItemClazzForType<T>(type)
        return getCachedFile(id, type)?.let { objectMapper.readValue(it, clazz) }
    }

    override suspend fun isCached(id: UUID, type: ContentItemType): Boolean {
        return getCachedFile(id, type) != null
    }

    /**
     * After this, the next getDataDto for the id misses and downloads again.
     */
    override suspend fun invalidate(id: UUID, type: ContentItemType) {
        getCachedFile(id, type)?.delete()
    }

    private suspend fun getCachedFile(id: UUID, type: ContentItemType): File? {
        return withContext(Dispatchers.IO) {
            // Example: a TILE item with id X is stored at the TILE pathPrefix followed by a slash
            // and X.
            File(context.cacheDir, "${type.pathPrefix}/$id").let {
                // Empty files are treated as missing and removed
                if (!it.exists() || it.length() <= 0L) {
                    if (it.exists()) it.delete()
                    return@withContext null
                }
                it
            }
        }
    }

    /**
     * Runs inside appScope.async from getDataDto. A new ContentDataSaver2 is made for each
     * download, and its saves are committed together at the end.
     */
    private suspend fun downloadContentItem(id: UUID, version: Int, type: ContentItemType) {
        withContext(Dispatchers.IO) {
            val dataContentSaver = ContentDataSaver2(contentDb, clock, this@LocalContentCacheKtor)

            when (type) {
                ContentItemType.PATHWAY -> {
                    val localEntity = contentDb.pathwayRecordDao().getByContentId(id)
                    // Without a local record, or when enrolledMajorVersion is null, the pathway
                    // structure is fetched and the requested version is ignored. Otherwise that
                    // exact version is fetched.
                    if (localEntity?.enrolledMajorVersion == null) {
                        api.content().getContentItemStructure(id, PathwayStructureDto::class).payload?.let {
                            dataContentSaver.savePathway(it)
                        }
                    } else {
                        api.content().getContentItemVersion(id, version, PathwayDto::class).payload?.let {
                            dataContentSaver.savePathway(it)
                        }
                    }
                }
                ContentItemType.TILE -> {
                    api.content().getContentItemVersion(id, version, TileDto::class).payload?.let {
                        dataContentSaver.saveTile(it)
                    }
                }
                ContentItemType.ORB -> {
                    api.content().getContentItemVersion(id, version, OrbDto::class).payload?.let {
                        dataContentSaver.saveOrb(it)
                    }
                }
                ContentItemType.MARKDOWN_PAGE -> {
                    api.content().getContentItemVersion(id, version, MarkdownPageDto::class).payload?.let {
                        dataContentSaver.savePage(it)
                    }
                }
                ContentItemType.VIDEO -> {
                    api.content().getContentItemVersion(id, version, VideoPageDto::class).payload?.let {
                        dataContentSaver.saveVideo(it)
                    }
                }
                ContentItemType.REVIEW -> {
                    api.content().getContentItemVersion(id, version, MultiReviewDto::class).payload?.let {
                        dataContentSaver.saveReview(it, false)
                    }
                }
                ContentItemType.HOW_WHY -> {
                    api.content().getContentItemVersion(id, version, HowWhyDto::class).payload?.let {
                        dataContentSaver.saveHowWhy(it, false)
                    }
                }
                // Nothing is saved for these types, so getDataDto returns null for them after the
                // analytics event.
                ContentItemType.SUMMARY_PAGE, ContentItemType.INTRO_PAGE -> {
                    analytics.logEvent(AnalyticsEvent.SYNC_ISSUE_TRYING_TO_DOWNLOAD_ORB_PART)
                }
                ContentItemType.UNKNOWN, ContentItemType.TEST_ITEM, ContentItemType.TEST_ITEM_ADVANCED, ContentItemType.ROOT -> {
                    // Throwing here skips commit. The exception reaches every caller that is
                    // awaiting this download.
                    throw IllegalArgumentException("$type is not supported on this client.")
                }
            }
            // Runs even when a null payload meant nothing was saved.
            dataContentSaver.commit()
        }
    }

    /**
     * Maps each content type to the class Jackson reads the cached JSON into. REVIEW maps to
     * MultiReviewDataContentItem. The cast to Class<T> is unchecked, so it must match the T the
     * caller expects.
     */
    private fun <T: DataContentItem> getDataItemClazzForType(contentItemType: ContentItemType): Class<T> {
        return when (contentItemType) {
            ContentItemType.PATHWAY -> PathwayDataContentDto::class.java as Class<T>
            ContentItemType.TILE -> TileDataContentDto::class.java as Class<T>
            ContentItemType.ORB -> OrbDataContentDto::class.java as Class<T>
            ContentItemType.MARKDOWN_PAGE -> MarkdownPageDataContentDto::class.java as Class<T>
            ContentItemType.INTRO_PAGE -> IntroPageDataContentDto::class.java as Class<T>
            ContentItemType.SUMMARY_PAGE -> SummaryPageDataContentDto::class.java as Class<T>
            ContentItemType.REVIEW -> MultiReviewDataContentItem::class.java as Class<T>
            ContentItemType.VIDEO -> VideoDataContentDto::class.java as Class<T>
            ContentItemType.HOW_WHY -> HowWhyDataContentDto::class.java as Class<T>
            ContentItemType.TEST_ITEM, ContentItemType.TEST_ITEM_ADVANCED -> {
                throw IllegalArgumentException("Test items are not supported")
            }
            ContentItemType.ROOT -> {
                throw IllegalArgumentException("Root items are not supported")
            }
            ContentItemType.UNKNOWN -> {
                throw IllegalArgumentException("Unknown items are not supported")
            }
        }
    }
}
