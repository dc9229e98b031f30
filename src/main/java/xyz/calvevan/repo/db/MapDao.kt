/*
 * Single tiles and continents are written by trying an IGNORE insert and falling back to update
 * when it returns -1, inside one transaction. Tile visibility is staged through the positioned
 * flag: observeAll returns only rows with positioned = 1, which setAllMapTilesPositioned sets and
 * setAllUnpositioned clears. The hex queries join each tile with its path and with counts built
 * from the section, review and stats tables. Outline queries pick rows by a numeric type: 1 for
 * paths, 2 for continents, 3 for the global outline.
 */
package xyz.calvevan.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.model.ContinentEntity
import xyz.calvevan.repo.model.ContinentOutline
import xyz.calvevan.repo.model.GlobalOutline
import xyz.calvevan.repo.model.MapHex
import xyz.calvevan.repo.model.MapOutlineEntity
import xyz.calvevan.repo.model.MapOutlineType
import xyz.calvevan.repo.model.MapTileEntity
import xyz.calvevan.repo.model.PathOutline

/**
 * The map: tiles placed on the hex grid, the outlines around paths, continents and the whole map,
 * and the continents themselves. MapDao_Impl is its Room implementation.
 */
@Dao
@TypeConverters(CustomTypeConverters::class)
interface MapDao {
    /**
     * Returns -1 when a conflicting row already exists, which upsert below relies on.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertWithoutError(entity: MapTileEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertWithoutError(entity: ContinentEntity): Long

    /**
     * Default ABORT strategy, so a single conflicting tile makes the insert fail for the whole
     * list.
     */
    @Insert
    suspend fun insertAllMapTiles(list: List<MapTileEntity>)

    /**
     * Default ABORT strategy: an outline that conflicts with a stored one throws, so removing the
     * old one with deleteOutline first avoids that.
     */
    @Insert
    suspend fun insertOutline(outline: MapOutlineEntity)

    @Update
    suspend fun update(block: MapTileEntity)

    @Update
    suspend fun update(block: ContinentEntity)

    /**
     * The transaction makes the insert attempt and the fallback update one unit; -1 means the row
     * already existed, so update overwrites it with the given values.
     */
    @Transaction
    suspend fun upsert(block: MapTileEntity) {
        if (insertWithoutError(block) == -1L) update(block)
    }

    @Transaction
    suspend fun upsert(block: ContinentEntity) {
        if (insertWithoutError(block) == -1L) update(block)
    }

    @Query("delete from MapTileEntity where pathId = :pathId")
    suspend fun deleteAllTilesForPath(pathId: UUID)

    @Query("delete from MapTileEntity")
    suspend fun deleteAllTiles()

    @Query("delete from MapOutlineEntity")
    suspend fun deleteAllOutlines()

    /**
     * A tile is flagged when its tileId appears on more than one MapTileEntity row: tile T placed
     * on paths A and B gives count 2 > 1, so both rows get teleport = 1. The flag is only ever set
     * here, never cleared, and a tileId with no TileEntity row is never flagged.
     */
    @Query("update MapTileEntity set teleport = 1 where tileId in (select t.id from TileEntity t, MapTileEntity p where t.id = p.tileId group by t.id having count(p.tileId) > 1)")
    suspend fun updateTeleportFlag()

    @Query("delete from MapOutlineEntity where type = :type and id = :id")
    suspend fun deleteOutline(type: MapOutlineType, id: UUID)

    /**
     * Only rows still at 0 change; together with setAllUnpositioned this decides which tiles
     * observeAll returns.
     */
    @Query("update MapTileEntity set positioned = 1 where positioned = 0")
    suspend fun setAllMapTilesPositioned()

    @Query("update MapTileEntity set positioned = 0")
    suspend fun setAllUnpositioned()

    /**
     * Detaches every tile from the continent without deleting any tile rows; the overload below
     * limits this to one path.
     */
    @Query("update MapTileEntity set continent_id = null where continent_id = :continentId")
    suspend fun removeContinentFromTiles(continentId: UUID)

    @Query("update MapTileEntity set continent_id = null where continent_id = :continentId and pathId = :pathwayId")
    suspend fun removeContinentFromTiles(continentId: UUID, pathwayId: UUID)

