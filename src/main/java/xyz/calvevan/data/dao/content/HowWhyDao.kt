/*
 * Room access interface for the how_why_content table that fulfils the shared content-item
 * contract for progress and deletion and adds its own reads, observation flows and bulk writes.
 * Single-row writes use upsert, which tries an insert that ignores conflicts and falls back to an
 * update inside one transaction. Progress updates can only move progress forward, and
 * clearProgress is the only method here that lowers it.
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
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.content.HowWhyEntity

@Dao
interface HowWhyDao : ContentItemDao<HowWhyEntity> {

    @Query("SELECT * FROM how_why_content WHERE parentId=:parentId ")
    suspend fun getAllForParent(parentId: UUID): List<HowWhyEntity>
    /**
     * Room re-emits the list whenever the table changes, not only when rows for this parent
     * change.
     */
    @Query("SELECT * FROM how_why_content WHERE parentId=:parentId ")
    fun observeAllForParent(parentId: UUID): Flow<List<HowWhyEntity>>

    @Update
    suspend fun update(entity: HowWhyEntity)

    @Update
    suspend fun updateAll(entity: List<HowWhyEntity>)

    /**
     * The progress <= :progress guard stops progress from going backwards. With 0.6 stored, a call
     * with 0.4 changes nothing, totalTime included, while a call with 0.6 still updates totalTime.
     */
    @Query("UPDATE how_why_content SET progress = :progress, totalTime = :totalTimeMillis, progressExcludingSuspended = :progressExcludingSuspended WHERE contentId = :id AND progress <= :progress")
    override suspend fun updateProgress(id: UUID, progress: Float, progressExcludingSuspended:Float, totalTimeMillis: Long, now: Instant)

    /**
     * Resets all three progress columns together; unlike updateProgress, it has no guard.
     */
    @Query("UPDATE how_why_content SET progress = 0,  totalTime = 0, progressExcludingSuspended=0 WHERE contentId = :id")
    override suspend fun clearProgress(id: UUID, updateTimeStamp: Instant)

    // No-op for this item type
    override suspend fun markCompleted(id: UUID, now: Instant) {}

    @Query("SELECT needsProgressUpdate FROM how_why_content WHERE contentId = :id")
    override suspend fun needsProgressUpdate(id:UUID) : Boolean

    @Query("UPDATE how_why_content SET needsProgressUpdate=:value WHERE contentId = :id")
    override suspend fun markNeedsProgressUpdate(id:UUID, value:Boolean)

    /**
     * Returns the new row id, or -1 when a conflicting row already exists and the insert is
     * skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: HowWhyEntity): Long

    @Query("DELETE FROM how_why_content WHERE contentId=:id")
    override suspend fun deleteItem(id: UUID)

    @Query("SELECT * FROM how_why_content WHERE contentId=:contentId LIMIT 1")
    override suspend fun get(contentId: UUID): HowWhyEntity?

    @Query("SELECT * FROM how_why_content WHERE contentId=:contentId ")
    fun observe(contentId: UUID): Flow<HowWhyEntity?>

    /**
     * Selects every row with no filter.
     */
    @Query("SELECT * from how_why_content")
    suspend fun getAllUnreviewed(): List<HowWhyEntity>

    /**
     * Conflicting rows are skipped silently and existing rows are not updated, so use upsert when
     * values must overwrite.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(entity: List<HowWhyEntity>)

    @Transaction
    suspend fun upsert(entity: HowWhyEntity) {
        val result = insertIfNotPresent(entity)
        // -1 means the row was already present, so its stored values are overwritten by the
        // update.
        if (result == -1L) {
            update(entity)
        }
    }

    /**
     * Deletes rows whose contentId is in the list; an empty list deletes nothing.
     */
    @Query("DELETE FROM how_why_content WHERE contentId IN(:ids)")
    suspend fun deleteAll(ids: List<UUID>)

    @Query("DELETE FROM how_why_content")
    suspend fun deleteAll()

    /**
     * The bound is inclusive, so a row updated exactly at changedSince is returned.
     */
    @Query("SELECT * FROM how_why_content WHERE updatedAt>=:changedSince")
    suspend fun getAllItemsChangedSince(changedSince: Instant): List<HowWhyEntity>
}
