/*
 * Tracks an amount for each item type in itementity and a queue of pending changes in
 * itemsyncentity. Changes are queued, read back oldest first and cleared for each type.
 */
package xyz.calvevan.repo.db

import java.time.Instant
import java.util.UUID

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.repo.model.ItemEntity
import xyz.calvevan.repo.model.ItemSyncEntity

@Dao
interface ItemDao: BaseDao<ItemEntity> {

    @Query("""
        SELECT *
        FROM itementity
        WHERE type = :type
    """)
    suspend fun getByType(type: ItemType): ItemEntity?

    @Query("""
        SELECT en.amount
        FROM itementity en
        WHERE en.type = :type
    """)
    /**
     * Emits only the amount column, with a new value each time the table changes.
     */
    fun observeByType(type: ItemType): Flow<Int>

    @Query("""
        SELECT *
        FROM itemsyncentity
        WHERE type = :type
        ORDER BY timestamp ASC
    """)
    suspend fun getUpdatesByType(type: ItemType): List<ItemSyncEntity>

    @Query("""
        INSERT INTO itemsyncentity (id, type, change, timestamp)
        VALUES (:id, :type, :change, :timestamp)
    """)
    /**
     * Each call gets a fresh random id by default, so queuing the same change twice gives two
     * rows.
     */
    suspend fun queueUpdate(id: UUID = UUID.randomUUID(), type: ItemType, change: Int, timestamp:Instant)

    @Query("""
        DELETE FROM itemsyncentity
        WHERE type = :type
    """)
    suspend fun deleteUpdatesByType(type: ItemType)

}
