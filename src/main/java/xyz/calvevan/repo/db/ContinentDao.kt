/*
 * Room DAO for continents, their ordered pathway mappings and the mapPath layout table. Besides
 * plain reads and writes it sets and clears hex anchors stored as q, r and s coordinates for
 * continents and paths, and sets or clears x/z positions on every mapPath row at once. Inserts
 * ignore conflicts, so existing rows change only through the update queries.
 */
package xyz.calvevan.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import androidx.room.Update
import java.util.UUID
import xyz.calvevan.repo.model.ContinentEntity
import xyz.calvevan.repo.model.ContinentToPathwayEntity

@Dao
@TypeConverters(value = [CustomTypeConverters::class])
interface ContinentDao {
    @Query("select * from continent")
    suspend fun getAllContinents(): List<ContinentEntity>


    @Query("select * from continent where id = :continentId")
    suspend fun getContinent(continentId: UUID): ContinentEntity?

    @Query("select * from continentToPathway where continentId = :continentId")
    suspend fun getAllMappings(continentId: UUID): List<ContinentToPathwayEntity>

    @Query("delete from continent")
    suspend fun deleteAllContinents()

    /**
     * A continent whose id already exists is left unchanged; use updateContinent to modify it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertContinent(entity: ContinentEntity)

    @Update
    suspend fun updateContinent(entity: ContinentEntity)

    @Query("delete from continent where id = :continentId")
    suspend fun deleteContinent(continentId: UUID)

    @Query("delete from continentToPathway where continentId = :continentId")
    suspend fun deleteAllPathwayMappingsForContinent(continentId: UUID)

    @Query("delete from continentToPathway")
    suspend fun deleteAllPathwayMappings()

    /**
     * A duplicate mapping is skipped silently; sort order on an existing mapping changes only
     * through updateSortOrderForMapping.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMapping(entity: ContinentToPathwayEntity)

    @Query("update continentToPathway set sortOrder = :sortOrder where continentId = :continentId and pathwayId = :pathwayId")
    suspend fun updateSortOrderForMapping(continentId: UUID, pathwayId: UUID, sortOrder: Int)

    @Query("delete from continentToPathway where continentId = :continentId and pathwayId = :pathwayId")
    suspend fun deletePathwayMapping(continentId: UUID, pathwayId: UUID)

    /**
     * Counts distinct continents having at least one mapPath row (matched on mapId) where the
     * unqualified continentId column is null.
     */
    @Query("select count(distinct cont.id) from continent cont inner join mapPath mp on mp.mapId = cont.id where continentId is null ")
    suspend fun upnositionedCount(): Int

    @Query("select pathwayId from continentToPathway where continentId = :continentId")
    suspend fun getAllPathways(continentId: UUID): List<UUID>

    /**
     * If a pathway has several mappings, LIMIT 1 returns just one of them, with no defined order.
     */
    @Query("select * from continentToPathway where pathwayId = :pathwayId LIMIT 1")
    suspend fun getMappingForPathway(pathwayId: UUID): ContinentToPathwayEntity?

    @Query("update continent set anchor_q = :q, anchor_r = :r, anchor_s = :s where id = :continentId")
    suspend fun updateContinentAnchor(continentId: UUID, q: Int, r: Int, s: Int)

    /**
     * Writes the mapPath table, not continentToPathway, keyed by the mapPath row id.
     */
    @Query("update mapPath set q = :q, r = :r, s = :s where id = :pathId")
    suspend fun updatePathAnchor(pathId: UUID, q: Int, r: Int, s: Int)

    /**
     * This clears the anchor on every continent row. The mapPath table is
     * not touched.
     */
    @Query(
        """
        UPDATE continent
        SET anchor_q = NULL,
            anchor_r = NULL,
            anchor_s = NULL
    """
    )
    suspend fun removeAllContinentAnchors()

    /**
     * Clears every path anchor and also resets its rotation to 0 degrees.
     */
    @Query(
        """
        UPDATE mapPath
        SET q = NULL,
            r = NULL,
            s = NULL,
            rotateYDegrees = 0
    """
    )
    suspend fun removeAllPathwayAnchors()

    /**
     * Only rows missing a coordinate are touched, and both x and z become 0; a row with x = 5 and
     * z null ends at 0, 0.
     */
    @Query(
        """
        update mapPath set x = 0, z = 0 where x is null or z is null
    """
    )
    suspend fun positionAll()

    @Query(
        """
        update mapPath set x = NULL, z = NULL 
    """
    )
    /**
     * After this, calling positionAll places every path at 0, 0.
     */
    suspend fun unpositionAll()

}
