/*
 * Room DAO over the avatar_part table: lookups by part_id, full reads, Flow observers that re-emit
 * when the table changes, and an insert-or-update built from an ignoring insert followed by a
 * plain update.
 */
package xyz.calvevan.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.repo.model.AvatarPartEntity

@Dao
interface AvatarPartDao {

    @Query("SELECT * FROM avatar_part WHERE part_id = :partId")
    suspend fun get(partId: String): AvatarPartEntity?

    @Query("SELECT * FROM avatar_part")
    fun observeAll(): Flow<List<AvatarPartEntity>>

    /**
     * IGNORE makes a conflicting insert return -1 instead of throwing, which is the signal upsert
     * checks before updating.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: AvatarPartEntity): Long

    @Update
    suspend fun update(entity: AvatarPartEntity)

    // Insert returns -1 when the row already exists, so it is updated instead
    @Transaction
    suspend fun upsert(entity: AvatarPartEntity) {
        val insertResult = insertIfNotPresent(entity)
        if (insertResult == -1L) {
            update(entity)
        }
    }

    @Query("SELECT * FROM avatar_part")
    suspend fun getAll(): List<AvatarPartEntity>

    @Query(
        """
        SELECT count(*) FROM avatar_part
    """
    )
    /**
     * Room re-runs the count whenever avatar_part changes, so collectors see the current total
     * without polling.
     */
    fun observePartCount(): Flow<Int>

}
