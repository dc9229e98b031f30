package xyz.calvevan.repo

import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.challenge.CrownType
import xyz.calvevan.repo.db.StreakDao
import xyz.calvevan.repo.model.StreakDay
import xyz.calvevan.repo.model.StreakEntity

class StreakRepository(
  private val api: CalvevanApi,
  private val streakDao: StreakDao,
  private val clock: Clock,
) {

  /** Observes the completed [StreakDay] for the day [dayOffset] days from today. */
  fun observeStreak(dayOffset: Long = 0L): Flow<StreakDay?> =
    streakDao.observeCompleted(LocalDate.now(clock).plusDays(dayOffset)).map {
      when (it) {
        null -> null
        else -> StreakDay.from(it)
      }
    }

    /** Observes the [StreakDay] for the day [dayOffset] days from today, completed or not. */
  fun observeStreakEvenIfNotCompleted(dayOffset: Long = 0L): Flow<StreakDay?> =
    streakDao.observe(LocalDate.now(clock).plusDays(dayOffset)).map {
      when (it) {
        null -> null
        else -> StreakDay.from(it)
      }
    }

  suspend fun getStreak(day: LocalDate = LocalDate.now(clock)): StreakDay? =
    withContext(Dispatchers.IO) {
      streakDao.getIfCompleted(day)?.let { StreakDay.from(it) }
    }

  suspend fun getStreakRelativeToToday(plusDays: Int): StreakDay? =
    withContext(Dispatchers.IO) {
      // The nested withContext is redundant with getStreak's own switch but harmless. Only
      // completed days are returned.
      getStreak(LocalDate.now(clock).plusDays(plusDays.toLong()))
    }

  /** Returns all completed streak days in the given range */
  suspend fun getStreaks(from: LocalDate, to: LocalDate): List<StreakDay> =
    withContext(Dispatchers.IO) {
      streakDao.getIfCompleted(from, to).map {
        StreakDay.from(it)
      }
    }

  //================================================================================================
  // Progress and stats
  //================================================================================================

  /** Observes the progress on the [StreakDay] for the day [dayOffset] days from today. */
  fun observeProgress(dayOffset: Long = 0L): Flow<StreakDay?> =
    streakDao.observe(LocalDate.now(clock).plusDays(dayOffset)).map {
      if (it != null) StreakDay.from(it) else null
    }

  /** Number of days in the given range with a completed streak */
  fun observeDaysWithStreakCount(
    from: LocalDate = LocalDate.MIN,
    to: LocalDate = LocalDate.MAX,
  ): Flow<Int> {
    // The default bounds are LocalDate.MIN and LocalDate.MAX, so by default every stored day is
    // counted.
    return streakDao.observeCompletedCount(from, to)
  }

  /** Number of active days in the given range */
  suspend fun getDaysWithStreakCount(
    from: LocalDate = LocalDate.MIN,
    to: LocalDate = LocalDate.now(clock),
  ): Int {
    // Unlike the completed count above, the default upper bound here is today rather than
    // LocalDate.MAX.
    return withContext(Dispatchers.IO) { streakDao.getActiveDaysCount(from, to) }
  }


  /** Whether there is no completed [StreakDay] recorded for yesterday. */
  suspend fun needsStreakFreeze(): Boolean {
    val yesterday = LocalDate.now(clock).minusDays(1)
    // Runs on the caller's dispatcher, unlike most reads here, which switch to Dispatchers.IO.
    return streakDao.getIfCompleted(yesterday) == null
  }

  /** Fills the days after the last completed day within [hasFreezes] days before [day], up to and
   * including [day], with frozen streak days, then fixes the streak length of the days following [day].
   *
   * @return Number of freezes used.
   */
  suspend fun applyStreakFreezes(
    /** Last day which can be frozen, yesterday by default. */
    day: LocalDate = LocalDate.now(clock).minusDays(1),
    /** How many days before [day] are searched for the last completed day */
    hasFreezes: Int,
  ): Int {
    // Despite its name, this holds the last day that may be frozen; the whole fill and recompute
    // pass is anchored on it.
    val leastOneDayRecordedToCalculateStreak = day
    // Returns 0 without touching storage when day is already completed, so no freezes are spent
    // and later days are left as they are.
    val streakLength = if (streakDao.getIfCompleted(day) != null) {
      // The day already has a completed streak entry.
      0
    } else {
      var usedStreaks = 0
      // Any exception thrown while filling or recomputing is swallowed; freezes counted before the
      // failure are still returned and rows already written stay written.
      runCatching {
        // Searches the window from hasFreezes days before day through day itself. With day = 10th
        // and hasFreezes = 3, that covers the 7th to the 10th.
        val cas1 =
          streakDao.getIfCompleted(leastOneDayRecordedToCalculateStreak.minusDays(hasFreezes
            .toLong()), leastOneDayRecordedToCalculateStreak)
        // With no completed day in the window nothing is frozen and 0 is counted, but the
        // recompute pass below still runs.
        cas1.lastOrNull()?.run {
          /**
           * Fill all missing days with streaks until and including least one day recorded.
           */
          val final = leastOneDayRecordedToCalculateStreak
          // Frozen days start right after the last completed day. If that is the 7th with streak
          // 5, the 8th, 9th and 10th are written with streak 5, 6 and 7, using 3 freezes.
          var startFrom = this.day.plusDays(1)
          var currentStreak = currentStreakLength
          while (startFrom <= final) {
            usedStreaks += 1
            // An existing, incomplete entry is frozen in place; otherwise a placeholder row with
            // zero activity is created.
            val activityDay = streakDao.get(startFrom)
            streakDao.upsert(
              activityDay?.freeze(previousStreakLength = currentStreak, clock = clock)
                ?: StreakEntity.new(
                  previousStreakLength = currentStreak,
                  reviews = 0,
                  sections = 0,
                  length = 0L,
                  clock = clock,
                  day = startFrom,
                  freeze = true,
                  sessionCount = 1,
                )
            )
            startFrom = startFrom.plusDays(1)
            currentStreak += 1
          }
        }
        // Ensure that all following activity days have correct streak length.
        var recompute = leastOneDayRecordedToCalculateStreak.plusDays(1)
        // The walk stops at the first day without an entry, so only the unbroken run of days after
        // day is renumbered.
        var recomputeDay = streakDao.get(recompute)
        // Each following day's streak continues from day's stored length. If day has no entry,
        // renumbering starts at 1.
        var recomputeStreak = (leastOneDayRecordedToCalculateStreak
          .let { streakDao.get(it) }
          ?.currentStreakLength ?: 0) + 1
        while (recomputeDay != null) {
          streakDao.update(
            recomputeDay.fixLength(currentStreakLength = recomputeStreak, clock = clock)
          )
          recomputeStreak += 1
          recompute = recompute.plusDays(1)
          recomputeDay = streakDao.get(recompute)
        }
      }
      // Counts one freeze per day filled, not per day searched.
      usedStreaks
    }
    return streakLength
  }

  // ================================================================================================
  // Stats
  // ================================================================================================

  /** The highest streak count the user has achieved so far */
  suspend fun getMaxStreak(): Int = withContext(Dispatchers.IO) {
    streakDao.getMaxStreak() ?: 0
  }

  /** Observe the total number of reviews in the given range */
  fun observeTotalReviewCount(
    from: LocalDate = LocalDate.MIN,
    to: LocalDate = LocalDate.MAX,
  ): Flow<Int> {
    return  streakDao.observeReviewCount(from, to).map { it ?: 0 }
  }

  /** Average study time per day in the given range */
  suspend fun getAverageTimePerDay(
    from: LocalDate = LocalDate.MIN,
    to: LocalDate = LocalDate.now(clock),
  ): Long {
    return streakDao.getAverageTimePerDay(from, to) ?: 0L
  }

  /** Average reviews per day in the given range */
  suspend fun getAverageReviewsPerDay(
    from: LocalDate = LocalDate.MIN,
    to: LocalDate = LocalDate.now(clock),
  ): Int {
    return streakDao.getAverageReviewsPerDay(from, to) ?: 0
  }

  /** Average sections per day in the given range */
  suspend fun getAverageSectionsPerDay(
    from: LocalDate = LocalDate.MIN,
    to: LocalDate = LocalDate.now(clock),
  ): Int {
    return streakDao.getAverageSectionsPerDay(from, to) ?: 0
  }

  /** Most study time spent in one day */
  suspend fun getMaxTimePerDay(): Long = withContext(Dispatchers.IO) {
    streakDao.getMaxTimePerDay() ?: 0L
  }

  /** Most reviews done in one day */
  suspend fun getMaxReviewsPerDay(): Int = withContext(Dispatchers.IO) {
    streakDao.getMaxReviewsPerDay() ?: 0
  }

  /**
   * Adds [reviews], [sections], [time] and [sessions] to the progress recorded for [day],
   * creating the day if it has no entry yet.
   */
  suspend fun recordProgress(
    reviews: Int = 0,
    sections: Int = 0,
    time: Long = 0,
    sessions: Int = 0,
    day: LocalDate = LocalDate.now(clock),
  ) {
    withContext(Dispatchers.IO) {
      // Calls that add nothing return early so no empty row is created for the day.
      if (reviews <= 0 && sections <= 0 && time <= 0 && sessions <= 0) {
        return@withContext
      }
      var currentDay = streakDao.get(day)

      if (currentDay == null) {
        // A new day inherits yesterday's streak length unchanged; any increment is left to
        // StreakEntity.add. Without a row for yesterday, the streak starts at 0.
        val yesterdaysImage = streakDao.get(day.minusDays(1))
        val streakLength = yesterdaysImage?.currentStreakLength
          ?: 0
        currentDay = StreakEntity.new(
          previousStreakLength = streakLength,
          clock = clock,
          day = day,
          sessionCount = 0,
        )
      }

      currentDay = currentDay.add(
        reviews = reviews,
        sections = sections,
        length = time,
        sessions = sessions,
        clock = clock,
      )

      // Upsert covers both the newly created entry and an existing one.
      streakDao.upsert(currentDay)
    }
  }

  fun observeTotalCrownCount(): Flow<Int> =
    streakDao.observeTotalCrownCount()

  /** Number of crowns of the given [type] */
  suspend fun getCrownCount(type: CrownType): Int =
    withContext(Dispatchers.IO) { streakDao.getCrownCount(type) }

  suspend fun getChallengeParticipationCount(): Int =
    withContext(Dispatchers.IO) { streakDao.getChallengeParticipationCount() }

  /** Cumulative score over all challenges */
  suspend fun getChallengeCumulativeScore(): Int =
    withContext(Dispatchers.IO) { streakDao.getChallengeCumulativeScore() }
}
