/*
 * Room data access for certifications, their daily activity rows and their records, kept in the
 * certification, certificationActivity and certificationRecord tables. Writes go through the
 * upsert overloads, each of which tries an ignoring insert and falls back to an update. Reads come
 * either as one-shot suspend calls or as Flows that Room re-queries when the tables they read
 * change. Enrollment lives in the nullable enrolledAt column: setEnrolled fills it along with the
 * prior values, setUnEnrolled clears it, and most queries here split certifications on whether it
 * is null.
 */
package xyz.calvevan.data.dao.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.account.CertificationActivityEntity
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.data.entity.account.CertificationRecordEntity

@Dao
interface CertificationDao {
    /**
     * Upserts one certification: for a new id the insert adds the row, and for a stored id the
     * update rewrites every column of the row with that primary key.
     */
    suspend fun upsert(entity: CertificationEntity) {
        // An ignored insert returns -1 when the row already exists
        if (-1L == insertIfNotPresent(entity)) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: CertificationEntity): Long

    @Update
    suspend fun update(entity: CertificationEntity)

    @Query("SELECT * FROM certification WHERE id = :certificationId LIMIT 1")
    suspend fun get(certificationId: UUID): CertificationEntity?

    @Query("SELECT * FROM certification WHERE id = :certificationId LIMIT 1")
    fun observe(certificationId: UUID): Flow<CertificationEntity?>

    @Query("SELECT * FROM certification WHERE enrolledAt IS NOT NULL")
    @JvmSuppressWildcards
    suspend fun getAllEnrolled(): List<CertificationEntity>

    @Query("SELECT * FROM certification WHERE enrolledAt IS NOT NULL")
    fun observeEnrolled(): Flow<List<CertificationEntity>>

    @Query("SELECT COUNT(*) FROM certification WHERE enrolledAt IS NOT NULL")
    fun observeCountEnrolled(): Flow<Int>

    @Query("SELECT COUNT(*) FROM certification")
    fun observeCountAll(): Flow<Int>

    @Query("SELECT * FROM certification WHERE enrolledAt IS NULL")
    fun observeUnEnrolled(): Flow<List<CertificationEntity>>

    /**
     * Counts certifications that have no row in certificationActivity, whatever their enrolledAt
     * value. The inner null filter stops a null certificationId in the subquery from making NOT IN
     * match no row at all.
     */
    @Query("SELECT COUNT(*) FROM certification where id NOT IN (SELECT certificationId FROM certificationActivity WHERE certificationId is not null)")
    fun observeCountUnenrolled(): Flow<Int>

    /**
     * Prunes certifications down to the given id set; for example, rows A, B and C with ids [A]
     * leave only A.
     */
    @Query("DELETE FROM certification WHERE id NOT IN (:ids)")
    suspend fun deleteAllNotIn(ids: List<UUID>)

    @Query("DELETE FROM certificationRecord WHERE id NOT IN (:ids)")
    suspend fun deleteAllRecordsNotIn(ids: List<UUID>)

    @Query("SELECT * FROM certification WHERE pathwayRecordId = :recordId")
    @JvmSuppressWildcards
    suspend fun getCertificationsForPathwayRecord(recordId: UUID): List<CertificationEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: CertificationActivityEntity): Long

    @Update
    suspend fun update(entity: CertificationActivityEntity)

    /**
     * Same insert-then-update upsert for activity rows, matched by the activity entity's primary
     * key.
     */
    suspend fun upsert(entity: CertificationActivityEntity) {
        // An ignored insert returns -1 when the row already exists
        if (-1L == insertIfNotPresent(entity)) {
            update(entity)
        }
    }

    @Query("DELETE FROM certificationActivity WHERE certificationId =:certificationId and localDate = :localDate")
    suspend fun deleteActivity(certificationId: UUID, localDate: LocalDate)

    @Query("DELETE FROM certificationActivity WHERE certificationId =:certificationId")
    suspend fun deleteActivities(certificationId: UUID)

    /**
     * Clears enrollment and resets both priors to 0, so the row drops out of every enrolledAt IS
     * NOT NULL query in this DAO.
     */
    @Query("UPDATE certification SET enrolledAt = null, priorMean = 0, priorStd = 0 WHERE id = :id")
    fun setUnEnrolled(id: UUID)

    @Query("UPDATE certification SET enrolledAt = :enrolledAt, priorMean = :priorMean, priorStd = :priorStd WHERE id = :id")
    fun setEnrolled(id: UUID, enrolledAt: Instant, priorMean: Float, priorStd: Float)

    @Query("DELETE FROM certificationRecord WHERE certificationId = :certificationId")
    suspend fun deleteAllRecords(certificationId: UUID)

    @Query("SELECT * FROM certificationActivity where certificationId=:certificationId")
    fun observeCertificationActivities(certificationId: UUID): Flow<List<CertificationActivityEntity>>

    /**
     * Emits every activity of every enrolled certification, not only the newest one per
     * certification. Because it reads both tables, it re-emits when either one changes.
     */
    @Query("SELECT * FROM certificationActivity where certificationId IN (SELECT id FROM certification WHERE enrolledAt IS NOT NULL)")
    fun observeLatestActivities(): Flow<List<CertificationActivityEntity>>

    /**
     * Returns null when that certification has no activity on that date.
     */
    @Query("SELECT * FROM certificationActivity where certificationId=:certificationId and localDate=:localDate")
    suspend fun getActivity(certificationId: UUID, localDate: LocalDate): CertificationActivityEntity?

    @Query("SELECT * from certificationActivity WHERE certificationId=:certificationId ORDER BY localDate DESC LIMIT 1")
    suspend fun getLatestActivity(certificationId: UUID): CertificationActivityEntity?

    @Query("SELECT * from certificationActivity WHERE certificationId=:certificationId ORDER BY localDate DESC LIMIT 1")
    fun observeLatestActivity(certificationId: UUID): Flow<CertificationActivityEntity?>

    /**
     * The comparison is strict, so a row whose updatedAt equals since is not returned.
     */
    @Query("SELECT * from certificationActivity WHERE updatedAt>:since")
    suspend fun getAllActivitiesChangedSince(since: Instant): List<CertificationActivityEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: CertificationRecordEntity): Long

    @Update
    suspend fun update(entity: CertificationRecordEntity)

    suspend fun upsert(entity: CertificationRecordEntity) {
        // An ignored insert returns -1 when the row already exists
        if (-1L == insertIfNotPresent(entity)) {
            update(entity)
        }
    }

    /**
     * Counts only the enrolled certifications of that pathway record; unenrolled ones with the
     * same pathwayRecordId are left out.
     */
    @Query("SELECT COUNT(*) FROM certification WHERE enrolledAt IS NOT NULL AND pathwayRecordId = :recordId ")
    suspend fun getEnrolledCertificationCountForRecord(recordId: UUID): Int

    @Query("SELECT COUNT(*) FROM certificationActivity WHERE certificationId =:certificationId")
    fun observerCertificationActivityCount(certificationId: UUID): Flow<Int>

}
