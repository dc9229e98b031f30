/*
 * Links a cache key to a file id, expiry time and object type.
 */
package xyz.calvevan.data.entity

import java.time.Instant
import java.util.UUID

data class CachedObjectEntity(
    val cacheKey: String,
    val fileId: UUID,
    val expiry: Instant,
    val objectType: CacheObjectType
)
