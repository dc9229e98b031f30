/*
 * Stores local content edits keyed by editId and selects the ones that still need reporting to the
 * server. upsert combines the ignore-on-conflict insert and the update into one transaction.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.time.Instant
import java.util.UUID
import xyz.calvevan.data.entity.content.ContentEditEntity

@Dao
interface ContentEditDao {

    @Query("SELECT * FROM ContentEdit")
    suspend fun getAll(): List<ContentEditEntity>

    /**
     * insertIfNotPresent returns -1 when the primary key already exists, and only in that case is
     * the existing row overwritten by update.
     */
    @Transaction
    suspend fun upsert(entity: ContentEditEntity) {
        if (insertIfNotPresent(entity) == -1L) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: ContentEditEntity): Long

    @Update
    suspend fun update(entity: ContentEditEntity)

    @Query("SELECT * FROM ContentEdit WHERE editId = :editId")
    suspend fun get(editId: UUID): ContentEditEntity?

    @Query("SELECT * FROM ContentEdit WHERE contentId = :itemId")
    suspend fun getAllForContentItem(itemId: UUID): List<ContentEditEntity>

    /**
     * With a null changedSince the comparison is never true in SQL, so only rows with a null
     * lastReportedToServer come back; with an instant, rows reported at or before it are included
     * too.
     */
    @Query("SELECT * FROM ContentEdit WHERE lastReportedToServer IS NULL OR lastReportedToServer <= :changedSince")
    suspend fun getAllEditsReportedSince(changedSince: Instant?): List<ContentEditEntity>

    @Query("DELETE FROM ContentEdit")
    suspend fun deleteAll()
}
