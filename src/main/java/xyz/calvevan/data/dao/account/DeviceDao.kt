/*
 * Room access to a single device row, which is stored and read under the fixed id 0.
 */
package xyz.calvevan.data.dao.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.account.DeviceEntity

@Dao
interface DeviceDao {

    /**
     * Upserts the device; the readers below only see it if the entity carries id 0.
     */
    suspend fun upsert(entity: DeviceEntity) {
        // An ignored insert returns -1 when the row already exists
        if (-1L == insertIfNotPresent(entity)) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: DeviceEntity): Long

    @Update
    suspend fun update(entity: DeviceEntity)

    /**
     * Null until a device row with id 0 has been stored.
     */
    @Query("SELECT * FROM device WHERE id = 0 LIMIT 1")
    suspend fun getDevice(): DeviceEntity?

    @Query("SELECT * FROM device WHERE id = 0 LIMIT 1")
    fun observeDevice(): Flow<DeviceEntity?>
}
