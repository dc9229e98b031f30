/*
 * Reads, bulk-inserts and deletes, per path, the rows of pathwaytileentity, alongside the BaseDao
 * operations.
 */
package xyz.calvevan.repo.db

import java.util.UUID

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import xyz.calvevan.repo.model.PathwayTileEntity

@Dao
interface PathwayTileDao : BaseDao<PathwayTileEntity> {

    @Query("select * from pathwaytileentity")
    suspend fun getAll(): List<PathwayTileEntity>

    @Query("delete from pathwaytileentity where pathId = :courseId")
    suspend fun deletePositions(courseId: UUID)

    /**
     * Rows whose key already exists are skipped silently, so old rows stay unless deletePositions
     * runs first.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllPathwayTiles(tiles: List<PathwayTileEntity>)
}
