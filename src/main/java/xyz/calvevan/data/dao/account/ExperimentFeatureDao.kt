/*
 * Room access to the experimentalFeature table, queried by RetentionExperimentFeature values and
 * by the instant column. It offers an insert-or-update upsert, existence checks, a count, and
 * deletion either by age or in full.
 */
package xyz.calvevan.data.dao.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.account.ExperimentalFeatureEntity
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature

@Dao
interface ExperimentFeatureDao {
    suspend fun upsert(entity: ExperimentalFeatureEntity) {
        // An ignored insert returns -1 when the row already exists
        if (-1L == insertIfNotPresent(entity)) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: ExperimentalFeatureEntity): Long

    @Update
    suspend fun update(entity: ExperimentalFeatureEntity)


    /**
     * SQLite EXISTS yields 1 when a row for the feature is present and 0 otherwise, so the
     * returned Int is only ever 0 or 1.
     */
    @Query("SELECT EXISTS(SELECT * FROM experimentalFeature WHERE feature=:feature)")
    suspend fun getFeatureExists(feature: RetentionExperimentFeature): Int

    @Query("SELECT EXISTS(SELECT * FROM experimentalFeature WHERE feature=:feature)")
    fun observeFeatureExists(feature: RetentionExperimentFeature): Flow<Int>

    @Query("SELECT COUNT(*) FROM experimentalFeature")
    fun totalCount(): Int

    @Query("DELETE FROM experimentalFeature")
    suspend fun deleteAll()

    /**
     * Removes rows whose instant is strictly before the given one; a row at exactly that instant
     * stays.
     */
    @Query("DELETE FROM experimentalFeature WHERE instant<:instant")
    suspend fun deleteOlderThan(instant: Instant)

    @Query("SELECT * FROM experimentalFeature")
    suspend fun getAll(): List<ExperimentalFeatureEntity>
}
