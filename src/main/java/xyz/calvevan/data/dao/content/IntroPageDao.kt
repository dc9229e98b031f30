/*
 * Provides Room queries over the intro_pages table and fills in the ContentItemDao contract for
 * IntroPageEntity. Callers read rows by id or by change time. They write single rows through
 * upsert and batches through insertAll or updateAll. Progress is tracked with updateProgress,
 * clearProgress and the needsProgressUpdate flag.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.Instant
import java.util.UUID

import xyz.calvevan.data.entity.content.IntroPageEntity

@Dao
interface IntroPageDao : ContentItemDao<IntroPageEntity> {
    @Query("DELETE FROM intro_pages")
    suspend fun deleteAll()

    /**
     * Zeroes both progress columns, the only way here to lower progressExcludingSuspended, because
     * updateProgress only ever raises it.
     */
    @Query("UPDATE intro_pages SET progress=0, progressExcludingSuspended=0 WHERE id = :id")
    override suspend fun clearProgress(id: UUID, updateTimeStamp: Instant)

    @Query("SELECT * FROM intro_pages WHERE id = :contentId")
    override suspend fun get(contentId: UUID): IntroPageEntity

    /**
     * The comparison is strict, so a row stamped exactly at changedSince is skipped, and rows
     * whose changed_at is NULL are always returned.
     */
    @Query("SELECT * FROM intro_pages WHERE changed_at > :changedSince OR changed_at is NULL")
    suspend fun getAllItemsChangedSince(changedSince: Instant): List<IntroPageEntity>

    @Insert
    suspend fun insertAll(entity: List<IntroPageEntity>)

    @Update
    suspend fun updateAll(entity: List<IntroPageEntity>)

    @Query("DELETE FROM intro_pages where id in (:ids)")
    suspend fun deleteAll(ids: List<UUID>)

    /**
     * With IGNORE, a row whose key already exists is left untouched and Room returns -1 instead of
     * a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: IntroPageEntity): Long

    @Update
    suspend fun update(entity: IntroPageEntity)

    @Query("UPDATE intro_pages SET needsProgressUpdate = :value WHERE id = :id")
    override suspend fun markNeedsProgressUpdate(id: UUID, value: Boolean)

    @Query("SELECT needsProgressUpdate FROM intro_pages WHERE id = :id")
    override suspend fun needsProgressUpdate(id: UUID): Boolean

    @Query("DELETE from intro_pages WHERE id = :id")
    override suspend fun deleteItem(id: UUID)

    /**
     * An existing row is updated in place rather than deleted and re-inserted, which is what
     * REPLACE would do.
     */
    suspend fun upsert(entity: IntroPageEntity) {
        if (insertIfNotPresent(entity) == -1L) {
            update(entity)
        }
    }

    /**
     * A no-op: calling it changes no row in intro_pages.
     */
    override suspend fun markCompleted(id: UUID, now: Instant) = Unit

    /**
     * progress is overwritten, while progressExcludingSuspended keeps the larger of the old and
     * new values: stored 0.7 with a new 0.4 stays 0.7, and a new 0.9 becomes 0.9.
     */
    @Query("UPDATE intro_pages set progress = :progress, progressExcludingSuspended = CASE WHEN :progressExcludingSuspended > progressExcludingSuspended THEN :progressExcludingSuspended ELSE progressExcludingSuspended END, lastProgressUpdate=:now WHERE id = :id")
    override suspend fun updateProgress(
        id: UUID,
        progress: Float,
        progressExcludingSuspended: Float,
        totalTimeMillis: Long,
        now: Instant,
    )
}
