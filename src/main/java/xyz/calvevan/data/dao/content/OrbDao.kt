/*
 * Room data access for orbs. It reads and writes orb_table rows and their orb_with_progress_data
 * knowledge bank rows, and joins tile, pathway and map tables for map views. Rows enter through
 * upsert, which tries an ignoring insert and falls back to an update by primary key, or through
 * targeted UPDATE statements. Progress follows the ContentItemDao cycle: markNeedsProgressUpdate
 * flags rows, updateProgress or clearProgress writes new values and clears the flag, and
 * markCompleted stamps completed_at_utc. Flow methods emit again when Room sees a queried table
 * change.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.map.MapOrbData

@Dao
interface OrbDao : ContentItemDao<OrbEntity> {
    // Inserts the entity, or updates the existing row when the insert was ignored.
    suspend fun upsert(entity: OrbEntity) {
        // -1 is the rowid Room reports when IGNORE skipped a conflicting row, so update then finds
        // the stored row by primary key and overwrites every column.
        if (insertIfNotPresent(entity) == -1L) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: OrbEntity): Long

    /**
     * Room runs a list insert inside one transaction, so a conflict on any element throws and none
     * of the list is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(entity: List<OrbEntity>)

    /**
     * Matches by primary key, so an entity with no stored row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(entity: OrbEntity)
    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateAll(entity: List<OrbEntity>)

    @Query("SELECT * FROM orb_table WHERE contentItemId=:contentId")
    override suspend fun get(contentId: UUID): OrbEntity?

    @Query("DELETE FROM orb_table where contentItemId=:id")
    override suspend fun deleteItem(id: UUID)

    /**
     * This is a text substring test on the stored tileIds column, not a join. Any row whose
     * tileIds text contains the id's stored form matches.
     */
    @Query("SELECT * FROM orb_table WHERE tileIds LIKE '%' || :tileId || '%'")
    suspend fun getAllForTile(tileId: UUID): List<OrbEntity>


    /**
     * Picks one uncompleted orb on the tile at random, so repeated calls can differ, and returns
     * null when none qualify. It is not suspend, so it blocks the calling thread.
     */
    @Query("SELECT * FROM orb_table WHERE tileIds LIKE '%' || :tileId || '%' and completed_at_utc is null ORDER BY random() LIMIT 1")
    fun getFirstUnfinishedOrbForTile(tileId: UUID): OrbEntity?

    @Query(
        """UPDATE orb_table set 
                    progress=:progress,
                    progressExcludingSuspended=:progressExcludingSuspended,
                    total_time_seconds=:totalTimeMillis/1000,
                    needs_progress_update=0, timer_started_at_utc=:now
                    WHERE contentItemId=:id""",
    )
    /**
     * totalTimeMillis is written in seconds into total_time_seconds and replaces the stored value.
     * PathwayDao adds to it instead. Also clears needs_progress_update and restarts the timer at
     * now.
     */
    override suspend fun updateProgress(
        id: UUID,
        progress: Float,
        progressExcludingSuspended: Float,
        totalTimeMillis: Long,
        now: Instant
    )

    /**
     * Any progress above zero qualifies, so an orb at 0.3 is returned as well as one at 1.
     */
    @Query("SELECT * from orb_table WHERE progress > 0")
    suspend fun getAllCompleted(): List<OrbEntity>


    @Query(
        """UPDATE orb_table set 
                    progress=0,
                    progressExcludingSuspended=0,
                    total_time_seconds=0,
                    needs_progress_update=0, timer_started_at_utc=:updateTimeStamp
                    WHERE contentItemId=:id""",
    )
    /**
     * Zeroes progress and time and clears the flag, but leaves completed_at_utc as it was.
     */
    override suspend fun clearProgress(id: UUID, updateTimeStamp: Instant): Unit

    /**
     * Only completed_at_utc is written; the progress columns stay as they are.
     */
    @Query("UPDATE orb_table set completed_at_utc=:now WHERE contentItemId=:id")
    override suspend fun markCompleted(id: UUID, now: Instant)

    /**
     * The test is strictly later, so a row whose updatedAtUtc equals changedSince is not returned.
     */
    @Query("SELECT * FROM orb_table where updatedAtUtc > :changedSince")
    suspend fun getAllItemsChangedSince(changedSince: Instant): List<OrbEntity>

    @Query("DELETE FROM orb_table")
    suspend fun deleteAll()

    /**
     * Room expands the list into one placeholder per id, and an empty list deletes nothing.
     */
    @Query("DELETE FROM orb_table WHERE contentItemId IN (:ids)")
    suspend fun deleteAll(ids: List<UUID>)



    // Flags every orb that is in progress or has knowledge bank data; ":id=:id" only keeps the parameter bound.
    @Query(
    """UPDATE orb_table set needs_progress_update=1
                    WHERE contentItemId IN (SELECT contentItemId FROM orb_table WHERE (progress > 0 and progress <1) or contentItemId IN (SELECT contentItemId FROM orb_with_progress_data)) and :id=:id"""
    )
    override suspend fun markNeedsProgressUpdate(id: UUID, value: Boolean)

    @Query("SELECT needs_progress_update FROM orb_table where contentItemId=:id")
    override suspend fun needsProgressUpdate(id: UUID): Boolean

    /**
     * The inner join means only orbs with a knowledge bank row are considered. An orb is listed
     * when next_review_min equals either DateTimeMappers constant or is earlier than updatedAtUtc,
     * comparing the stored column values.
     */
    @Query("""SELECT contentItemId FROM orb_table
        JOIN orb_with_progress_data ON orb_with_progress_data.contentId=contentItemId
        WHERE next_review_min = '${DateTimeMappers.BEGINNING_OF_TIME}' or next_review_min='${DateTimeMappers.BEGINNING_OF_TIME_PLUS_ONE}' or updatedAtUtc > next_review_min""")
    suspend fun getAllOrbIdsWithProgressDiff(): List<UUID>




    /**
     * Only rewrites an existing orb_with_progress_data row, so nothing is inserted when none
     * exists. Null arguments store NULL.
     */
    @Query(
        """UPDATE orb_with_progress_data set total_reviews=:activeReviews,next_review_min=:nextReviewMin,next_review_median=:nextReviewMedian,min_daily_repetition=:spacingMin WHERE contentId=:contentId"""
    )
    suspend fun updateKnowledgeBankData(contentId: UUID, activeReviews: Int, nextReviewMin: Instant?, nextReviewMedian: Instant?, spacingMin: Duration?)

    /**
     * The inner join emits only orbs that have a knowledge bank row and are not archived.
     */
    @Query("SELECT * FROM orb_with_progress_data JOIN orb_table ON contentId=contentItemId where archived_at_utc is null")
    fun observeKnowledgeBankData() : Flow<List<OrbEntity>>

    @Query("SELECT * FROM orb_with_progress_data JOIN orb_table ON orb_with_progress_data.contentId=orb_table.contentItemId JOIN orb_to_pathway_entity on orb_to_pathway_entity.orbId=orb_table.contentItemId WHERE archived_at_utc is null and pathwayId=:pathId")
    fun observeKnowledgeBankDataForPath(pathId: UUID) : Flow<List<OrbEntity>>

    @Query("SELECT * FROM orb_with_progress_data JOIN orb_table ON contentId=orb_table.contentItemId where archived_at_utc is null")
    suspend fun getKnowledgeBankData() : List<OrbEntity>


    /**
     * hidden is the SQL comparison archived_at_utc=completed_at_utc: 1 when the two are equal, 0
     * when they differ, and NULL when either is null. SQLite sorts NULL lowest, so DESC puts orbs
     * with no completion time last.
     */
    @Query("""SELECT *,orb_table.archived_at_utc=completed_at_utc as hidden FROM orb_table
join tile_to_orb_entity on orb_id=contentItemId 
WHERE tile_id=:tileId and visible=1 ORDER BY completed_at_utc DESC""")
    suspend fun getMapOrbDataForTile(tileId: UUID): List<MapOrbData>

    /**
     * Works like getMapOrbDataForTile over all tiles, but only for links whose tile has a
     * map_tile_entity row.
     */
    @Query("""SELECT *,orb_table.archived_at_utc=completed_at_utc as hidden FROM orb_table
join tile_to_orb_entity on orb_id=contentItemId 
JOIN map_tile_entity on map_tile_entity.tileId=tile_to_orb_entity.tile_id
WHERE visible=1 ORDER BY completed_at_utc DESC""")
    fun observeMapOrbs(): Flow<List<MapOrbData>>


    /**
     * Backfills completed_at_utc for orbs at progress exactly 1 that have a timer start, by adding
     * total_time_seconds to the stored start value. It returns the number of rows changed.
     */
    @Query("UPDATE "+OrbEntity.TABLE_NAME+" SET completed_at_utc= timer_started_at_utc+total_time_seconds WHERE completed_at_utc IS NULL and progress=1 and timer_started_at_utc IS NOT NULL")
    suspend fun fixMissingCompletedTimestamps() : Int

    /**
     * Returns null when no orb has a completion time, because MAX is then NULL and no row equals
     * NULL.
     */
    @Query("SELECT * FROM "+OrbEntity.TABLE_NAME+" WHERE completed_at_utc=(SELECT MAX(completed_at_utc) FROM "+OrbEntity.TABLE_NAME+")")
    suspend fun getLastCompleted() : OrbEntity?

    @Query("SELECT COUNT(DISTINCT(contentItemId)) FROM "+OrbEntity.TABLE_NAME)
    suspend fun countAll(): Int

    /**
     * Counts every orb on the path, while getOrbCountForPath counts only those with a continentId.
     */
    @Query("SELECT COUNT(*) FROM orb_table where pathId=:pathId")
    suspend fun getCountForPath(pathId: UUID): Int

    @Query("SELECT * FROM orb_table where pathId=:pathId and continentId is not null")
    suspend fun getOrbsForPath(pathId: UUID) : List<OrbEntity>

    @Query("SELECT COUNT(*) FROM orb_table where pathId=:pathId and continentId is not null")
    suspend fun getOrbCountForPath(pathId: UUID): Int

}
