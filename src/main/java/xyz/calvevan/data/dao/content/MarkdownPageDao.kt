/*
 * Holds Room queries over markdown_pages and implements ContentItemDao for MarkdownPageEntity.
 * Pages are read by id, by change time or by pathway through path_pages_map. Single rows are
 * written through upsert and batches through insertAll or updateAll. Progress columns are set by
 * updateProgress, zeroed by clearProgress and repaired in bulk by fixAllPagesWithInvalidProgress.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.Instant
import java.util.UUID

import xyz.calvevan.data.entity.content.MarkdownPageEntity

@Dao
interface MarkdownPageDao : ContentItemDao<MarkdownPageEntity> {
    @Query("DELETE FROM markdown_pages")
    suspend fun deleteAll()

    /**
     * Resets only the two progress columns; lastProgressUpdate keeps its previous value, unlike in
     * updateProgress.
     */
    @Query("UPDATE markdown_pages SET progress=0, progressExcludingSuspended=0 WHERE id = :id")
    override suspend fun clearProgress(id: UUID, updateTimeStamp: Instant)

    @Query("SELECT * FROM markdown_pages WHERE id = :contentId")
    override suspend fun get(contentId: UUID): MarkdownPageEntity

    /**
     * Over repeated calls, progress follows the latest value while progressExcludingSuspended is a
     * running maximum: calls with 0.5 and then 0.3 leave progress 0.3 and
     * progressExcludingSuspended 0.5.
     */
    @Query("UPDATE markdown_pages set progress = :progress, progressExcludingSuspended = CASE WHEN :progressExcludingSuspended > progressExcludingSuspended THEN :progressExcludingSuspended ELSE progressExcludingSuspended END, lastProgressUpdate=:now WHERE id = :id")
    override suspend fun updateProgress(
        id: UUID,
        progress: Float,
        progressExcludingSuspended: Float,
        totalTimeMillis: Long,
        now: Instant
    )

    /**
     * Returns pages changed strictly after changedSince, plus every page that has never had
     * changed_at set.
     */
    @Query("SELECT * FROM markdown_pages WHERE changed_at > :changedSince OR changed_at is NULL")
    suspend fun getAllItemsChangedSince(changedSince: Instant): List<MarkdownPageEntity>

    /**
     * Uses the default ABORT strategy, so one id that is already present fails the call, and
     * Room's transaction rolls back the whole batch.
     */
    @Insert
    suspend fun insertAll(entity: List<MarkdownPageEntity>)

    /**
     * Matches rows by primary key; entities that have no stored row are skipped without an error.
     */
    @Update
    suspend fun updateAll(entity: List<MarkdownPageEntity>)

    @Query("DELETE FROM markdown_pages where id in (:ids)")
    suspend fun deleteAll(ids: List<UUID>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: MarkdownPageEntity): Long

    @Update
    suspend fun update(entity: MarkdownPageEntity)

    @Query("UPDATE markdown_pages SET needsProgressUpdate = :value WHERE id = :id")
    override suspend fun markNeedsProgressUpdate(id: UUID, value: Boolean)

    @Query("SELECT needsProgressUpdate FROM markdown_pages WHERE id = :id")
    override suspend fun needsProgressUpdate(id: UUID): Boolean

    @Query("DELETE from markdown_pages WHERE id = :id")
    override suspend fun deleteItem(id: UUID)

    /**
     * Finds pages through path_pages_map; a pathId with no mapped pages gives an empty list.
     */
    @Query("SELECT id FROM markdown_pages WHERE id IN (SELECT page_id FROM path_pages_map WHERE path_pages_map.path_id = :pathId)")
    suspend fun getAllIdsForPathway(pathId: UUID): List<UUID>

    /**
     * Zeroes both progress columns only on pages that have progress above 1 and a ProgressFACTOR
     * above 1; the subquery reads the same table, so both tests apply to the same row.
     */
    @Query("UPDATE markdown_pages SET progress=0, progressExcludingSuspended=0 WHERE progress > 1 AND id in (select id FROM markdown_pages WHERE ProgressFACTOR > 1) ")
    suspend fun fixAllPagesWithInvalidProgress(now: Instant)

    /**
     * Tries an ignoring insert and, when Room reports -1 for an existing id, updates that row in
     * place.
     */
    suspend fun upsert(entity: MarkdownPageEntity) {
        if (insertIfNotPresent(entity) == -1L) {
            update(entity)
        }
    }

    /**
     * A no-op: no markdown_pages row changes when it is called.
     */
    override suspend fun markCompleted(id: UUID, now: Instant) = Unit

}
