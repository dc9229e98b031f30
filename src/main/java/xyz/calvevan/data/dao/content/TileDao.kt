/*
 * Reads and writes tile rows for the content layer, including progress writes that derive
 * completion from a progress threshold. Single rows go through upsert, which inserts and then
 * updates on conflict, while lists use Room's @Upsert. The map and progress queries join tile to
 * item_relationship and pathway, reporting each tile with its parent pathway, colour and
 * enrollment flag. They return either a one-shot list or a Flow that emits again when any joined
 * table changes.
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
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.content.TileProgressData
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.data.map.MapTileData

/**
 * This is the shared column list for the map queries. enrolled is computed as a boolean from
 * whether the pathway_record row has a major_version_enrolled value.
 */
private const val SELECTOR_MAP_TILES = """
    select t.content_id as tileId, r.parent_id as pathId, (pr.major_version_enrolled is not null) as enrolled, p.colour as colour, r.anchor_q as anchorQ, r.anchor_r as anchorR, r.anchor_s as anchorS
"""
/**
 * The inner joins drop tiles that lack a relationship, pathway or pathway_record row. Rows with a
 * null anchor_q are also left out, so only anchored tiles reach the map.
 */
private const val QUERY_ALL_MAP_TILES = """$SELECTOR_MAP_TILES from tile t, item_relationship r, pathway p, pathway_record pr where r.child_type = 9 and  t.content_id = r.child_id and r.parent_id = p.content_id and p.content_id = pr.content_id and r.anchor_q is not null"""

/**
 * It has the same shape as the map selector but without anchors, and here enrolled is read from
 * the pathway table rather than pathway_record.
 */
private const val SELECTOR_TILE_DATA = """
    select t.content_id as tileId, r.parent_id as pathId, (p.major_version_enrolled is not null) as enrolled, p.colour as colour
"""

@Dao
interface TileDao: ContentItemDao<TileEntity> {

    @Query("select * from tile")
    suspend fun getAllItemsChangedSince(changedSince: Instant): List<TileEntity>

    @Query("select * from tile where inside_path_id = :pathId")
    suspend fun getAllForPathway(pathId: UUID): List<TileEntity>

    // insertIfNotPresent returns -1 when the row already exists, so it is updated instead
    suspend fun upsert(entity: TileEntity) {
        // Inserting first means a new tile costs one statement, and only an existing row triggers
        // the second update.
        val insertResultId = insertIfNotPresent(entity)
        if (insertResultId == -1L) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: TileEntity): Long

    @Upsert
    suspend fun insertAll(entity: List<TileEntity>)

    @Update
    suspend fun update(entity: TileEntity)

    @Update
    suspend fun updateAll(entity: List<TileEntity>)

    @Query("delete from tile where content_id = :id")
    override suspend fun deleteItem(id: UUID)

    @Query("delete from tile where content_id in(:ids)")
    suspend fun deleteAll(ids: List<UUID>)

    @Query("delete from tile")
    suspend fun deleteAll()

    /**
     * Returns at most one row, or null when no tile has this id.
     */
    @Query("select * from tile where content_id = :contentId order by last_completion_date desc limit 1")
    override suspend fun get(contentId: UUID): TileEntity?

    @Query("select * from tile where inside_path_id = :pathId and completed = 0 order by indexinpath asc limit 1")
    suspend fun getFirstUnfinishedTile(pathId: UUID): TileEntity?

    @Query("select * from tile where next_tile = :orbId and inside_path_id in (select content_id from pathway where major_version_enrolled is not null)")
    suspend fun getTileForOrbInFirstPath(orbId: UUID): TileEntity?

    @Query("select * from tile where next_tile = :orbId and inside_path_id = :pathId")
    suspend fun getTileForOrbInPath(orbId: UUID, pathId: UUID): TileEntity?

    @Query("update tile set progress = 0, progress_excluding_suspended = 0, completed = 0, last_update_date = :updateTimeStamp where content_id = :id")
    override suspend fun clearProgress(id: UUID, updateTimeStamp: Instant)

    // Completion is not stored separately for tiles
    override suspend fun markCompleted(id: UUID, now: Instant) {
    }

    /**
     * A tile counts as completed once progress reaches 0.999. So 0.9995 sets completed and stamps
     * last_completion_date with now, while 0.5 clears completed but keeps the earlier date. The
     * including-children date follows progressExcludingSuspended on the same threshold.
     * Milliseconds are divided by 1000 as integers, so 90500 becomes 90 seconds.
     */
    @Query("update tile set progress = :progress, total_time_spent_seconds =:totalTimeMillis / 1000, completed= (:progress>=0.999), last_completion_date = case when (:progress>=0.999) then :now else last_completion_date end, last_completion_including_children_date = case when (:progressExcludingSuspended>=0.999) then :now else last_completion_including_children_date end, last_update_date = :now, progress_excluding_suspended = :progressExcludingSuspended where content_id = :id")
    override suspend fun updateProgress(
        id: UUID,
        progress: Float,
        progressExcludingSuspended: Float,
        totalTimeMillis: Long,
        now: Instant,
    )

    @Query("update tile set needs_progress_update = :value where content_id = :id")
    override suspend fun markNeedsProgressUpdate(id: UUID, value: Boolean)

    /**
     * False when no tile has this id.
     */
    @Query("select needs_progress_update from tile where content_id = :id limit 1")
    override suspend fun needsProgressUpdate(id: UUID): Boolean

    @Query(
        QUERY_ALL_MAP_TILES
    )
    fun observeMapTiles(): Flow<List<MapTileData>>

    /**
     * Only tiles of enrolled pathways are included, with tiles of the most recently updated
     * pathway first.
     */
    @Query(
        "$SELECTOR_TILE_DATA from tile t, item_relationship r, pathway p where r.child_type = 9 and t.content_id = r.child_id and r.parent_id = p.content_id and p.major_version_enrolled is not null order by p.last_update_date desc"
    )
    fun observeEnrolledTileProgressOrderedByPathwayProgressChange(): Flow<List<TileProgressData>>

    /**
     * One-shot read of the same rows the observing variant emits.
     */
    @Query(
        "$SELECTOR_TILE_DATA from tile t, item_relationship r, pathway p where r.child_type = 9 and t.content_id = r.child_id and r.parent_id = p.content_id and p.major_version_enrolled is not null order by p.last_update_date desc"
    )
    suspend fun getEnrolledTileProgressOrderedByPathwayProgressChange(): List<TileProgressData>
}
