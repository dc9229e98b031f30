/*
 * Room data access for summary pages in pathway_summary_page_entity, following the same
 * ContentItemDao progress cycle as orbs and pathways. Rows enter through upsert, which falls back
 * to a full update when the ignoring insert is skipped, or through the batch methods.
 * markNeedsProgressUpdate flags pages in progress, and updateProgress writes progress and time and
 * clears the flag. clearProgress resets both, and markCompleted does nothing here.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.Instant
import java.util.UUID
import xyz.calvevan.data.entity.content.SummaryPageEntity

@Dao
interface SummaryPageDao : ContentItemDao<SummaryPageEntity> {

    // Inserts the entity, or updates the existing row when the insert was ignored.
    suspend fun upsert(entity: SummaryPageEntity) {
        // -1 means IGNORE skipped a conflicting row, so update then overwrites the stored row by
        // primary key.
        insertIfNotPresent(entity).apply {
            if (this==-1L) update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: SummaryPageEntity): Long

    /**
     * The list insert runs in one transaction, so one conflicting page throws and none are kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(entity: List<SummaryPageEntity>)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(entity: SummaryPageEntity)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateAll(entity: List<SummaryPageEntity>)

    /**
     * Both operands are integers, so SQLite uses integer division. For example, 90500 milliseconds
     * stores 90 seconds and the 500 milliseconds are dropped.
     */
    @Query(
        """UPDATE pathway_summary_page_entity set 
                    progress=:progress,
                    progressExcludingSuspended=:progressExcludingSuspended,
                    total_time_seconds=:totalTimeMillis/1000,
                    needs_progress_update=0, timer_started_at_utc=:now
                    WHERE contentItemId=:id"""
    )
    /**
     * As with orbs, time replaces the stored total rather than adding to it. The parameter is in
     * millis and is divided by 1000 for total_time_seconds.
     */
    override suspend fun updateProgress(
        id: UUID,
        progress: Float,
        progressExcludingSuspended: Float,
        totalTimeMillis: Long,
        now: Instant
    )
    @Query("DELETE FROM pathway_summary_page_entity where contentItemId=:id")
    override suspend fun deleteItem(id: UUID)


    /**
     * The test is strictly later, so a page whose updatedAtUtc equals changedSince is not
     * returned.
     */
    @Query("SELECT * FROM pathway_summary_page_entity where updatedAtUtc > :changedSince")
    suspend fun getAllItemsChangedSince(changedSince: Instant): List<SummaryPageEntity>

    @Query("DELETE FROM pathway_summary_page_entity")
    suspend fun deleteAll()
    /**
     * Room expands the list into one placeholder per id, and an empty list deletes nothing.
     */
    @Query("DELETE FROM pathway_summary_page_entity WHERE contentItemId IN (:ids)")
    suspend fun deleteAll(ids: List<UUID>)

    // Flags every summary page in progress; ":id=:id" only keeps the parameter bound.
    @Query("UPDATE pathway_summary_page_entity set needs_progress_update=1 WHERE progress > 0 and progress <1 and :id=:id")
    override suspend fun markNeedsProgressUpdate(id: UUID, value: Boolean)

    @Query("SELECT needs_progress_update FROM pathway_summary_page_entity where contentItemId=:id")
    override suspend fun needsProgressUpdate(id: UUID): Boolean

    /**
     * Zeroes progress and time, clears the flag and restarts the timer at updateTimeStamp.
     */
    @Query("""UPDATE pathway_summary_page_entity set 
                    progress=0,
                    progressExcludingSuspended=0,
                    total_time_seconds=0,
                    needs_progress_update=0, timer_started_at_utc=:updateTimeStamp
                    WHERE contentItemId=:id""")

    override suspend fun clearProgress(id: UUID, updateTimeStamp: Instant)

    // Summary pages are not marked completed individually.
    override suspend fun markCompleted(id: UUID, now: Instant) {}

    /**
     * Returns null when no summary page has this id.
     */
    @Query("SELECT * FROM pathway_summary_page_entity WHERE contentItemId=:contentId")
    override suspend fun get(contentId: UUID): SummaryPageEntity?

}
