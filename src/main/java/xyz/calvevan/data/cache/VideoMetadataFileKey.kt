/*
 * Names the cached metadata of one video media item, kept by default for 365 days; the key and the
 * API path both embed the same media id under different prefixes.
 */
package xyz.calvevan.data.cache

import java.time.Duration
import java.util.UUID

import xyz.calvevan.data.entity.CacheObjectType

data class VideoMetadataFileKey(
    override val type: CacheObjectType = CacheObjectType.VIDEO_METADATA,
    override val defaultCacheDuration: Duration = Duration.ofDays(365),
    private val videoMediaId: UUID
): UrlBasedFileCacheKey {

    override fun cacheKey(): String {
        return "video-meta/${videoMediaId}"
    }

    override fun apiPath(): String {
        return "/media/video-meta/${videoMediaId}"
    }
}
