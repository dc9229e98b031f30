/*
 * Stores system log rows in the system_logs table. Rows are written one at a time through upsert,
 * cleared by type or all at once, and read back by type as a Flow.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.content.AuditTrailType
import xyz.calvevan.data.entity.content.SystemLogEntity

@Dao
interface SystemLogsDao {
    // insertIfNotPresent returns -1 when the row already exists, so it is updated instead
    suspend fun upsert(entity: SystemLogEntity) {
        val insertResultId = insertIfNotPresent(entity)
        if (insertResultId == -1L) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: SystemLogEntity): Long

    @Update
    suspend fun update(entity: SystemLogEntity)

    /**
     * Removes only rows whose type matches, and rows of other types remain.
     */
    @Query("delete from system_logs where type = :type")
    suspend fun deleteAllOfType(type: AuditTrailType)

    @Query("delete from system_logs")
    suspend fun deleteAll()

    /**
     * Newest last_stamp comes first, and the Flow emits a fresh list whenever system_logs changes.
     */
    @Query("select * from system_logs where type = :type order by last_stamp desc")
    fun observeAllOfType(type: AuditTrailType): Flow<List<SystemLogEntity>>
}
