/*
 * Stores ratings looked up by contentId and selects those still to be sent to the server, using
 * the same insert-then-update upsert as the other content DAOs. Unlike the edit query, the
 * changed-since filter here keeps rows last reported at or after the given instant, plus rows
 * never reported.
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
import xyz.calvevan.data.entity.content.ContentRatingEntity

@Dao
interface ContentRatingDao {

    /**
     * A -1 from the IGNORE insert signals an existing rating with this key, which update then
     * overwrites.
     */
    @Transaction
    suspend fun upsert(entity: ContentRatingEntity) {
        if (insertIfNotPresent(entity) == -1L) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: ContentRatingEntity): Long

    @Update
    suspend fun update(entity: ContentRatingEntity)

    @Query("SELECT * FROM ContentRating WHERE contentId = :contentId")
    suspend fun get(contentId: UUID): ContentRatingEntity?

    @Query("SELECT * FROM ContentRating WHERE lastChangeReportedToServer IS NULL OR lastChangeReportedToServer >= :changedSince")
    suspend fun getAllRatingsChangedSince(changedSince: Instant?): List<ContentRatingEntity>

    @Query("DELETE FROM ContentRating")
    suspend fun deleteAll()
}