    /**
     * Returns null when no tile sits at these grid coordinates.
     */
    @Query("select * from MapTileEntity where gridX = :x and gridY = :y")
    suspend fun getMapTileEntityAt(x: Int, y: Int): MapTileEntity?

    @Query("select * from MapTileEntity where tileId = :tileId and pathId = :pathId")
    suspend fun getMapTileEntity(tileId: UUID?, pathId: UUID?): MapTileEntity?

    @Query("select * from MapTileEntity where pathId = :pathId")
    suspend fun getMapTileEntitiesForPath(pathId: UUID): List<MapTileEntity>

    @Query("select * from MapTileEntity")
    suspend fun getAllMapTileEntities(): List<MapTileEntity>

    /**
     * Each left join adds one per-tile count, NULL for tiles with no matching rows.
     * sectionsCompletedCount counts section stats with timesRead > 0. totalReviewCount counts
     * non-suspended reviews whose contentDepth matches their section's, using unreadContentDepth
     * when the section has no stats. reviewsDueCount also needs the section read and nextReview
     * missing or before today. answeredAtLeastOnceReviewCount needs at least one correct or
     * incorrect answer. The inner join drops tiles whose path row is missing.
     */
    @Query("""
        select m.continent_id as continentId, m.pathId as pathId, m.tileId as tileId, m.sortOrder as sortOrder, m.gridX as gridX, 
            m.gridY as gridY, m.baseColor as baseColor, m.label as label, 
            s.sectionsCount as sectionsCount, sc.sectionsCompletedCount as sectionsCompletedCount,
            r.totalReviewCount as totalReviewCount, rc.answeredAtLeastOnceReviewCount as answeredAtLeastOnceReviewCount,
            rs.reviewsDueCount as reviewsDueCount, p.enrolled as enrolled
        from MapTileEntity m
        inner join pathwayentity p on p.id == m.pathId
        left join (select tileId, count(id) as sectionsCount from sectionentity group by tileId) s on s.tileId = m.tileId
        left join (select tileId, count(sectionId) as sectionsCompletedCount from sectionstatsentity where timesRead > 0 group by tileId) sc on sc.tileId = m.tileId
        left join (
            SELECT sr.tileId as tileId, count(r.id) as totalReviewCount from reviewentity r
             inner join SectionReviews sr on sr.reviewId = r.id
             left join reviewstatsentity s on r.id = s.reviewId
             left join  sectionstatsentity t on t.sectionId = sr.sectionId
             where COALESCE(s.suspended, 0) = 0 AND r.contentDepth = COALESCE(t.contentDepth, :unreadContentDepth)
             group by sr.tileId
        ) r on r.tileId = m.tileId
        left join (
            SELECT sr.tileId as tileId, count(r.id) as reviewsDueCount from reviewentity r
             inner join SectionReviews sr on sr.reviewId = r.id
             inner join sectionstatsentity s on s.sectionId = sr.sectionId
             left join reviewstatsentity t on t.reviewId = r.id
             where (t.nextReview is null or t.nextReview < :today) 
             and COALESCE(t.suspended, 0) == 0
             and s.timesRead > 0 and s.contentDepth = r.contentDepth
             group by sr.tileId
        ) rs on rs.tileId = m.tileId
        left join (
            SELECT sr.tileId as tileId, count(r.id) as answeredAtLeastOnceReviewCount from reviewentity r 
             inner join SectionReviews sr on sr.reviewId = r.id
             inner join sectionstatsentity s on s.sectionId = sr.sectionId and s.timesRead > 0 and s.contentDepth = r.contentDepth
             left join reviewstatsentity t on t.reviewId = r.id
             where (COALESCE(t.totalCorrectCount, 0) + COALESCE(t.totalIncorrectCount, 0)) > 0 and COALESCE(t.suspended, 0) == 0
             group by sr.tileId
        ) rc on rc.tileId = m.tileId
        where m.positioned = 1
    """)
    /**
     * today is bound once when the flow is created, so due counts change only when a watched table
     * changes, not as time passes.
     */
    fun observeAll(unreadContentDepth: ContentDepth = ContentDepth.STANDARD, today: Instant): Flow<List<MapHex>>

