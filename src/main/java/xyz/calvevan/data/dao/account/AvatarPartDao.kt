/*
 * Room DAO for avatar parts and the packs they belong to. Parts are looked up by pack id plus part
 * id, and they can be read, observed, counted or upserted one at a time. Packs are fetched by id
 * and written with replace semantics. Bulk part inserts, deleting all parts of a pack, and marking
 * packs outside a given id list as not selectable let whole packs be refreshed as a group.
 */
package xyz.calvevan.data.dao.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import java.util.UUID

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.data.entity.account.AvatarPackEntity
import xyz.calvevan.data.entity.account.AvatarPartEntity

@Dao
interface AvatarPartDao {

  @Query("SELECT * FROM avatar_parts")
  suspend fun getAll(): List<AvatarPartEntity>

  @Query("SELECT * FROM avatar_parts WHERE avatar_pack_id = :packId AND part_id = :partId")
  suspend fun get(packId: UUID, partId: String): AvatarPartEntity?

  @Query("SELECT * FROM avatar_parts WHERE final_state = 1 OR selected = 1 OR in_crown_locker = 1")
  fun observeAllUsable(): Flow<List<AvatarPartEntity>>

  @Query("SELECT * FROM avatar_parts")
  fun observeAll(): Flow<List<AvatarPartEntity>>

  @Query("SELECT COUNT(*) FROM avatar_parts")
  fun observePartCount(): Flow<Int>

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun insertIfNotPresent(entity: AvatarPartEntity): Long

  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun update(entity: AvatarPartEntity)

  @Transaction
  suspend fun upsert(entity: AvatarPartEntity) {
    // An ignored insert returns -1, meaning the row already exists
    if (insertIfNotPresent(entity) == -1L) {
      update(entity)
    }
  }

  @Query("SELECT * FROM avatar_packs WHERE id = :id")
  suspend fun getPack(id: UUID): AvatarPackEntity?

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertPackEntity(entity: AvatarPackEntity)

  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun updatePackEntity(entity: AvatarPackEntity)

  /**
   * REPLACE overwrites a part whose key already exists instead of failing the batch.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertAllParts(list: List<AvatarPartEntity>)

  @Query("DELETE FROM avatar_parts WHERE avatar_pack_id = :packId")
  suspend fun deleteAllPartsForPack(packId: UUID)

  /**
   * Sets selectable to 0 on every pack whose id is not in packIds. Packs that are in the list are
   * left as they are and are not set back to selectable.
   */
  @Query("UPDATE avatar_packs SET selectable = 0 WHERE id NOT IN (:packIds)")
  suspend fun makePacksNotSelectableIfNotInList(packIds: List<UUID>)
}
