/*
 * Describes one audio media file in the cache, kept a year by default, by pairing the bare media
 * id as its cache key with a server media path.
 */
package xyz.calvevan.data.cache

import java.time.Duration
import java.util.UUID
import xyz.calvevan.data.entity.CacheObjectType
import xyz.calvevan.dto2.media.MediaSizeDto

data class AudioFileCacheKey(
    override val type: CacheObjectType = CacheObjectType.AUDIO,
    override val defaultCacheDuration: Duration = Duration.ofDays(365),
    private val mediaId: UUID
) : UrlBasedFileCacheKey {

    override fun cacheKey(): String {
        return mediaId.toString()
    }

    override fun apiPath(): String {
        // The size is always MEDIUM here, so the cache key can leave the size out.
        return "/media/$mediaId/${MediaSizeDto.MEDIUM}"
    }
}
