/*
 * Downloads a key's file and, given a non-null id, upserts a row expiring cacheDuration from now;
 * cacheJob starts it once per key.
 */
package xyz.calvevan.data.cache

import android.util.Log

import java.time.Duration

import xyz.calvevan.data.entity.CachedObjectEntity

internal suspend fun LocalFileCacheKtor.downloadJob(
  key: LocalFileCacheKey,
  cacheDuration: Duration,
) {
  invalidate(key)
  // Failures are logged, not rethrown, so awaiting callers see none.
  runCatching { downloadFile(key) }
    .onSuccess { savedFileUuid ->
      if (savedFileUuid != null) {
        fileCacheDao.upsert(
          CachedObjectEntity(
            key.cacheKey(),
            savedFileUuid,
            clock.instant().plusMillis(cacheDuration.toMillis()),
            key.type
          )
        )
      }
    }
    .onFailure { e -> Log.e("LocalFileCacheKtor", "Download error for $key", e) }
}
