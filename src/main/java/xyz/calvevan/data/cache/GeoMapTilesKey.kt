/*
 * Caches map tiles fetched from a caller-given URL for ten years by default; only the tile id
 * forms the key, so keys with the same id but different URLs share one entry.
 */
package xyz.calvevan.data.cache

import java.time.Duration
import java.util.UUID

import xyz.calvevan.data.entity.CacheObjectType

data class GeoMapTilesKey(
    override val type: CacheObjectType = CacheObjectType.GEOMAP_TILES,
    override val defaultCacheDuration: Duration = Duration.ofDays(365 * 10),
    private val tileId: UUID,
    val url: String
) : UrlBasedFileCacheKey {
    override fun cacheKey(): String {
        return tileId.toString()
    }

    override fun apiPath(): String {
        return url
    }

}
