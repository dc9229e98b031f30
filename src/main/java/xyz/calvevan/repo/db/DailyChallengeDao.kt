/*
 * Reads, observes and writes daily challenge rows and the reviews tied to them by challenge_id.
 * The get methods are one-shot suspending reads, while the observe methods return Flows that Room
 * re-runs whenever the queried table changes.
 */
package xyz.calvevan.repo.db

import java.time.LocalDate
import java.util.UUID

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.DailyChallengeReviewEntity

@Dao
interface DailyChallengeDao {
    @Query("""
        SELECT * from daily_challenge
        WHERE challenge_id = :id
    """)
    suspend fun getEntity(id: UUID): DailyChallengeEntity

    @Query("""
        SELECT * from daily_challenge
        WHERE challenge_id = :id
    """)
    /**
     * Emits null while no row has this id, and emits again after each insert, update or delete on
     * the table.
     */
    fun observeEntity(id: UUID): Flow<DailyChallengeEntity?>

    @Query("""
        SELECT * from daily_challenge
        WHERE day = :day
    """)
    suspend fun getEntity(day: LocalDate): DailyChallengeEntity?

    @Query("""
        SELECT * from daily_challenge
        WHERE day = :day
    """)
    fun observeEntity(day: LocalDate): Flow<DailyChallengeEntity?>

    /**
     * day is stored as an epoch-day number, so DESC ordering picks the latest day present, which
     * need not be today.
     */
    @Query("""
        SELECT * from daily_challenge
        ORDER BY day DESC LIMIT 1
    """)
    fun observeLatestEntity(): Flow<DailyChallengeEntity?>

    @Query("""
        SELECT * from daily_challenge_review
        WHERE challenge_id = :challengeId
    """)
    suspend fun getAllReviewEntities(challengeId: UUID): List<DailyChallengeReviewEntity>


    @Query("""
        DELETE from daily_challenge_review
    """)
    /**
     * This statement touches only daily_challenge_review; the challenge rows are left in place.
     */
    suspend fun deleteAllChallengeReviews()

    @Query("""
        DELETE from daily_challenge_review where challenge_id = :challengeId
    """)
    suspend fun deleteAllChallengeReviewsForChallenge(challengeId: UUID)

    @Query("""
        DELETE from daily_challenge where challenge_id = :challengeId
    """)
    suspend fun deleteChallenge(challengeId: UUID)

    @Query("""
        DELETE from daily_challenge
    """)
    suspend fun deleteAllChallenges()

    /**
     * REPLACE removes a row whose key conflicts and inserts this one, so saving an existing
     * challenge overwrites all of its columns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntity(entity: DailyChallengeEntity)

    /**
     * Matches by primary key and changes nothing when no row has that key, unlike insertEntity.
     */
    @Update(entity = DailyChallengeEntity::class)
    suspend fun updateEntity(entity: DailyChallengeEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntity(entity: DailyChallengeReviewEntity)


}
