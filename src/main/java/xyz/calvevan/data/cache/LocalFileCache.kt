/*
 * Declares a suspend file cache addressed by LocalFileCacheKey that returns entries as a Uri, a
 * path, or objects of clazz. The get family accepts an optional cacheDuration, while the IfCached
 * reads and isCached take none.
 */
package xyz.calvevan.data.cache

import android.net.Uri

import java.time.Duration

interface LocalFileCache {

  /**
   * A null cacheDuration falls back to the key's defaultCacheDuration.
   */
  suspend fun get(key: LocalFileCacheKey, cacheDuration: Duration? = null): Uri?
  suspend fun getAsPath(key: LocalFileCacheKey, cacheDuration: Duration? = null): String?

  suspend fun <T> getAs(key: LocalFileCacheKey, clazz: Class<T>, cacheDuration: Duration? = null): T?
  suspend fun <T> getAsList(key: LocalFileCacheKey, clazz: Class<T>, cacheDuration: Duration? = null): List<T>

  suspend fun isCached(key: LocalFileCacheKey): Boolean
  suspend fun getIfCached(key: LocalFileCacheKey): Uri?

  suspend fun <T> getIfCachedAs(key: LocalFileCacheKey, clazz: Class<T>): T?

  suspend fun invalidate(key: LocalFileCacheKey)

  /**
   * Takes no key, unlike invalidate, so it acts on the cache as a whole.
   */
  suspend fun runInvalidation()
  suspend fun <T> addToCache(key: LocalFileCacheKey, dto: T, cacheDuration: Duration? = null)
  suspend fun addToCache(key: LocalFileCacheKey, contents: String, cacheDuration: Duration? = null)

}
