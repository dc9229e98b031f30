/*
 * Room DAO for the session table, queried by dates relative to a today value supplied by the
 * caller. Syncing uses a read-then-delete pair over ended sessions whose synced column is 1.
 * upsert combines an ignore-on-conflict insert with an update fallback in one transaction.
 */
package xyz.calvevan.data.dao.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import xyz.calvevan.data.entity.account.SessionEntity
import java.time.LocalDate
import java.util.UUID

@Dao
interface SessionDao {
    /**
     * A session matches when its start or its end falls from two days before today to one day
     * after. With today on the 10th, the window runs from the 8th through the 11th inclusive.
     */
    @Transaction
    @Query(
        """
            SELECT * FROM `session`
                WHERE 
                    ((`start` BETWEEN (:today - INTERVAL 2 DAY) AND (:today + INTERVAL 1 DAY))
                        OR
                    (`end` BETWEEN (:today - INTERVAL 2 DAY) AND (:today + INTERVAL 1 DAY))) 
        """
    )
    suspend fun getAllFor(today: LocalDate): List<SessionEntity>

    /**
     * The query has no ORDER BY, so when several sessions span today, Room returns whichever
     * matching row comes first. It returns null when no session spans today.
     */
    @Query(
        """
        SELECT * FROM `session`
        WHERE 
        (`start` <= :today)
        AND
        (:today <= `end`)
        """
    )
    suspend fun getLatestUnfinished(today: LocalDate): SessionEntity?

    @Query("SELECT * FROM `session` WHERE id = :id")
    suspend fun get(id: UUID): SessionEntity?

    @Transaction
    @Query("SELECT * FROM `session` WHERE `end` < :today AND `synced` = 1")
    suspend fun getAllSyncable(today: LocalDate): List<SessionEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: SessionEntity): Long

    @Update()
    suspend fun update(entity: SessionEntity)

    @Transaction
    suspend fun upsert(entity: SessionEntity) {
        if (insertIfNotPresent(entity) == -1L) update(entity)
    }

    /**
     * Uses the same predicate as getAllSyncable. Reading those rows first and then calling this
     * deletes exactly the rows that were read, unless the table changes in between.
     */
    @Transaction
    @Query("DELETE FROM `session` WHERE `end` < :today AND `synced` = 1")
    suspend fun deleteAllOldSynced(today: LocalDate)

    @Query("DELETE FROM `session` WHERE id = :id")
    suspend fun delete(id: UUID)

    /**
     * Only sessions covering today, flagged planned and not finished, are removed.
     */
    @Query(
        """
        DELETE FROM `session`
        WHERE ((`start` <= :today) AND (`end` >= :today)) AND (planned AND NOT finished)
        """
    )
    suspend fun cancelAllUnfinishedSessions(today: LocalDate)

    @Query("DELETE FROM `session` WHERE id IN (:ids)")
    suspend fun deleteAll(ids: List<UUID>)

    @Query(
        """
        UPDATE `session` 
            SET synced = synced & 0b001 | 0b010 | 0b100 
        WHERE id IN (:ids)
        """
    )
    suspend fun markSynced(ids: List<UUID>)
}
