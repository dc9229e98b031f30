/*
 * Room access to the generalRating table, with rows looked up by GeneralRatingType, an
 * insert-or-update upsert, a changed-since query and a full wipe.
 */
package xyz.calvevan.data.dao.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.Instant
import xyz.calvevan.data.entity.account.GeneralRatingEntity
import xyz.calvevan.dto2.rating.GeneralRatingType

@Dao
interface GeneralRatingDao {
    suspend fun upsert(entity: GeneralRatingEntity) {
        // An ignored insert returns -1 when the row already exists
        if (-1L == insertIfNotPresent(entity)) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: GeneralRatingEntity): Long

    @Update
    suspend fun update(entity: GeneralRatingEntity)

    /**
     * Looks up by the type column; LIMIT 1 returns at most one row, and null when that type has
     * none stored.
     */
    @Query("SELECT * FROM generalRating WHERE type = :id LIMIT 1")
    suspend fun get(id: GeneralRatingType): GeneralRatingEntity?

    @Query("SELECT * FROM generalRating WHERE updatedAt > :changedSince")
    suspend fun getAllRatingsChangedSince(changedSince: Instant): List<GeneralRatingEntity>

    /**
     * Empties the table in one statement, so getAllRatingsChangedSince returns nothing until new
     * upserts arrive.
     */
    @Query("DELETE FROM generalRating")
    suspend fun deleteAll()
}
