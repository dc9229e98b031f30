/*
 * Persists video page rows and their progress for the content layer. Single rows are upserted by
 * insert-or-ignore followed by update, and lists go through Room's @Upsert. Progress writes derive
 * the completed flag and completion date from a 0.999 threshold.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import java.time.Instant
import java.util.UUID
import xyz.calvevan.data.entity.content.VideoPageEntity

@Dao
interface VideoPageDao : ContentItemDao<VideoPageEntity> {

    @Query("select * from video_page")
    suspend fun getAllItemsChangedSince(changedSince: Instant): List<VideoPageEntity>

    // insertIfNotPresent returns -1 when the row already exists, so it is updated instead
    suspend fun upsert(entity: VideoPageEntity) {
        val insertResultId = insertIfNotPresent(entity)
        if (insertResultId == -1L) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: VideoPageEntity): Long

    @Upsert
    suspend fun insertAll(entity: List<VideoPageEntity>)

    @Update
    suspend fun update(entity: VideoPageEntity)

    @Update
    suspend fun updateAll(entity: List<VideoPageEntity>)

    /**
     * Removes a single page by id. The list form below removes in batches, and the no-argument
     * form empties the table.
     */
    @Query("delete from video_page where content_id = :id")
    override suspend fun deleteItem(id: UUID)
    @Query("delete from video_page where content_id in(:ids)")
    suspend fun deleteAll(ids: List<UUID>)
    @Query("delete from video_page")
    suspend fun deleteAll()

    /**
     * Returns at most one row, or null when the id is absent.
     */
    @Query("select * from video_page where content_id = :contentId order by last_completion_date desc limit 1")
    override suspend fun get(contentId: UUID): VideoPageEntity?

    @Query("update video_page set progress = 0, completed = 0, last_update_date = :updateTimeStamp where content_id = :id")
    override suspend fun clearProgress(id: UUID, updateTimeStamp: Instant)

    // Completion is not stored separately for video pages
    override suspend fun markCompleted(id: UUID, now: Instant) {
    }

    /**
     * Progress of 0.999 or more sets completed and stamps last_completion_date with now. Below
     * that, completed is cleared but the previous completion date stays. Time is stored in whole
     * seconds, so 61999 ms becomes 61.
     */
    @Query("update video_page set progress = :progress, total_time_spent_seconds =:totalTimeMillis / 1000, completed= (:progress>=0.999), last_completion_date = case when (:progress>=0.999) then :now else last_completion_date end, last_update_date = :now where content_id = :id")
    override suspend fun updateProgress(id: UUID,
                               progress: Float,
                               progressExcludingSuspended: Float,
                               totalTimeMillis: Long,
                               now: Instant)

    /**
     * Sets the flag that needsProgressUpdate later reads back.
     */
    @Query("update video_page set needs_progress_update = :value where content_id = :id")
    override suspend fun markNeedsProgressUpdate(id: UUID, value: Boolean)

    /**
     * False when no video page has this id.
     */
    @Query("select needs_progress_update from video_page where content_id = :id limit 1")
    override suspend fun needsProgressUpdate(id: UUID): Boolean
}
