package xyz.calvevan.repo.db

import java.time.Instant
import java.time.LocalDate

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.dto.challenge.CrownType
import xyz.calvevan.repo.model.StreakEntity

@Dao
interface StreakDao : BaseDao<StreakEntity> {

    /**
     * Both sides pass through date(), so only the day part is compared and the range includes both
     * end days.
     */
    @Query("Select * from StreakEntity where date(on) between date(:from) and date(:to) order by date(on) asc")
    suspend fun get(from: LocalDate, to: LocalDate): List<StreakEntity>

    @Query("Select * from StreakEntity where date(on) between date(:from) and date(:to) order by date(on) asc")
    fun observe(from: LocalDate, to: LocalDate): Flow<List<StreakEntity>>

    @Query("Select * from StreakEntity order by date(on) asc")
    suspend fun getAll(): List<StreakEntity>

    @Query("select * from StreakEntity where date(on) = date(:day)")
    suspend fun get(day: LocalDate): StreakEntity?

    @Query("select distinct * from StreakEntity where date(on) = date(:day)")
    fun observe(day: LocalDate): Flow<StreakEntity?>

    @Query("delete from StreakEntity")
    suspend fun deleteAll()

    /**
     * Counting distinct days keeps several rows on the same date from inflating the active day
     * count.
     */
    @Query("select count(distinct date(on)) as count from StreakEntity where date(on) between date(:from) and date(:to)")
    suspend fun getActiveDaysCount(from: LocalDate, to: LocalDate): Int

    /**
     * Only completed rows are counted, and a day is counted once however many completed rows it
     * has.
     */
    @Query("select count(distinct date(on)) as count from StreakEntity where completed = 1 and date(on) between date(:from) and date(:to)")
    fun observeCompletedCount(from: LocalDate, to: LocalDate): Flow<Int>


    @Query("select distinct * from StreakEntity where completed = 1 and date(on) = date(:day)")
    fun observeCompleted(day: LocalDate): Flow<StreakEntity?>

    @Query("select distinct * from StreakEntity where completed = 1 and date(on) = date(:day)")
    suspend fun getIfCompleted(day: LocalDate): StreakEntity?

    @Query("select distinct * from StreakEntity where completed = 1 and date(on) between date(:from) and date(:to)")
    suspend fun getIfCompleted(from: LocalDate, to: LocalDate): List<StreakEntity>

    /**
     * Returns null when the table is empty, since SQL max over no rows is null.
     */
    @Query("select max(reviewsCount) from StreakEntity")
    suspend fun getMaxReviewsPerDay(): Int?

    @Query("select max(timeMs) from StreakEntity")
    suspend fun getMaxTimePerDay(): Long?


    @Query("select avg(reviewsCount) from StreakEntity where date(on) between date(:from) and date(:to)")
    suspend fun getAverageReviewsPerDay(from: LocalDate, to: LocalDate): Int?

    @Query("select avg(sectionsCount) from StreakEntity where date(on) between date(:from) and date(:to)")
    suspend fun getAverageSectionsPerDay(from: LocalDate, to: LocalDate): Int?

    @Query("select avg(timeMs) from StreakEntity where date(on) between date(:from) and date(:to)")
    suspend fun getAverageTimePerDay(from: LocalDate, to: LocalDate): Long?

    @Query("select avg(timeMs) from StreakEntity where date(on) between date(:from) and date(:to)")
    fun observeAverageSessionDuration(from: LocalDate, to: LocalDate): Flow<Long?>

    @Query("select sum(reviewsCount) from StreakEntity where date(on) between date(:from) and date(:to)")
    fun observeReviewCount(from: LocalDate, to: LocalDate): Flow<Int?>


    /**
     * count of a column skips nulls, so this counts only rows that took part in a challenge.
     */
    @Query("select count(challengeName) from StreakEntity where challengeName is not null")
    suspend fun getChallengeParticipationCount(): Int

    /**
     * With no challenge rows the SQL sum is null, although the return type is a non-null Int.
     */
    @Query("select sum(challengeScore) from StreakEntity where challengeName is not null")
    suspend fun getChallengeCumulativeScore(): Int

    @Query("select count(challengeCrown) from StreakEntity where challengeCrown = :type")
    suspend fun getCrownCount(type: CrownType): Int

    /**
     * Rows whose challengeCrown is null are left out, as are rows stored with the NO_CROWN name.
     */
    @Query("select count(challengeCrown) from StreakEntity where challengeCrown <> 'NO_CROWN'")
    fun observeTotalCrownCount(): Flow<Int>

    @Query("select max(streak) from StreakEntity")
    suspend fun getMaxStreak(): Int?

    @Query("select * from StreakEntity where lastModified >= :on")
    suspend fun getAllChangedAfter(on: Instant): List<StreakEntity>

}
