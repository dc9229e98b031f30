/*
 * Room DAO over per-day activity rows keyed by date. It offers single-day and date-range lookups,
 * the most recent day, and a transactional upsert. It also streams aggregates: counts of stamped
 * and crowned days, the largest reviews, learning time and streak values, and total learning time.
 * Each Flow variant re-emits whenever the activity_day table changes, so observers see new values
 * after an upsert.
 */
package xyz.calvevan.data.dao.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.data.entity.account.ActivityDayEntity

@Dao
interface ActivityDao {

  /**
   * Ordering by date descending returns the most recent day, or null when the table is empty.
   */
  @Query("SELECT * FROM activity_day ORDER BY date DESC LIMIT 1")
  suspend fun getFirst(): ActivityDayEntity?

  @Query("SELECT * FROM activity_day ORDER BY date DESC LIMIT 1")
  fun observeFirst(): Flow<ActivityDayEntity?>

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  suspend fun insertIfNotPresent(entity: ActivityDayEntity): Long

  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun update(entity: ActivityDayEntity)

  @Transaction
  suspend fun upsert(entity: ActivityDayEntity) {
    // An ignored insert returns -1, meaning the row already exists
    if (insertIfNotPresent(entity) == -1L) {
      update(entity)
    }
  }

  @Query("SELECT * FROM activity_day WHERE date = :localDate")
  suspend fun get(localDate: LocalDate): ActivityDayEntity?

  @Query("SELECT * FROM activity_day WHERE date = :date")
  fun observe(date: LocalDate): Flow<ActivityDayEntity?>

  /**
   * The range is half-open: it includes from and excludes to, so passing the same date for both
   * returns an empty list.
   */
  @Query("SELECT * FROM activity_day WHERE date >= :from AND date < :to ORDER BY date ASC")
  suspend fun get(from: LocalDate, to: LocalDate): List<ActivityDayEntity>

  @Query("SELECT * FROM activity_day ORDER BY date ASC")
  suspend fun getAll(): List<ActivityDayEntity>

  @Query("SELECT * FROM activity_day WHERE date >= :from AND date < :to ORDER BY date ASC")
  fun observe(from: LocalDate, to: LocalDate): Flow<List<ActivityDayEntity>>

  /**
   * Counts only days with at least one stamp, so a day with zero stamps is not counted.
   */
  @Query("SELECT COUNT(*) FROM activity_day WHERE stamps > 0")
  suspend fun getStampCount(): Int

  @Query("SELECT COUNT(*) FROM activity_day WHERE date >= :from AND date < :to AND stamps > 0")
  suspend fun getStampCount(from: LocalDate, to: LocalDate): Int

  @Query("SELECT COUNT(*) FROM activity_day WHERE stamps > 0")
  fun observeStampCount(): Flow<Int>

  @Query("SELECT COUNT(*) FROM activity_day WHERE crowned")
  fun observeCrownCount(): Flow<Int>

  /**
   * Emits null when the table is empty, because LIMIT 1 then yields no row.
   */
  @Query("SELECT reviews_done FROM activity_day ORDER BY reviews_done DESC LIMIT 1")
  fun observeMostReviews(): Flow<Int?>

  @Query("SELECT learning_time_secs FROM activity_day ORDER BY learning_time_secs DESC LIMIT 1")
  fun observeMostLearningTime(): Flow<Long?>

  /**
   * SUM over no rows is NULL in SQL, so this emits null rather than 0 for an empty table.
   */
  @Query("SELECT SUM(learning_time_secs) FROM activity_day")
  fun observeTotalLearningTime(): Flow<Long?>

  @Query("SELECT streak_counter FROM activity_day ORDER BY streak_counter DESC LIMIT 1")
  fun observeLongestStreak(): Flow<Int?>
}
