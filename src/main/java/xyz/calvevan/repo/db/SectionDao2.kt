/*
 * Reads and writes sections and their per-section stats, and combines the two into SectionData.
 * Stats rows are keyed by sectionId and may be missing, so the single-section read uses an inner
 * join while the tile-wide reads left-join and keep sections without stats. Deleting the stats for
 * a tile finds its sections through sectionentity, so it must run before those section rows are
 * removed.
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

import xyz.calvevan.repo.model.SectionData
import xyz.calvevan.repo.model.SectionEntity
import xyz.calvevan.repo.model.SectionStatsEntity

@Dao
interface SectionDao2 {

    @Query("select * from sectionentity where pathwayId = :pathId")
    suspend fun getAllSectionEntitiesForPath(pathId: UUID): List<SectionEntity>

    @Query("select mt.pathId from maptileentity mt inner join sectionreviews sr on mt.tileId = sr.tileId" +
            " where sr.sectionId = :sectionId")
    /**
     * The path is found only through review links, so a section with no sectionreviews row returns
     * null; with several links Room returns the first row.
     */
    suspend fun getPathIdForSection(sectionId: UUID): UUID?

    @Query("select * from sectionstatsentity where modified >= :on")
    suspend fun getAllSectionStatsModifiedSince(on: Instant): List<SectionStatsEntity>

    /**
     * REPLACE overwrites stored sections that have the same key.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSectionEntities(list: List<SectionEntity>)

    @Transaction
    @Query("delete from sectionentity")
    suspend fun deleteAllSectionEntities()

    @Transaction
    @Query("delete from sectionstatsentity")
    suspend fun deleteAllSectionStatsEntities()

    @Transaction
    @Query("delete from sectionstatsentity where sectionId = :sectionId")
    suspend fun deleteAllSectionStatsEntitiesById(sectionId: UUID)

    /**
     * The subquery finds sections by tileId in sectionentity, so deleting the tile's sections
     * first would leave their stats behind.
     */
    @Transaction
    @Query("delete from sectionstatsentity where sectionId in (select id from sectionentity where tileId = :tileId)")
    suspend fun deleteSectionStatsEntitiesForTile(tileId: UUID)

    @Transaction
    @Query("delete from sectionentity where id in (:ids)")
    suspend fun deleteSectionsEntitiesById(ids: List<UUID>)

    @Transaction
    @Query("select * from sectionentity where id = :sectionId")
    suspend fun getSectionEntity(sectionId: UUID): SectionEntity?

    @Transaction
    @Query("select * from sectionstatsentity where sectionId = :sectionId")
    suspend fun getSectionStatsEntity(sectionId: UUID): SectionStatsEntity?

    @Transaction
    @Query("select *, :expectedRecallOn as expectedRecallOn from sectionentity join sectionstatsentity on sectionentity.id = sectionstatsentity.sectionId where sectionentity.id = :sectionId")
    suspend fun getSectionData(sectionId: UUID, expectedRecallOn: Instant): SectionData?

    @Transaction
    @Query("select s.*, ss.*, :expectedRecallOn as expectedRecallOn FROM sectionentity s LEFT JOIN sectionstatsentity ss ON s.id = ss.sectionId WHERE s.tileId = :tileId")
    fun observeAllSectionDataForTile(tileId: UUID, expectedRecallOn: Instant): Flow<List<SectionData>>

    /**
     * The left join keeps a section without stats, with its stats columns null; expectedRecallOn
     * is echoed back as a column so Room can fill that field of SectionData.
     */
    @Transaction
    @Query("select s.*, ss.*, :expectedRecallOn as expectedRecallOn FROM sectionentity s LEFT JOIN sectionstatsentity ss ON s.id = ss.sectionId WHERE s.tileId = :tileId")
    suspend fun getAllSectionDataForTile(tileId: UUID, expectedRecallOn: Instant): List<SectionData>

    @Transaction
    @Query("SELECT * FROM sectionentity where tileId = :tileId")
    suspend fun getAllSectionEntitiesForTile(tileId: UUID): List<SectionEntity>

    /**
     * Both bounds are inclusive: counts stats rows read at least once whose modified lies within
     * from..to.
     */
    @Query(
            """SELECT count(id) from sectionstatsentity where 
                modified >= :from and modified <= :to and timesRead > 0"""
    )
    @Transaction
    suspend fun getSectionsReadCountBetween(from: Instant, to: Instant): Int

    /**
     * The lower bound is inclusive and there is no upper bound.
     */
    @Query(
            """SELECT sectionId from sectionstatsentity where 
                modified >= :from and timesRead > 0"""
    )
    @Transaction
    suspend fun getSectionIdsReadAfter(from: Instant): List<UUID>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(block: SectionStatsEntity)

    /**
     * REPLACE overwrites existing stats, whereas the SectionEntity insert below keeps an existing
     * section unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(block: SectionStatsEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(block: SectionEntity)

}
