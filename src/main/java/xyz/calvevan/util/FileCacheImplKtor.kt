/*
 * Keeps downloaded audio and image media as files in the app cache directory and hands them out as
 * content URIs through FileProvider. getAudio, and getImage with download set, go through get. get
 * checks the file under a key, joins or starts one shared download for that key under the mutex,
 * and then returns a URI if a file exists. downloadFile streams the HTTP body into a temp file and
 * copies it over the cache file only on success. The inFlight map and the mutex are the only
 * shared state, and every access to the map happens under the lock.
 */
package xyz.calvevan.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.calvevan.api.CalvevanApiUtil
import xyz.calvevan.dto.MediaSizeDto

class FileCacheImplKtor(@ApplicationContext private val context: Context,
                       private val appScope: CoroutineScope,
                       private val httpClient: HttpClient) :
    FileCache {

    /**
     * Maps a cache key to its running download. An entry lives from the first request until a
     * waiter removes it after the download completes.
     */
    private val inFlight = mutableMapOf<String, Deferred<Unit>>()
    private val mutex = Mutex()

    /**
     * Audio uses the bare media id as its cache key and always goes through get, which fetches the
     * file when it is missing.
     */
    override suspend fun getAudio(mediaId: UUID, download: Boolean): Uri? =
        get(mediaId.toString(), CalvevanApiUtil.audioMediaUrl(mediaId))

    override suspend fun getImage(mediaId: UUID, mediaSizeDto: MediaSizeDto, download: Boolean): Uri? {
        val key = imageCacheId(mediaId, mediaSizeDto)
        return if (download) {
            get(key, CalvevanApiUtil.imageMediaUrl(mediaId, mediaSizeDto))
        } else {
            // Without download, only a file already in the cache yields a URI. Nothing is fetched.
            val file = File(context.cacheDir, key)
            if (file.exists()) {
                FileProvider.getUriForFile(context, "xyz.calvevan.provider", file)
            } else {
                null
            }
        }
    }

    override suspend fun isAudioFileOffline(mediaId: UUID): Boolean =
        withContext(Dispatchers.IO) {
            val cacheFile = File(context.cacheDir, mediaId.toString())
            // An empty file counts as not offline, matching the retry rule in get.
            cacheFile.exists() && cacheFile.length() > 0
        }

    override suspend fun createTempFile(): File =
        withContext(Dispatchers.IO) {
            // A random UUID in the name keeps each temp file distinct. The file is created empty
            // on disk before it is returned.
            File(context.cacheDir, "temp-${UUID.randomUUID()}").apply {
                createNewFile()
            }
        }

    /**
     * Builds one cache entry per size, e.g. "<uuid>-" followed by the MediaSizeDto name.
     */
    private fun imageCacheId(mediaId: UUID, mediaSizeDto: MediaSizeDto): String =
        "$mediaId-${mediaSizeDto.name}"

    private suspend fun get(key: String, path: String): Uri? = coroutineScope {
        withContext(Dispatchers.IO) {
            val cacheFile = File(context.cacheDir, key)
            // A zero-length file counts as missing, so the download is tried again.
            if (!cacheFile.exists() || cacheFile.length() == 0L) {
                // One shared download per key: concurrent callers for the same key await the same
                // Deferred instead of starting a second request. It runs in appScope, so it keeps
                // going if this caller is cancelled.
                val runningOp = mutex.withLock {
                    if (!inFlight.containsKey(key)) {
                        inFlight[key] = appScope.async {
                            // Download failures are ignored; the cache file is checked afterwards
                            runCatching { downloadFile(path, cacheFile) }
                            Unit
                        }
                    }
                    // Returns the existing or newly started Deferred. It cannot be null here,
                    // because the entry was just ensured under the same lock.
                    inFlight[key]
                }
                // Every waiter removes the key once the download ends, so a later call checks the
                // file again and can start a fresh download.
                runningOp?.await()
                mutex.withLock {
                    inFlight.remove(key)
                }
            }
            // Only existence is tested here, not length. A failed download leaves the cache
            // directory as it was, so a key that had no file gives null.
            if (cacheFile.exists()) {
                FileProvider.getUriForFile(context, "xyz.calvevan.provider", cacheFile)
            } else {
                null
            }
        }
    }

    private suspend fun downloadFile(path: String, cacheFile: File) {
        withContext(Dispatchers.IO) {
            // The body is written to a temp file first, so a half-finished transfer never appears
            // under the cache key.
            val tmpFile = File(context.cacheDir, "temp-${UUID.randomUUID()}")
            // createNewFile returns false when the file already exists. This throw, like any other
            // here, reaches the runCatching in get.
            if (!tmpFile.createNewFile()) {
                throw RuntimeException("Unable to write to cache to create a temporary file")
            }

            val success = runCatching {
                val response = httpClient.get {
                    url(path)
                }
                // Any status outside the 2xx range becomes an exception, so an error body is never
                // written to disk.
                if (response.status.isSuccess()) {
                    tmpFile.outputStream().use { out ->
                        response.bodyAsChannel().copyTo(out)
                    }
                } else {
                    throw RuntimeException("Unexpected status ${response.status} for $path")
                }
            }
            // Network and copy errors surface here. The caller in get swallows them and only looks
            // at whether the cache file exists.
            if (success.isFailure) {
                tmpFile.delete()
                throw RuntimeException("Unable to download file: $path")
            }

            // Any old cache file is removed before the copy. If it cannot be recreated, the temp
            // file is cleaned up too.
            cacheFile.delete()
            // createNewFile makes an empty cache file first; copyTo with overwrite then fills it
            // from the temp file.
            if (!cacheFile.createNewFile()) {
                tmpFile.delete()
                throw RuntimeException("Unable to create cache file: $cacheFile")
            }

            tmpFile.copyTo(cacheFile, overwrite = true)
            tmpFile.delete()
        }
    }
}