    @Query("""
        select m.continent_id  as continentId, m.pathId as pathId, m.tileId as tileId, m.sortOrder as sortOrder, m.gridX as gridX, 
            m.gridY as gridY, m.baseColor as baseColor, m.label as label, 
            s.sectionsCount as sectionsCount, sc.sectionsCompletedCount as sectionsCompletedCount,
            r.totalReviewCount as totalReviewCount, rc.answeredAtLeastOnceReviewCount as answeredAtLeastOnceReviewCount,
            rs.reviewsDueCount as reviewsDueCount, p.enrolled as enrolled
        from MapTileEntity m
        inner join pathwayentity p on p.id == m.pathId
        left join (select tileId, count(id) as sectionsCount from sectionentity group by tileId) s on s.tileId = m.tileId
        left join (select tileId, count(sectionId) as sectionsCompletedCount from sectionstatsentity where timesRead > 0 group by tileId) sc on sc.tileId = m.tileId
        left join (
            SELECT sr.tileId as tileId, count(r.id) as totalReviewCount from reviewentity r
             inner join SectionReviews sr on sr.reviewId = r.id
             left join reviewstatsentity s on r.id = s.reviewId
             left join  sectionstatsentity t on t.sectionId = sr.sectionId
             where COALESCE(s.suspended, 0) = 0 AND r.contentDepth = COALESCE(t.contentDepth, :unreadContentDepth)
             group by sr.tileId
        ) r on r.tileId = m.tileId
        left join (
            SELECT sr.tileId as tileId, count(r.id) as reviewsDueCount from reviewentity r
             inner join SectionReviews sr on sr.reviewId = r.id
             inner join sectionstatsentity s on s.sectionId = sr.sectionId and s.timesRead > 0 and s.contentDepth = r.contentDepth
             left join reviewstatsentity t on t.reviewId = r.id
             where (t.nextReview is null or t.nextReview < :today) and COALESCE(t.suspended, 0) == 0
             group by sr.tileId
        ) rs on rs.tileId = m.tileId
        left join (
            SELECT sr.tileId as tileId, count(r.id) as answeredAtLeastOnceReviewCount from reviewentity r 
             inner join SectionReviews sr on sr.reviewId = r.id
             inner join sectionstatsentity s on s.sectionId = sr.sectionId and s.timesRead > 0 and s.contentDepth = r.contentDepth
             left join reviewstatsentity t on t.reviewId = r.id
             where (COALESCE(t.totalCorrectCount, 0) + COALESCE(t.totalIncorrectCount, 0)) > 0 and COALESCE(t.suspended, 0) == 0
             group by sr.tileId
        ) rc on rc.tileId = m.tileId
        where m.pathId = :pathId
        order by m.sortOrder asc
    """)
    /**
     * Same counts as observeAll for one path, in sortOrder, without the positioned filter, so
     * unplaced tiles are included.
     */
    suspend fun getHexForPathway(unreadContentDepth: ContentDepth = ContentDepth.STANDARD, today: Instant, pathId: UUID): List<MapHex>

    @Query("""
        select m.type as type, m.id as id, m.points as points,
        p.baseColor as color, p.shortTitle as title, p.enrolled as enrolled from MapOutlineEntity m
        inner join pathwayentity p on p.id = m.id
        where m.type = 1
    """)
    /**
     * Type 1 outlines joined to their path by id; an outline whose path row is gone is dropped.
     */
    fun observeAllPathOutlines(): Flow<List<PathOutline>>

    @Query("""
        select m.type as type, m.id as id, m.points as points,
        c.color as color, c.title as title from MapOutlineEntity m
        inner join continent c on c.id = m.id
        where m.type = 2
    """)
    /**
     * Type 2 outlines take colour and title from the continent row with the same id.
     */
    fun observeAllContinentOutlines(): Flow<List<ContinentOutline>>

    @Query("""
        select m.type as type, m.id as id, m.points as points 
        from MapOutlineEntity m
        where m.type = 3 limit 1
    """)
    /**
     * At most one type 3 row; emits null when none is stored.
     */
    fun observeGlobalOutline(): Flow<GlobalOutline?>
}
