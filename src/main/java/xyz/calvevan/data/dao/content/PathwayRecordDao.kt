/*
 * Room data access for record_table, where each record ties a pathway (contentId) to a status and
 * an optional continent. Records are written through upsert or the batch methods and changed in
 * place by updateStatus. Several reads count a record as queued when it has no continent or is
 * ENROLLED. observeAllWithProgressAndTitle joins pathway_table to add each pathway's title.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.content.RecordWithProgressAndTitle
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.entity.content.UpdateStatus

@Dao
interface PathwayRecordDao {
    // Inserts the entity, or updates the existing row when the insert was ignored.
    suspend fun upsert(entity: PathwayRecordEntity) {
        insertIfNotPresent(entity).apply {
            if (this==-1L) update(entity)
        }
    }
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: PathwayRecordEntity): Long
    /**
     * The list insert runs in one transaction, so one conflicting record throws and none are kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(entity: List<PathwayRecordEntity>)
    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(entity: PathwayRecordEntity)
    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateAll(entity: List<PathwayRecordEntity>)
    @Query("SELECT * FROM record_table WHERE id=:recordId")
    suspend fun get(recordId: UUID): PathwayRecordEntity
    @Query("SELECT * FROM record_table WHERE pathwayContinentId=:continentId")
    suspend fun getByContinent(continentId: UUID): List<PathwayRecordEntity>
    @Query("SELECT * FROM record_table WHERE contentId=:contentItemId")
    suspend fun getByContentId(contentItemId: UUID): PathwayRecordEntity
    @Query("DELETE FROM record_table WHERE id=:recordId")
    suspend fun delete(recordId: UUID)
    @Query("DELETE FROM record_table")
    suspend fun deleteAll()
    /**
     * Counts enrolled records that also have a continent, comparing status to the literal text
     * 'ENROLLED'.
     */
    @Query("SELECT COUNT(*) FROM record_table where status = 'ENROLLED' and pathwayContinentId is not null")
    suspend fun getEnrolledCount(): Int

    @Query("SELECT * FROM record_table")
    suspend fun getAll(): List<PathwayRecordEntity>

    @Query("SELECT * FROM record_table WHERE pathwayContinentId is null or status = 'ENROLLED'")
    suspend fun getAllEnqueued(): List<PathwayRecordEntity>

    /**
     * The inner join skips records whose pathway row is missing. The five selected columns fill
     * RecordWithProgressAndTitle.
     */
    @Query("SELECT rt.id,rt.pathwayContinentId,rt.status,tt.title,rt.progress FROM record_table AS rt JOIN pathway_table AS tt ON tt.contentItemId = rt.contentId WHERE pathwayContinentId is null or status = 'ENROLLED'")
    fun observeAllWithProgressAndTitle(): Flow<List<RecordWithProgressAndTitle>>

    @Query("SELECT * FROM record_table WHERE contentId=:contentItemId")
    fun observeByContentId(contentItemId: UUID): Flow<PathwayRecordEntity?>

    /**
     * Writes only status; a recordId with no row changes nothing.
     */
    @Query("UPDATE record_table SET status=:updateStatus WHERE id=:recordId")
    suspend fun updateStatus(recordId: UUID, updateStatus: UpdateStatus)

    @Query("SELECT * FROM record_table WHERE id=:recordId")
    fun observe(recordId: UUID): Flow<PathwayRecordEntity>




}
