/*
 * Keeps files in the app cache directory, each named by a random UUID and tracked by a DAO row
 * holding its cache key, object type, file id and expiry. Reads look up the row, then check that
 * the file exists and is not empty. On a miss, cache() downloads the content over HTTP or through
 * the API client and upserts a new row. Downloads and addToCache writes for the same key share one
 * Deferred in inFlight, which only changes while mutex is held. Each such Deferred runs in
 * appScope, so it keeps going even if the coroutine that started it is cancelled.
 */
package xyz.calvevan.data.cache

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.fasterxml.jackson.databind.ObjectMapper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.dao.FileCacheDao
import xyz.calvevan.data.entity.CacheObjectType
import xyz.calvevan.data.entity.CachedObjectEntity

/**
 * authority is passed to FileProvider to build content URIs for cached files, and clock supplies
 * the time used to set expiries and to find expired rows.
 */
class LocalFileCacheKtor(
    private val context: Context,
    private val objectMapper: ObjectMapper,
    internal val appScope: CoroutineScope,
    internal val fileCacheDao: FileCacheDao,
    private val httpClient: HttpClient,
    private val apiClient: CalvevanApiClient,
    private val authority: String,
    internal val clock: Clock,
): LocalFileCache {

    /**
     * Guards every read and write of inFlight. It is not reentrant, so the cleanup inside each
     * async block takes it from a separate coroutine.
     */
    internal val mutex = Mutex()
    /**
     * Maps a cache key string to the one pending download or write for that key. cache() and
     * addToCache both use this map, so a download and a write for the same key join whichever one
     * started first.
     */
    internal val inFlight = mutableMapOf<String, Deferred<Unit>>()

    /**
     * Expiry is read once, so every row compared against callTime uses the same instant.
     */
    override suspend fun runInvalidation() {
        withContext(Dispatchers.IO) {
            val callTime = clock.instant()
            val entities = fileCacheDao.getExpiredEntities(callTime)
            entities.forEach {
                val file = File(context.cacheDir, it.fileId.toString())
                // The file is deleted only if present, and the row is removed either way, so a row
                // whose file is already gone still gets cleared.
                if (file.exists()) {
                    file.delete()
                }
                fileCacheDao.deleteEntity(it)
            }
        }
    }

    /**
     * Does not check expiry: any row whose file is present and non-empty is returned as a URI,
     * even after its expiry.
     */
    override suspend fun get(key: LocalFileCacheKey, cacheDuration: Duration?): Uri? = withContext(Dispatchers.IO) {
        // also is used only for its non-local return, so a hit skips the download entirely.
        getCachedFile(key.type, key.cacheKey())?.also {
            return@withContext FileProvider.getUriForFile(context, authority, it)
        }

        // Nothing in cache, run cache fetch operation (without running invalidation)
        cache(key, cacheDuration ?: key.defaultCacheDuration)

        // Second call to get the newly cached item
        getIfCached(key)
    }
    /**
     * Unlike get, this path refetches an entry once its expiry has passed.
     */
    override suspend fun getAsPath(key: LocalFileCacheKey, cacheDuration: Duration?): String? = withContext(Dispatchers.IO) {
        val file = getCachedFile(key.type, key.cacheKey())
        if (file != null) {
            val now = Instant.now()
            val updatedAt = fileCacheDao.getEntity(key.cacheKey(), key.type)
            // A file with expiry 10:00 is still returned at exactly 10:00, because only a time
            // strictly after expiry counts as stale.
            if (!now.isAfter(updatedAt?.expiry)) {
                return@withContext file.absolutePath
            }

            // File is expired, invalidate
            invalidate(key)
        }

        // Nothing in cache, run cache fetch operation
        cache(key, cacheDuration ?: key.defaultCacheDuration)

        // Null here means the fresh download left no usable file behind, for example an empty
        // body.
        return@withContext getCachedFile(key.type, key.cacheKey())?.absolutePath
    }
    /**
     * Download errors from getAsPath propagate, but a file that cannot be opened or parsed as
     * clazz returns null.
     */
    override suspend fun <T> getAs(key: LocalFileCacheKey, clazz: Class<T>, cacheDuration: Duration?): T? = withContext(Dispatchers.IO) {
        val filename = this@LocalFileCacheKtor.getAsPath(key, cacheDuration) ?: return@withContext null
        return@withContext try {
            val fileInputStream = FileInputStream(File(filename))
            fileInputStream.use {
                objectMapper.readValue(fileInputStream, clazz)
            }
        } catch (e: Throwable) {
            null
        }
    }
    /**
     * Parses the file as a JSON-style array of clazz elements. Any read or parse failure gives an
     * empty list, so an empty result does not tell the caller whether the failure came from the
     * cache or from the content.
     */
    override suspend fun <T> getAsList(key: LocalFileCacheKey, clazz: Class<T>, cacheDuration: Duration?): List<T> = withContext(Dispatchers.IO) {
        val filename = this@LocalFileCacheKtor.getAsPath(key, cacheDuration) ?: return@withContext emptyList()
        return@withContext try {
            val fileInputStream = FileInputStream(File(filename))
            fileInputStream.use {
                objectMapper.readerForListOf(clazz).readValue<List<T>>(fileInputStream)
            }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    override suspend fun <T> addToCache(key: LocalFileCacheKey, dto: T, cacheDuration: Duration?) {
        withContext(Dispatchers.IO) {
            // The call below takes the String overload rather than recursing, because the
            // non-generic String parameter is more specific than T.
            val contents = objectMapper.writeValueAsString(dto)
            addToCache(key, contents, cacheDuration)
        }
    }

    override suspend fun getIfCached(key: LocalFileCacheKey): Uri? = withContext(Dispatchers.IO) {
        return@withContext getCachedFile(key.type, key.cacheKey())?.let {
            return@let FileProvider.getUriForFile(context, authority, it)
        }
    }

    override suspend fun <T> getIfCachedAs(key: LocalFileCacheKey, clazz: Class<T>): T? = withContext(Dispatchers.IO) {
        val file = getCachedFile(key.type, key.cacheKey()) ?: return@withContext null
        // Unlike getAs, a parse failure here is thrown to the caller instead of becoming null.
        return@withContext objectMapper.readValue(file, clazz)
    }

    override suspend fun isCached(key: LocalFileCacheKey): Boolean = withContext(Dispatchers.IO) {
        return@withContext getCachedFile(key.type, key.cacheKey()) != null
    }

    /**
     * The row is looked up first, because the file name comes from its fileId. With no row,
     * nothing is deleted.
     */
    override suspend fun invalidate(key: LocalFileCacheKey) = withContext(Dispatchers.IO) {
        // Get entity
        val entity = fileCacheDao.getEntity(key.cacheKey(), key.type) ?: return@withContext
        val file = File(context.cacheDir, entity.fileId.toString())
        if (file.exists()) {
            file.delete()
        }
        fileCacheDao.deleteEntity(entity)
    }

    /**
     * Returns as soon as a task is stored or found for the key and does not await it, so the row
     * may not exist yet when this returns. If a task is already in flight for the key, these
     * contents are not written.
     */
    override suspend fun addToCache(key: LocalFileCacheKey, contents: String, cacheDuration: Duration?) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                inFlight.computeIfAbsent(key.cacheKey()) {
                    appScope.async {
                        try {
                            val fileId = saveFileContents(key, contents.toByteArray())
                            fileCacheDao.upsert(
                                CachedObjectEntity(
                                    cacheKey = key.cacheKey(),
                                    objectType = key.type,
                                    fileId = fileId,
                                    expiry = clock.instant().plus(cacheDuration ?: key.defaultCacheDuration),
                                )
                            )
                        } finally {
                            // Allow the key to be stored again once this write is done
                            mutex.withLock { inFlight.remove(key.cacheKey()) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks only that a row exists and that its file is present and non-empty. Expiry is ignored
     * here and left to callers.
     */
    private suspend fun getCachedFile(type: CacheObjectType, key: String): File? = withContext(Dispatchers.IO) {
        val activeEntity = fileCacheDao.getEntity(key, type) ?: return@withContext null
        val file = File(context.cacheDir, activeEntity.fileId.toString())

        // Sanity check: file may not exist, check for it
        if (!file.exists() || file.length() <= 0) {
            return@withContext null
        }
        return@withContext file
    }

    /**
     * Every concurrent caller for a key awaits the same Deferred, so a download failure is
     * rethrown to each of them.
     */
    private suspend fun cache(key: LocalFileCacheKey, cacheDuration: Duration) {
        coroutineScope {
            withContext(Dispatchers.IO) {
                // Share a single download per cache key between concurrent callers
                val download = mutex.withLock {
                    // The async block's cleanup must take mutex before removing the entry. That
                    // makes it wait until computeIfAbsent has stored the Deferred, so a fast
                    // finish cannot remove the entry before it is added.
                    inFlight.computeIfAbsent(key.cacheKey()) {
                        appScope.async {
                            try {
                                val fileId = downloadFile(key)
                                fileCacheDao.upsert(
                                    CachedObjectEntity(
                                        cacheKey = key.cacheKey(),
                                        objectType = key.type,
                                        fileId = fileId,
                                        expiry = clock.instant().plus(cacheDuration),
                                    )
                                )
                            } finally {
                                mutex.withLock { inFlight.remove(key.cacheKey()) }
                            }
                        }
                    }
                }
                // The await happens outside the lock, so other keys can register their own
                // downloads while this one runs.
                download.await()
            }
        }
    }

    /**
     * Writes the bytes to a new UUID-named file and returns its id. Creating the row that points
     * at this file is left to the caller.
     */
    internal suspend fun saveFileContents(key: LocalFileCacheKey, contents: ByteArray): UUID = withContext(Dispatchers.IO) {

        // Save it and return the file id
        val newFileId = UUID.randomUUID()
        val newFile = File(context.cacheDir, newFileId.toString())
        // createNewFile returns false if the name is taken, which is treated as fatal rather than
        // overwriting an existing file.
        if (!newFile.createNewFile()) {
            throw RuntimeException("Unable to write to cache to create a temporary file")
        }

        runCatching {
            FileOutputStream(newFile).use {
                it.write(contents)
            }
        }.onFailure {
            // The partial file is removed before throwing, so a failed write leaves no file that a
            // later row could point to.
            newFile.delete()
            throw RuntimeException("Unable to download file: $key")
        }
        return@withContext newFileId
    }

    internal suspend fun downloadFile(key: LocalFileCacheKey): UUID = withContext(Dispatchers.IO) {
        val newFileId = UUID.randomUUID()
        val newFile = File(context.cacheDir, newFileId.toString())
        // Any file that already has this random name is removed, so the createNewFile check below
        // only fails on a real I/O problem.
        if (newFile.exists()) {
            newFile.delete()
        }
        if (!newFile.createNewFile()) {
            throw RuntimeException("Unable to write to cache to create a temporary file")
        }

        when(key) {
            is UrlBasedFileCacheKey -> {
                runCatching {
                    // A local function lets the identical GET be built and sent a second time for
                    // the retry below.
                    suspend fun downloadFileFromUrl(): HttpResponse {
                        return HttpStatement(
                            builder = HttpRequestBuilder()
                                .apply {
                                    url(key.apiPath())
                                    method = HttpMethod.Get
                                },
                            client = httpClient
                        ).execute()
                    }

                    var response = downloadFileFromUrl()
                    // On 401 or 403, authentication is checked once and the request retried once.
                    // A second failure status then fails at the isSuccess check.
                    if (response.status == HttpStatusCode.Forbidden || response.status == HttpStatusCode.Unauthorized) {
                        apiClient.account().checkAuthentication()
                        response = downloadFileFromUrl()
                    }

                    if (!response.status.isSuccess()) {
                        throw RuntimeException("Unable to download file ${key}: http status: ${response.status}")
                    }

                    FileOutputStream(newFile).use {
                        // The response body is streamed through the key's preCacheTransform before
                        // being copied into the file, so what is stored is the transformed stream.
                        key.preCacheTransform(response.bodyAsChannel().toInputStream()).copyTo(it)
                    }
                }.onFailure {
                    newFile.delete()
                    throw RuntimeException("Unable to download file: $key", it)
                }
            }
            is TypedApiRequestFileCacheKey<*> -> {
                runCatching {
                    // The key decides whether the API returns a list or a single object. Both
                    // results go through the same check below.
                    val response = if (key.isListType()) {
                        key.performListRequest(apiClient)
                    } else {
                        key.performRequest(apiClient)
                    }
                    // The call counts as failed unless the result is OK and a payload is present.
                    // The payload is then serialized with objectMapper into the new file.
                    if (response.result != ApiResultType.OK || response.payload == null) {
                        throw RuntimeException("API responded with ${response.result} (http status: ${response.httpStatusCode})")
                    }
                    objectMapper.writeValue(newFile, response.payload)
                }.onFailure {
                    newFile.delete()
                    throw RuntimeException("Unable to download file: $key", it)
                }
            }
            else -> {
                // Only URL-based and typed API keys know how to fetch content, so any other key
                // type fails here.
                throw RuntimeException("No download method known for: $key")
            }
        }

        // Only the id is returned, and cache() uses it to upsert the row together with its expiry.
        return@withContext newFileId
    }

}
