/*
 * Room access to the challenge table: an insert-or-update upsert, lookup by id, the per-day global
 * challenge, and the challenges completed after a given instant.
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
import xyz.calvevan.data.entity.account.ChallengeEntity

@Dao
interface ChallengeDao {
    suspend fun upsert(entity: ChallengeEntity) {
        // An ignored insert returns -1 when the row already exists
        if (-1L == insertIfNotPresent(entity)) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: ChallengeEntity): Long

    @Update
    suspend fun update(entity: ChallengeEntity)

    @Query("SELECT * FROM challenge WHERE id = :id")
    suspend fun get(id: UUID): ChallengeEntity

    /**
     * A global challenge is one with no certificationId; returns null when the day has none.
     */
    @Query("SELECT * FROM challenge WHERE day = :day AND certificationId IS NULL")
    suspend fun getGlobal(day: LocalDate): ChallengeEntity?

    @Query("SELECT * FROM challenge WHERE day = :day AND certificationId IS NULL")
    fun observeGlobal(day: LocalDate): Flow<ChallengeEntity?>

    /**
     * The comparison is strict, and rows with a null completedAt never match, so only finished
     * challenges are returned.
     */
    @Query("SELECT * FROM challenge WHERE completedAt > :since")
    suspend fun getAllCompletedSince(since: Instant): List<ChallengeEntity>
}
