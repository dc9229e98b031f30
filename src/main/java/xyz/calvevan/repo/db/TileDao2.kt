/*
 * Room access for tiles: reactive and one-shot reads of one tile or a path's tiles with aggregated
 * review and reading stats, plain tile reads, read-progress queries and writes on TileEntity. The
 * SQL comes from TileSql; the stats queries take a default content depth and a due instant that
 * TileSql binds into its filters.
 */
package xyz.calvevan.repo.db

import java.time.Instant
import java.util.UUID

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.model.Count
import xyz.calvevan.repo.model.Tile2
import xyz.calvevan.repo.model.TileAndStats
import xyz.calvevan.repo.model.TileEntity

@Dao
interface TileDao2 {

    /**
     * Runs inside a transaction; dueOn sets which reviews count as due, and defaultContentDepth
     * picks the depth of reviews counted for unread sections.
     */
    @Transaction
    @Query(TileSql.FINAL_QUERY_GET_TILE_AND_STATS_FOR_PATH)
    fun observeTilesWithStatsForPath(pathId: UUID, defaultContentDepth: ContentDepth, dueOn: Instant): Flow<List<TileAndStats>>

    @Transaction
    @Query(TileSql.FINAL_QUERY_GET_TILE_AND_STATS)
    fun observeTileWithStats(tileId: UUID, defaultContentDepth: ContentDepth, dueOn: Instant): Flow<TileAndStats>

    @Transaction
    @Query(TileSql.FINAL_QUERY_GET_TILE_AND_STATS_FOR_PATH)
    suspend fun getTilesWithStatsForPath(
        pathId: UUID,
        defaultContentDepth: ContentDepth,
        dueOn: Instant
    ): List<TileAndStats>

    @Transaction
    @Query(TileSql.FINAL_QUERY_GET_TILE_AND_STATS)
    suspend fun getTileWithStats(
        tileId: UUID,
        defaultContentDepth: ContentDepth,
        dueOn: Instant
    ): TileAndStats?

    @Query(TileSql.SELECTOR_TILE + TileSql.JOIN_STANDARD + TileSql.JOIN_WITH_PATH + " where mt.pathId = :pathId order by mt.sortOrder asc")
    suspend fun getTilesForPath(pathId: UUID): List<Tile2>

    /**
     * Reads only the tile row, without section joins, and returns null for an unknown id.
     */
    @Query(TileSql.SELECTOR_TILE + TileSql.JOIN_STANDARD + " where te.id = :tileId")
    suspend fun getTile(tileId: UUID): Tile2?

    @Query("select * from TileEntity where id = :tileId")
    suspend fun getTileEntity(tileId: UUID): TileEntity

    /**
     * A tile counts as fully read when every one of its sections has a stats row whose timesRead
     * is above zero.
     */
    @Query(TileSql.FINAL_QUERY_GET_COMPLETED_TILE_IDS)
    suspend fun getFullyReadTileIds(): List<UUID>

    /**
     * Emits one Count per tile with at least one read section, so tiles with nothing read are
     * absent rather than zero.
     */
    @Query(TileSql.FINAL_QUERY_GET_SECTION_READ_COUNT_BY_TILE_ID)
    fun observeSectionReadCountByTileId(): Flow<List<Count>>

    @Query(TileSql.FINAL_QUERY_GET_SECTION_READ_COUNT_BY_TILE_ID)
    suspend fun getSectionReadCountByTileId(): List<Count>

    /**
     * ABORT makes the insert fail on an existing id instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAllTileEntities(tiles: List<TileEntity>)

    @Query("select id from TileEntity where atomType is null")
    suspend fun getTilIdsWithUnknownReviewType(): List<UUID>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: TileEntity)

    @Query("delete from TileEntity where id in (:ids)")
    suspend fun deleteAllTilesEntitiesById(ids: List<UUID>)

    @Query("delete from TileEntity")
    suspend fun deleteAllTileEntities()

    @Update
    suspend fun update(entity: TileEntity)

    /**
     * Returns null when the section does not exist or has no matching tile.
     */
    @Query(TileSql.SELECTOR_TILE + TileSql.JOIN_STANDARD + TileSql.JOIN_SECTIONS + " where se.id = :sectionId")
    suspend fun getTileForSection(sectionId: UUID): Tile2?

}
