/*
 * Room data access for per-day StreakEntity rows, offering range reads, single-day lookups,
 * aggregate statistics and Flow variants that Room re-emits when the table changes. Every range
 * query uses SQL between, so both bounds are inclusive and from equal to to covers exactly one
 * day.
 */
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
     * Rows come back oldest day first; an empty range gives an empty list.
     */
    @Query("Select * from StreakEntity where day between :from and :to order by day asc")
    suspend fun get(from: LocalDate, to: LocalDate): List<StreakEntity>

    @Query("Select * from StreakEntity where day between :from and :to order by day asc")
    fun observe(from: LocalDate, to: LocalDate): Flow<List<StreakEntity>>

    @Query("Select * from StreakEntity order by day asc")
    suspend fun getAll(): List<StreakEntity>

    /**
     * Returns null when no row exists for that day.
     */
    @Query("select * from StreakEntity where day = :day")
    suspend fun get(day: LocalDate): StreakEntity?

    @Query("select distinct * from StreakEntity where day = :day")
    fun observe(day: LocalDate): Flow<StreakEntity?>

    @Query("delete from StreakEntity")
    suspend fun deleteAll()

    /**
     * Counts distinct days in the range whatever their sessionCount, unlike observeCompletedCount,
     * which only counts days with at least one session.
     */
    @Query("select count(distinct day) as count from StreakEntity where day between :from and :to")
    suspend fun getActiveDaysCount(from: LocalDate, to: LocalDate): Int

    @Query("select count(distinct day) as count from StreakEntity where sessionCount > 0 and day between :from and :to")
    fun observeCompletedCount(from: LocalDate, to: LocalDate): Flow<Int>


    /**
     * A day counts as completed only when its sessionCount is above zero, so a day that has a row
     * but no sessions emits null.
     */
    @Query("select distinct * from StreakEntity where sessionCount > 0 and day = :day")
    fun observeCompleted(day: LocalDate): Flow<StreakEntity?>

    @Query("select distinct * from StreakEntity where sessionCount > 0 and day = :day")
    suspend fun getIfCompleted(day: LocalDate): StreakEntity?

    @Query("select distinct * from StreakEntity where sessionCount > 0 and day between :from and :to")
    suspend fun getIfCompleted(from: LocalDate, to: LocalDate): List<StreakEntity>

    /**
     * Aggregates over no matching rows give null, which the nullable return types of these max and
     * average queries absorb.
     */
    @Query("select max(reviewCount) from StreakEntity")
    suspend fun getMaxReviewsPerDay(): Int?

    @Query("select max(sessionLength) from StreakEntity")
    suspend fun getMaxTimePerDay(): Long?


    @Query("select avg(reviewCount) from StreakEntity where day between :from and :to")
    suspend fun getAverageReviewsPerDay(from: LocalDate, to: LocalDate): Int?

    @Query("select avg(sectionCount) from StreakEntity where day between :from and :to")
    suspend fun getAverageSectionsPerDay(from: LocalDate, to: LocalDate): Int?

    @Query("select avg(sessionLength) from StreakEntity where day between :from and :to")
    suspend fun getAverageTimePerDay(from: LocalDate, to: LocalDate): Long?

    @Query("select avg(sessionLength) from StreakEntity where day between :from and :to")
    fun observeAverageSessionDuration(from: LocalDate, to: LocalDate): Flow<Long?>

    /**
     * The sum is null rather than zero when no day in the range has a row.
     */
    @Query("select sum(reviewCount) from StreakEntity where day between :from and :to")
    fun observeReviewCount(from: LocalDate, to: LocalDate): Flow<Int?>


    /**
     * Counts the days that carry a daily challenge score.
     */
    @Query("select count(dailyChallengeScore) from StreakEntity where dailyChallengeScore is not null")
    suspend fun getChallengeParticipationCount(): Int

    @Query("select sum(dailyChallengeScore) from StreakEntity where dailyChallengeScore is not null")
    suspend fun getChallengeCumulativeScore(): Int

    /**
     * observeTotalCrownCount counts every crown type except the stored text 'NO_CROWN'; rows whose
     * crownType is null are counted by neither query.
     */
    @Query("select count(crownType) from StreakEntity where crownType = :type")
    suspend fun getCrownCount(type: CrownType): Int

    @Query("select count(crownType) from StreakEntity where crownType <> 'NO_CROWN'")
    fun observeTotalCrownCount(): Flow<Int>

    /**
     * Longest streak length recorded on any day, or null when the table is empty.
     */
    @Query("select max(currentStreakLength) from StreakEntity")
    suspend fun getMaxStreak(): Int?

    @Query("select * from StreakEntity where lastChange >= :on")
    suspend fun getAllChangedAfter(on: Instant): List<StreakEntity>

}
