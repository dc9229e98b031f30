/*
 * Keeps cached DTOs in dto_cache, found either by type and id or by type and a search string.
 * Entries can be dropped one at a time, by type, all at once or once they have expired.
 */
package xyz.calvevan.repo.db

import java.time.Instant
import java.util.UUID

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import xyz.calvevan.repo.model.DtoCacheItem
import xyz.calvevan.repo.model.DtoCacheItemType

@Dao
interface DtoCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: DtoCacheItem)

    @Query("""
        SELECT * FROM dto_cache
        where item_type = :type
        and item_id = :id
    """)
    suspend fun get(type: DtoCacheItemType, id: UUID): DtoCacheItem?

    @Query("""
        SELECT * FROM dto_cache
        where item_type = :type
        and search_field = :searchField
    """)
    /**
     * If several rows share this type and search value, Room returns the first row the query
     * yields.
     */
    suspend fun get(type: DtoCacheItemType, searchField: String): DtoCacheItem?

    @Query("""
        DELETE FROM dto_cache
        where item_type = :type
        and item_id = :id
    """)
    suspend fun invalidate(type: DtoCacheItemType, id: UUID)

    @Query("""
        DELETE FROM dto_cache
        where item_type = :type
        and search_field = :searchField
    """)
    suspend fun invalidate(type: DtoCacheItemType, searchField: String)

    @Query("""
        DELETE FROM dto_cache
        where item_type = :type
    """)
    suspend fun invalidateAllOfType(type: DtoCacheItemType)

    @Query("""
        DELETE FROM dto_cache
    """)
    suspend fun invalidateAll()

    /**
     * now and expiry are compared as epoch milliseconds; a row expiring exactly at now survives,
     * and a NULL expiry never matches.
     */
    @Query("""
        DELETE FROM dto_cache
        where expiry < :now
    """)
    suspend fun invalidateExpired(now: Instant)

}
