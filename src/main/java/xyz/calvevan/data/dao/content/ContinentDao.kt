/*
 * Keeps continent rows and their map placement: a cube coordinate anchor (q, r, s), an outline of
 * CubeOutlinePoint values and a mapHash. upsert inserts or overwrites a whole row, while
 * updateAnchor and updateOutline change only the placement columns. clearAllAnchorsAndOutlines
 * resets those columns for every continent.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.content.ContinentEntity
import xyz.calvevan.data.map.MapOutlineData
import xyz.calvevan.data.map.placement.CubeOutlinePoint

@Dao
interface ContinentDao {

    @Transaction
    suspend fun upsert(entity: ContinentEntity) {
        if (insertIfNotPresent(entity) == -1L) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: ContinentEntity): Long

    @Update
    suspend fun update(entity: ContinentEntity)

    @Query("SELECT * FROM Continent WHERE continentId = :continentId")
    suspend fun get(continentId: UUID): ContinentEntity?

    @Query("DELETE FROM Continent")
    suspend fun deleteAll()

    @Query("SELECT * FROM Continent")
    suspend fun getAll(): List<ContinentEntity>

    /**
     * Only continents with an anchor are emitted, projected into MapOutlineData; Room re-runs the
     * query and emits a new list whenever the Continent table changes.
     */
    @Query("SELECT continentId, anchorQ, anchorR, anchorS, outline FROM Continent WHERE anchorQ IS NOT NULL")
    fun observeOutlines(): Flow<List<MapOutlineData>>

    @Query("UPDATE Continent SET anchorQ = :q, anchorR = :r, anchorS = :s WHERE continentId = :continentId")
    suspend fun updateAnchor(continentId: UUID, q: Int, r: Int, s: Int)

    @Query("UPDATE Continent SET outline = :outline, mapHash = :mapHash WHERE continentId = :continentId")
    suspend fun updateOutline(continentId: UUID, outline: List<CubeOutlinePoint>, mapHash: Int?)

    /**
     * outline gets the text '[]' instead of NULL, so every row keeps a non-null outline value
     * after the reset.
     */
    @Query("UPDATE Continent SET anchorQ = NULL, anchorR = NULL, anchorS = NULL, outline = '[]', mapHash = NULL")
    suspend fun clearAllAnchorsAndOutlines()
}
