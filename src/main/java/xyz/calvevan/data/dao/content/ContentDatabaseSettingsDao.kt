/*
 * Reads, observes and updates the sync and map-building state kept in the ContentDatabaseSettings
 * table. None of the UPDATE statements has a WHERE clause, so each one writes every row of the
 * table. The counters pathwaysToSync and continentsToSync are changed by one step in SQL rather
 * than in Kotlin. Rows are created only through insertEntity, so until one exists the updates
 * change nothing and the observers emit null.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.content.ContentDatabaseSettingsEntity

@Dao
interface ContentDatabaseSettingsDao {

    /**
     * Room returns the first row of the result, or null when the table is empty.
     */
    @Query("SELECT * FROM ContentDatabaseSettings")
    suspend fun getSettings(): ContentDatabaseSettingsEntity?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertEntity(entity: ContentDatabaseSettingsEntity)

    @Query("SELECT * FROM ContentDatabaseSettings")
    fun observeSettings(): Flow<ContentDatabaseSettingsEntity?>

    @Query("SELECT haveEverSynced FROM ContentDatabaseSettings")
    fun observeEverSynced(): Flow<Boolean?>

    @Query("UPDATE ContentDatabaseSettings SET haveEverSynced = :syncing")
    suspend fun setEverSynced(syncing: Boolean)

    @Query("UPDATE ContentDatabaseSettings SET areProgressRecordsSyncing = :syncing")
    suspend fun setSyncProgress(syncing: Boolean)

    /**
     * Each call adds one to whatever continentsToSync already holds, so two calls starting from 0
     * leave 2, and it also sets areProgressRecordsSyncing to 1.
     */
    @Query("UPDATE ContentDatabaseSettings SET areProgressRecordsSyncing = 1, continentsToSync = continentsToSync+1")
    suspend fun setSyncingRecords(syncing: Boolean)

    /**
     * The subtraction happens in SQL with no floor, so from 0 it stores -1; resetSyncFlags puts
     * both counters back to 0.
     */
    @Query("UPDATE ContentDatabaseSettings SET continentsToSync = continentsToSync-1")
    suspend fun decrementContinentsToSync()

    @Query("UPDATE ContentDatabaseSettings SET pathwaysToSync = pathwaysToSync-1")
    suspend fun decrementPathwaysToSync()

    @Query("UPDATE ContentDatabaseSettings SET pathwaysToSync = :count")
    suspend fun setPathwaysToSync(count: Int)

    @Query("UPDATE ContentDatabaseSettings SET continentsToSync = :count")
    suspend fun setContinentsToSync(count: Int)

    @Query("UPDATE ContentDatabaseSettings SET isBuildingMap= :building")
    suspend fun setBuildingMap(building:Boolean)

    @Query("UPDATE ContentDatabaseSettings SET isBuildingKnowledgeBank= :building")
    suspend fun setBuildingKnowledgeBank(building:Boolean)

    @Query("UPDATE ContentDatabaseSettings SET pathwaysToSync = 0, continentsToSync = 0, areProgressRecordsSyncing = 0")
    suspend fun resetSyncFlags()

    @Query("UPDATE ContentDatabaseSettings SET lastProgressSync = :lastSync")
    suspend fun updateLastProgressSync(lastSync: Instant)

    @Query("UPDATE ContentDatabaseSettings SET lastCertificationRecordsSyncDate = :ts")
    suspend fun updateLastCertificationSync(ts: Instant)

    @Query("SELECT lastProgressSync FROM ContentDatabaseSettings")
    fun observeLastProgressSync(): Flow<Instant?>
}
