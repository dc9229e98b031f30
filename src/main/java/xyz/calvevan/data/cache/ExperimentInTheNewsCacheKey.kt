/*
 * Caches the experiment news feed from a fixed API path for two days by default, and every
 * instance yields the same key string.
 */
package xyz.calvevan.data.cache

import java.time.Duration

import xyz.calvevan.data.entity.CacheObjectType

data class ExperimentInTheNewsCacheKey(
    override val type: CacheObjectType = CacheObjectType.EXP_IN_NEWS,
    override val defaultCacheDuration: Duration = Duration.ofDays(2)
) : UrlBasedFileCacheKey {
    override fun cacheKey(): String {
        return "exp-in-news"
    }

    override fun apiPath(): String {
        return "/experiment/get-news"
    }
}
