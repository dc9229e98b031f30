/*
 * Room DAO over the exp29_unlocked_tiles table. It reads the unlocked tile ids once or as a Flow
 * that re-emits whenever the table changes, and it counts them. Its upsert first tries an insert
 * that ignores conflicts, then falls back to an update, all inside one transaction.
 */
package xyz.calvevan.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import java.util.UUID

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.data.entity.content.Exp29UnlockedTile

@Dao
interface ExperimentDao {

  @Query("SELECT tile_id FROM exp29_unlocked_tiles")
  suspend fun getExp29UnlockedTileIds(): List<UUID>

  @Query("SELECT tile_id FROM exp29_unlocked_tiles")
  fun observeExp29UnlockedTileIds(): Flow<List<UUID>>

  /**
   * Counts the non-null tile_id values and emits 0 when the table is empty.
   */
  @Query("SELECT count(tile_id) FROM exp29_unlocked_tiles")
  fun observeExp29UnlockedTileCount(): Flow<Int>

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun insertIfNotPresent(entity: Exp29UnlockedTile): Long

  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun update(entity: Exp29UnlockedTile)

  @Transaction
  suspend fun upsert(entity: Exp29UnlockedTile) {
    // An ignored insert returns -1, meaning the row already exists
    if (insertIfNotPresent(entity) == -1L) {
      update(entity)
    }
  }
}
