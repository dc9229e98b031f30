/*
 * Caches one size of a media image for a year by default, using the media id and size for both the
 * key string and the API path.
 */
package xyz.calvevan.data.cache

import java.time.Duration
import java.util.UUID

import xyz.calvevan.data.entity.CacheObjectType
import xyz.calvevan.dto2.media.MediaSizeDto

data class ImageFileCacheKey(
    override val type: CacheObjectType = CacheObjectType.IMAGE,
    override val defaultCacheDuration: Duration = Duration.ofDays(365),
    private val mediaId: UUID,
    private val sizeDto: MediaSizeDto
) : UrlBasedFileCacheKey {
    override fun cacheKey(): String {
        // The key string takes sizeDto's string form, so each distinct size form of one media id
        // gets its own entry.
        return "$mediaId-$sizeDto"
    }

    override fun apiPath(): String {
        return "/media/$mediaId/$sizeDto"
    }
}
