/*
 * Describes a cache entry by string key, type and default lifetime, with a stream transform that
 * by default returns its input unchanged.
 */
package xyz.calvevan.data.cache

import java.io.IOException
import java.io.InputStream
import java.time.Duration

import xyz.calvevan.data.entity.CacheObjectType

interface LocalFileCacheKey {
  fun cacheKey(): String
  val type: CacheObjectType
  val defaultCacheDuration : Duration

  @Throws(IOException::class)
  fun preCacheTransform(inputStream: InputStream): InputStream {
    return inputStream
  }
}
