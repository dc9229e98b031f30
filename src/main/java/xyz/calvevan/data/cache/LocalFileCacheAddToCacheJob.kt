/*
 * Saves string contents as a cache file for a key and, only if the save returns an id, upserts a
 * row expiring after cacheDuration or the key's default.
 */
package xyz.calvevan.data.cache

import java.time.Duration

import kotlinx.coroutines.sync.withLock

import xyz.calvevan.data.entity.CachedObjectEntity

internal suspend fun LocalFileCacheKtor.addToCacheJob(
  key: LocalFileCacheKey,
  contents: String,
  cacheDuration: Duration?,
) {
  invalidate(key)
  val savedFileUuid = runCatching { saveFileContents(key, contents.encodeToByteArray()) }.getOrNull()

  if (savedFileUuid != null) {
    fileCacheDao.upsert(
      CachedObjectEntity(
        key.cacheKey(),
        savedFileUuid,
        clock.instant().plusMillis((cacheDuration ?: key.defaultCacheDuration).toMillis()),
        key.type
      )
    )
  }

  // Runs even when the save failed, so the key always leaves the mutex-guarded inFlight map.
  mutex.withLock {
    inFlight.remove(key.cacheKey())
  }
}
