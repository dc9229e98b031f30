package xyz.calvevan.data.cache

import java.time.Duration

import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

internal suspend fun LocalFileCacheKtor.cacheJob(
  key: LocalFileCacheKey,
  cacheDuration: Duration,
) {
  // Concurrent callers for the same key share a single download; the wait happens outside the lock.
  val deferred = mutex.withLock {
    if (!inFlight.containsKey(key.cacheKey())) {
      // Started in appScope, so the download keeps going if the first caller is cancelled.
      val deferred = appScope.async { downloadJob(key, cacheDuration) }

      inFlight[key.cacheKey()] = deferred
    }

    inFlight[key.cacheKey()]
  }

  // Waits outside the lock, so other keys can start or finish while this download runs.
  deferred?.await()

  // Every waiter removes the entry; removing a key that is already gone does nothing.
  mutex.withLock {
    inFlight.remove(key.cacheKey())
  }
}
