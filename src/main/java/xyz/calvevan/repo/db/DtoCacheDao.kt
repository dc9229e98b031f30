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

    /**
     * REPLACE overwrites the cached entry that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: DtoCacheItem)

    @Query("""
        SELECT * FROM dtocacheitem
        where type = :type
        and id = :id
    """)
    /**
     * An entry is looked up by type and id together, so equal ids under different types do not
     * collide.
     */
    suspend fun get(type: DtoCacheItemType, id: UUID): DtoCacheItem?

    @Query("""
        SELECT * FROM dtocacheitem
        where type = :type
        and searchField = :searchField
    """)
    suspend fun get(type: DtoCacheItemType, searchField: String): DtoCacheItem?

    @Query("""
        DELETE FROM dtocacheitem
        where type = :type
        and id = :id
    """)
    suspend fun invalidate(type: DtoCacheItemType, id: UUID)

    @Query("""
        DELETE FROM dtocacheitem
        where type = :type
        and searchField = :searchField
    """)
    suspend fun invalidate(type: DtoCacheItemType, searchField: String)

    @Query("""
        DELETE FROM dtocacheitem
        where type = :type
    """)
    suspend fun invalidateAllOfType(type: DtoCacheItemType)

    @Query("""
        DELETE FROM dtocacheitem
    """)
    suspend fun invalidateAll()

    @Query("""
        DELETE FROM dtocacheitem
        where expires < :now
    """)
    /**
     * Entries whose expiry equals now are kept. Only those strictly before now are removed.
     */
    suspend fun invalidateExpired(now: Instant)

}
