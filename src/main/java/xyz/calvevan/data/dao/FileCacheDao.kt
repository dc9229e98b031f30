/*
 * Room DAO for cached objects, looked up by cache key together with object type. It offers a
 * lookup, a transactional upsert, a delete, and a query for rows whose valid_until lies before a
 * given instant. Callers can use that query to find expired entries and then pass each one to
 * deleteEntity.
 */
package xyz.calvevan.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import java.time.Instant

import xyz.calvevan.data.entity.CacheObjectType
import xyz.calvevan.data.entity.CachedObjectEntity

@Dao
interface FileCacheDao {

  /**
   * Returns null unless a row matches both the key and the type.
   */
  @Query("SELECT * FROM cached_objects WHERE cache_key = :cacheKey AND object_type = :objectType")
  suspend fun getEntity(cacheKey: String, objectType: CacheObjectType): CachedObjectEntity?

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun insertIfNotPresent(entity: CachedObjectEntity): Long

  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun update(entity: CachedObjectEntity)

  @Transaction
  suspend fun upsert(entity: CachedObjectEntity) {
    // An ignored insert returns -1, meaning the row already exists
    if (insertIfNotPresent(entity) == -1L) {
      update(entity)
    }
  }

  @Delete
  suspend fun deleteEntity(item: CachedObjectEntity)

  /**
   * The comparison is strict, so a row whose valid_until equals now does not count as expired yet.
   */
  @Query("SELECT * FROM cached_objects WHERE valid_until < :now")
  suspend fun getExpiredEntities(now: Instant): List<CachedObjectEntity>
}
