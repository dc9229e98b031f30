/*
 * Room data access for pathways in pathway_table, linked to orbs and tiles through join tables and
 * to enrollment through record_table. Rows enter through upsert or the batch methods. Progress is
 * written by updateProgress, which adds time to the stored total, and reset by clearProgress,
 * while markCompleted does nothing here. Map placement, meaning anchor coordinates and an outline
 * point list, is set per pathway by updateAnchor and updateOutline, wiped for every row by
 * clearAllAnchorsAndOutlines, and read back by observeOutlines. Review percentile dates and
 * feature image caching have their own targeted updates.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.map.MapOutlineData
import xyz.calvevan.data.map.placement.CubeOutlinePoint

@Dao
interface PathwayDao : ContentItemDao<PathwayEntity> {

    // Inserts the entity, or updates the existing row when the insert was ignored.
    suspend fun upsert(entity: PathwayEntity) {
        insertIfNotPresent(entity).apply {
            // -1 means IGNORE skipped a conflicting row, so the whole entity then overwrites the
            // stored one by primary key.
            if (this==-1L) update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: PathwayEntity): Long


    /**
     * The list insert runs in one transaction, so a conflict on any element throws and none of the
     * list is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(entity: List<PathwayEntity>)

    /**
     * Matches by primary key, so an entity with no stored row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
     suspend fun update(entity: PathwayEntity)

    @Update(onConflict = OnConflictStrategy.ABORT)
     suspend fun updateAll(entity: List<PathwayEntity>)

    /**
     * Counts pathways with a stored outline, the same rows observeOutlines emits.
     */
    @Query("SELECT COUNT(*) FROM ${PathwayEntity.TABLE_NAME} WHERE outline is not null")
    suspend fun getOutlinesCount(): Int

    /**
     * Unlike orbs and summary pages, time is added to the running total. For example, 1000 seconds
     * stored plus 500000 milliseconds gives 1500. Calling it twice with the same value counts that time twice.
     */
    @Query("""UPDATE pathway_table set 
                    progress=:progress,
                    progressExcludingSuspended=:progressExcludingSuspended,
                    total_time_seconds=total_time_seconds+(:totalTimeMillis/1000),
                    needs_progress_update=0, timer_started_at_utc=:now
                    WHERE contentItemId=:id""")

    override suspend fun updateProgress(
        id: UUID,
        progress: Float,
        progressExcludingSuspended: Float,
        totalTimeMillis: Long,
        now: Instant
    )

    /**
     * Sets the running total back to 0, so the next updateProgress adds from zero. For example,
     * after clearing, a call with 300000 milliseconds stores 300.
     */
    @Query("""UPDATE pathway_table set 
                    progress=0,
                    progressExcludingSuspended=0,
                    total_time_seconds=0,
                    needs_progress_update=0, timer_started_at_utc=:updateTimeStamp
                    WHERE contentItemId=:id""")
    override suspend fun clearProgress(id: UUID, updateTimeStamp: Instant)

    // Pathways are not marked completed individually.
    override suspend fun markCompleted(id: UUID, now: Instant) {}

    @Query("DELETE FROM ${PathwayEntity.TABLE_NAME} where contentItemId=:id")
    override suspend fun deleteItem(id: UUID)


    /**
     * Counts distinct contentItemId values, not rows.
     */
    @Query("SELECT COUNT(DISTINCT(contentItemId)) FROM "+PathwayEntity.TABLE_NAME)
     suspend fun countAll(): Int

    /**
     * A pathway is listed when progressExcludingSuspended lies strictly between 0 and 1 and a
     * record_table row with status ENROLLED points at it. At 0.4 and ENROLLED it is listed; at 1.0
     * it is not. ItemStatus.ENROLLED is spliced into the SQL text at compile time.
     */
    @Query("SELECT * FROM ${PathwayEntity.TABLE_NAME} where progressExcludingSuspended > 0 and progressExcludingSuspended < 1 and contentItemId IN (SELECT contentId from ${PathwayRecordEntity.TABLE_NAME} where status='${ItemStatus.ENROLLED}')")
    fun observeEnrolledPathways(): Flow<List<PathwayEntity>>

    /**
     * Counts over the same filter as observeEnrolledPathways, so the two always agree.
     */
    @Query("SELECT COUNT(*) FROM ${PathwayEntity.TABLE_NAME} where progressExcludingSuspended > 0 and progressExcludingSuspended < 1 and contentItemId IN (SELECT contentId from ${PathwayRecordEntity.TABLE_NAME} where status='${ItemStatus.ENROLLED}')")
    fun observeEnrolledPathwayCount(): Flow<Int>

    /**
     * Uses the same progress window with no enrollment check, so it is never below
     * observeEnrolledPathwayCount.
     */
    @Query("SELECT COUNT(*) FROM ${PathwayEntity.TABLE_NAME} where progressExcludingSuspended > 0 and progressExcludingSuspended < 1")
    fun observeAllUnfinishedActivePathwayCount(): Flow<Int>


    @Query("SELECT * FROM pathway_table where progressExcludingSuspended > 0 and progressExcludingSuspended < 1")
    suspend fun getAllUnfinishedActivePathways(): List<PathwayEntity>

    /**
     * Random order, so each call returns the rows in a new order.
     */
    @Query("SELECT * FROM pathway_table ORDER BY random()")
    suspend fun getAll(): List<PathwayEntity>

    /**
     * Finds the record's contentId through the subquery and returns the pathway with that id.
     */
    @Query("SELECT * FROM pathway_table where contentItemId=(SELECT contentId from ${PathwayRecordEntity.TABLE_NAME} where pathRecordId=:recordId)")
     suspend fun getForRecord(recordId: UUID): PathwayEntity

    /**
     * progress>=1 excludes pathways that are only partly done.
     */
    @Query("SELECT * FROM ${PathwayEntity.TABLE_NAME} where progress>=1")
     suspend fun getAllFinishedPathways(): List<PathwayEntity>?

    @Query("DELETE FROM ${PathwayEntity.TABLE_NAME}")
    suspend fun deleteAll()


    @Query("SELECT * FROM ${PathwayEntity.TABLE_NAME} WHERE ${PathwayEntity.CONTINENT_ID}=:continentId")
     suspend fun getByContinent(continentId: UUID): List<PathwayEntity>

    /**
     * There is no ORDER BY, so LIMIT 1 keeps whichever joined row SQLite yields first. The flow
     * emits null when the orb has no pathway and emits again when either table changes.
     */
    @Query("SELECT * FROM pathway_table join pathway_to_orb_entity on pathway_to_orb_entity.pathwayId=pathway_table.contentItemId  where orb_id=:orbId LIMIT 1")
    fun observeRandomPathForOrb(orbId: UUID): Flow<PathwayEntity?>

    /**
     * Runs the same query as observeRandomPathForOrb once, with no observation.
     */
    @Query("SELECT * FROM pathway_table join pathway_to_orb_entity on pathway_to_orb_entity.pathwayId=pathway_table.contentItemId  where orb_id=:orbId LIMIT 1")
    suspend fun getRandomPathForOrb(orbId: UUID): PathwayEntity?


    @Query("SELECT * FROM pathway_table join pathway_to_tile_entity on pathway_to_tile_entity.pathwayId=pathway_table.contentItemId  where tileId=:tileId LIMIT 1")
    suspend fun getRandomPathForTile(tileId: UUID): PathwayEntity?

    @Query("SELECT * FROM pathway_table join pathway_to_tile_entity on pathway_to_tile_entity.pathwayId=pathway_table.contentItemId  where tileId=:tileId LIMIT 1")
    fun observeRandomPathForTile(tileId: UUID): Flow<PathwayEntity?>

    /**
     * There is no LIMIT, so when several pathways match, Room returns the first row.
     */
    @Query("SELECT * FROM pathway_table join pathway_to_orb_entity on pathway_to_orb_entity.pathwayId=pathway_table.contentItemId  where orb_id=:orbId")
    suspend fun getPathForOrb(orbId: UUID): PathwayEntity?

    @Query("SELECT * FROM pathway_table where updatedAtUtc > :changedSince")
    suspend fun getAllItemsChangedSince(changedSince: Instant): List<PathwayEntity>

    @Query(
        """UPDATE pathway_table set 
            next_review_10th=:nextReview10th,
            next_review_25th=:nextReview25th,
            next_review_median=:median,
            next_review_log_avg=:logAvg,
            next_review_75th=:nextReview75th,
            next_review_90th=:nextReview90th,
            percentiles_calculated_at_utc = :now
            WHERE contentItemId=:contentItemId"""
    )
    /**
     * Stores six review dates and stamps percentiles_calculated_at_utc with now. A contentItemId
     * with no row changes nothing.
     */
    suspend fun updatePercentiles(
        contentItemId: UUID,
        nextReview10th: LocalDate,
        nextReview25th: LocalDate,
        median: LocalDate,
        logAvg: LocalDate,
        nextReview75th: LocalDate,
        nextReview90th: LocalDate,
        now: Instant
    )

    /**
     * q, r and s go to anchor_x, anchor_y and anchor_z, in that order.
     */
    @Query("UPDATE ${PathwayEntity.TABLE_NAME} set anchor_x=:q, anchor_y=:r, anchor_z=:s WHERE contentItemId=:pathId")
    suspend fun updateAnchor(pathId: UUID, q: Int, r: Int, s: Int)

    /**
     * In SQLite a negative limit means no limit.
     */
    @Query("SELECT * FROM ${PathwayEntity.TABLE_NAME} ORDER BY random() LIMIT :limit")
    suspend fun getAllPathwaysOrderedByRandom(limit: Int): List<PathwayEntity>

    /**
     * Sorts by title with SQLite's default binary collation, so uppercase titles come before
     * lowercase ones.
     */
    @Query("SELECT * FROM ${PathwayEntity.TABLE_NAME} ORDER BY ${PathwayEntity.TITLE} LIMIT :limit")
    suspend fun getAllPathwaysOrderedByTitle(limit: Int): List<PathwayEntity>

    /**
     * Passing null removes the outline, which drops the pathway from getOutlinesCount and
     * observeOutlines.
     */
    @Query("UPDATE ${PathwayEntity.TABLE_NAME} set outline=:outline WHERE contentItemId=:pathId")
    suspend fun updateOutline(pathId: UUID, outline: List<CubeOutlinePoint>?)

    /**
     * There is no WHERE clause, so every pathway loses its anchor and outline and getOutlinesCount
     * returns 0 afterwards.
     */
    @Query("UPDATE ${PathwayEntity.TABLE_NAME} set anchor_x=0, anchor_y=0, anchor_z=0, outline=null")
    suspend fun clearAllAnchorsAndOutlines()

    // Flags every pathway in progress; ":id=:id" only keeps the parameter bound.
    @Query("UPDATE ${PathwayEntity.TABLE_NAME} set needs_progress_update=1 WHERE (progressExcludingSuspended > 0 and progressExcludingSuspended <1) and :id=:id")
    override suspend fun markNeedsProgressUpdate(id: UUID, value: Boolean)

    @Query("SELECT needs_progress_update FROM ${PathwayEntity.TABLE_NAME} where contentItemId=:id")
    override suspend fun needsProgressUpdate(id: UUID): Boolean

    /**
     * Emits null while no pathway has this id, and emits again whenever pathway_table changes.
     */
    @Query("SELECT * FROM ${PathwayEntity.TABLE_NAME} where contentItemId=:contentId ORDER BY random() LIMIT 1")
    fun observe(contentId: UUID): Flow<PathwayEntity?>

    @Query("UPDATE "+PathwayEntity.TABLE_NAME+" SET is_feature_image_cached=:cached where contentItemId=:id")
    suspend fun updateFeatureImageCached(id: UUID, cached: Boolean)

    /**
     * The IS NULL test is needed because NULL != 1 yields NULL in SQL, which would drop rows whose
     * flag was never set.
     */
    @Query("SELECT * FROM pathway_table where is_feature_image_cached is null or is_feature_image_cached!=1")
    suspend fun getAllWithFeatureImageNotCached(): List<PathwayEntity>

    /**
     * A LIKE substring match, case-insensitive for ASCII letters. % and _ in search act as
     * wildcards.
     */
    @Query("SELECT * FROM pathway_table where pathway_table.title LIKE '%' || :search || '%'")
    suspend fun findPathwayByTitle(search: String): List<PathwayEntity>

    @Query("SELECT * FROM ${PathwayEntity.TABLE_NAME} WHERE contentItemId=:contentId")
    override suspend fun get(contentId: UUID): PathwayEntity

    /**
     * Only these five columns are read into MapOutlineData, and pathways without an outline are
     * left out.
     */
    @Query("SELECT outline,anchor_x,anchor_y,anchor_z,total_reviews FROM ${PathwayEntity.TABLE_NAME} WHERE outline is not null")
     fun observeOutlines() : Flow<List<MapOutlineData>>
}
