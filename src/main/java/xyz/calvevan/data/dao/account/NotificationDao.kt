/*
 * Room DAO for the notification table: insert, update, delete and consume-marking by id, plus
 * counting and pruning by type and nid1. upsert pairs an ignore-on-conflict insert with an update
 * fallback inside one transaction.
 */
package xyz.calvevan.data.dao.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.notification.NotificationEntity
import xyz.calvevan.data.entity.notification.NotificationType
import java.util.UUID

@Dao
interface NotificationDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: NotificationEntity): Long

    @Update()
    suspend fun update(entity: NotificationEntity)

    @Query("DELETE FROM notification WHERE id = :id")
    suspend fun delete(id: UUID)

    @Query("UPDATE notification SET consumed = 1 WHERE id = :id")
    suspend fun markConsumed(id: UUID)

        /**
         * The highest rowid is the most recently inserted MAP row, and updating a row through
         * upsert keeps its rowid, so later edits do not move it to the top. Emits null while no
         * MAP row exists.
         */
        @Query(
            """
                SELECT * FROM notification
                    WHERE type = 'MAP'
                    ORDER BY rowid DESC
                    LIMIT 1
                """
        )
    fun observeLatestMapNotification(): Flow<NotificationEntity?>

    @Query(
        """
        SELECT COUNT(*) FROM notification
        WHERE type = :type AND nid1 = :nid1
        """
    )
    suspend fun count(type: NotificationType, nid1: UUID): Int

    /**
     * Returns the number of rows deleted and touches only rows of the given type; an empty list
     * makes NOT IN () true in SQLite, so every row of that type is deleted.
     */
    @Query(
        """
        DELETE FROM notification
        WHERE type = :type AND nid1 NOT IN (:nid1List)
        """
    )
    suspend fun deleteIfNid1NotIn(type: NotificationType, nid1List: List<UUID>): Int

    @Query("DELETE FROM notification WHERE type = :type AND nid1 = :nid1")
    suspend fun deleteAllWithNid1(type: NotificationType, nid1: UUID)

    @Transaction
    suspend fun upsert(entity: NotificationEntity) {
        // Room returns -1 from an IGNORE insert when the key already exists, which is the cue to
        // overwrite the row with update.
        if (insertIfNotPresent(entity) == -1L) update(entity)
    }
}
