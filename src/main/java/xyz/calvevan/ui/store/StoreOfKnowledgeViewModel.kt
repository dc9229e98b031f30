/*
 * Backs a statistics screen: some values are repository flows passed straight through or lightly
 * mapped, and the rest are one-shot aggregates held in private mutable state flows behind
 * read-only views. refresh runs once from init and can be called again. It first loads the private
 * profile, then fills each figure in turn, using a 28-day window for the overall figures and a
 * 7-day window for the recent ones. calculateAverageDaysPerWeek uses rewindWeeks to keep its
 * window from starting before the account's creation time. setStatsPageRated stores a preference
 * flag after a one-second pause.
 */
package xyz.calvevan.ui.store

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.ReviewRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.TileRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.Count
import xyz.calvevan.repo.model.ReviewStatsEntity
import xyz.calvevan.repo.model.StoreOfKnowledgeIndicator2
import xyz.calvevan.repo.model.StreakDay
import xyz.calvevan.util.PreferenceProvider
import xyz.calvevan.util.SuperMemo
import xyz.calvevan.util.atLocalMidnight
import xyz.calvevan.util.parse

@HiltViewModel
class StoreOfKnowledgeViewModel @Inject constructor(
    tileRepository: TileRepository,
    pathRepository: PathRepository,
    private val reviewRepository: ReviewRepository,
    private val userRepository: UserRepository,
    private val streakRepository: StreakRepository,
    private val clock: Clock,
    private val preferenceProvider: PreferenceProvider,
    val superMemo: SuperMemo,
) : ViewModel() {
    /**
     * Read once at construction, so it does not move forward on refresh, unlike the clock calls
     * inside refresh.
     */
    val now: Instant = clock.instant()

    val statsPageRated: StateFlow<Boolean> = preferenceProvider.statsPageRated

    /**
     * Each emission of all paths is reduced to the ids of enrolled paths, in the repository's
     * order.
     */
    val enrolledPathIds: Flow<List<UUID>> = pathRepository.observeAllPaths()
        .map { list -> list.filter { it.enrolled }.map { it.id } }


    val sectionsReadByTileCount: Flow<List<Count>> =
        tileRepository.observeSectionsReadByTileCount()

    val storeOfKnowledge: Flow<List<StoreOfKnowledgeIndicator2>> = reviewRepository.observeSokIndicators()

    /**
     * Maps every path id to its parsed base color; with duplicate ids, the last path wins, as
     * associate keeps the last entry.
     */
    val pathwayColors: Flow<Map<UUID, Color>> = pathRepository.observeAllPaths().map { list -> list.associate { it.id to Color.parse(it.baseColor) } }

    val progressToday: Flow<StreakDay?> = streakRepository.observeProgress()
    val totalReviews: Flow<Int> = streakRepository.observeTotalReviewCount()

    /**
     * This and every figure below start as null and stay null until refresh assigns them, so null
     * means the figure has not been computed yet.
     */
    private val _averageActiveDaysPerWeek = MutableStateFlow<Float?>(null)
    val averageActiveDaysPerWeek: StateFlow<Float?> = _averageActiveDaysPerWeek

    private val _averageActiveDaysPerWeekRecent = MutableStateFlow<Float?>(null)
    val averageActiveDaysPerWeekRecent: StateFlow<Float?> = _averageActiveDaysPerWeekRecent

    private val _averageSessionLength = MutableStateFlow<Long?>(null)
    val averageSessionLength: StateFlow<Long?> = _averageSessionLength

    private val _averageSessionLengthRecent = MutableStateFlow<Long?>(null)
    val averageSessionLengthRecent: StateFlow<Long?> = _averageSessionLengthRecent

    private val _longestStreak = MutableStateFlow<Int?>(null)
    val longestStreak: StateFlow<Int?> = _longestStreak

    private val _mostTimePerDay = MutableStateFlow<Long?>(null)
    val mostTimePerDay: StateFlow<Long?> = _mostTimePerDay

    private val _mostReviewsPerDay = MutableStateFlow<Int?>(null)
    val mostReviewsPerDay: StateFlow<Int?> = _mostReviewsPerDay

    private val _averageReviewsPerDay = MutableStateFlow<Int?>(null)
    val averageReviewsPerDay: StateFlow<Int?> = _averageReviewsPerDay

    private val _averageReviewsPerDayRecent = MutableStateFlow<Int?>(null)
    val averageReviewsPerDayRecent: StateFlow<Int?> = _averageReviewsPerDayRecent

    private val _averageSectionsPerDay = MutableStateFlow<Int?>(null)
    val averageSectionsPerDay: StateFlow<Int?> = _averageSectionsPerDay

    private val _averageSectionsPerDayRecent = MutableStateFlow<Int?>(null)
    val averageSectionsPerDayRecent: StateFlow<Int?> = _averageSectionsPerDayRecent

    private val _dueInTwoWeeks = MutableStateFlow<List<ReviewStatsEntity>?>(null)
    val dueInTwoWeeks: StateFlow<List<ReviewStatsEntity>?> = _dueInTwoWeeks

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // With no private profile, the coroutine ends before assigning anything, and every
            // figure keeps its previous value.
            val privateProfile = userRepository.getPrivateProfile() ?: return@launch


            // Four weeks gives the overall figure and one week gives the recent one; both are
            // clipped at the account's creation time.
            val days = calculateAverageDaysPerWeek(4, privateProfile.created)
            _averageActiveDaysPerWeek.value = days

            val daysRecent = calculateAverageDaysPerWeek(1, privateProfile.created)
            _averageActiveDaysPerWeekRecent.value = daysRecent

            // The window start is the calendar date 28 days before now in the clock's zone; the
            // recent variants below use 7 days.
            val sessionLengthAve = streakRepository.getAverageTimePerDay(
                LocalDateTime.now(clock).minusDays(28).toLocalDate()
            )
            _averageSessionLength.value = sessionLengthAve

            val sessionLengthAveRecent = streakRepository.getAverageTimePerDay(
                LocalDateTime.now(clock).minusDays(7).toLocalDate()
            )
            _averageSessionLengthRecent.value = sessionLengthAveRecent

            val reviewsPerDay = streakRepository.getAverageReviewsPerDay(
                LocalDateTime.now(clock).minusDays(28).toLocalDate()
            )
            _averageReviewsPerDay.value = reviewsPerDay

            val reviewsPerDayRecent = streakRepository.getAverageReviewsPerDay(
                LocalDateTime.now(clock).minusDays(7).toLocalDate()
            )
            _averageReviewsPerDayRecent.value = reviewsPerDayRecent

            val sectionsPerDay = streakRepository.getAverageSectionsPerDay(
                LocalDateTime.now(clock).minusDays(28).toLocalDate()
            )
            _averageSectionsPerDay.value = sectionsPerDay

            val sectionsPerDayRecent = streakRepository.getAverageSectionsPerDay(
                LocalDateTime.now(clock).minusDays(7).toLocalDate()
            )
            _averageSectionsPerDayRecent.value = sectionsPerDayRecent

            val longestStreak = streakRepository.getMaxStreak()
            _longestStreak.value = longestStreak

            val mostTimeInADay = streakRepository.getMaxTimePerDay()
            _mostTimePerDay.value = mostTimeInADay

            val mostReviewsInADay = streakRepository.getMaxReviewsPerDay()
            _mostReviewsPerDay.value = mostReviewsInADay

            // The cutoff is 14 days after the current instant, passed through atLocalMidnight
            // before being used as the due limit.
            val dueInTwoWeeks = clock.instant().plusMillis(Duration.ofDays(14).toMillis()).atLocalMidnight()

            _dueInTwoWeeks.value = reviewRepository.getAllDueStats(dueInTwoWeeks)
        }
    }

    private suspend fun calculateAverageDaysPerWeek(
        lookBackWeeks: Int,
        userCreated: Instant,
    ): Float {
        // The creation instant is converted in the system default zone, while now comes from the
        // injected clock.
        val userCreationDate = LocalDateTime.ofInstant(userCreated, ZoneId.systemDefault())
        val now = LocalDateTime.now(clock)
        val relevantTimePeriodStartDate = rewindWeeks(lookBackWeeks, userCreationDate, now)
        val nowDate = LocalDateTime.now(clock)
        // When the window was clipped to the creation time, counting starts on the creation day
        // itself; otherwise it starts on the day after the start point. For example, with now on
        // day 29 and one week, the start is day 22 and days 23 through 29 are counted, which is
        // seven dates.
        val relevantActiveDays = streakRepository.getDaysWithStreakCount(
            (if (relevantTimePeriodStartDate == userCreationDate) relevantTimePeriodStartDate else relevantTimePeriodStartDate.plusDays(1)).toLocalDate(),
            nowDate.toLocalDate()
        )
        // toDays truncates, so a partial day is dropped.
        val differenceInDays =
            Duration.between(relevantTimePeriodStartDate, nowDate).toDays()

        // periods longer than a week are scaled down to a per-week figure
        return if (differenceInDays <= 7) {
            // Short or clipped windows return the raw count, which also covers a zero-day
            // difference and avoids dividing by zero.
            relevantActiveDays.toFloat()
        } else {
            val daysInPeriod = differenceInDays
            // Example: 12 active days over a 28-day window gives 12 / 28 * 7 = 3.0 days per week.
            val popStat = (relevantActiveDays.toFloat() / daysInPeriod)
            7 * popStat
        }
    }

    // steps back up to `weeks` whole weeks from `from` without reaching `hardStop`;
    // falls back to `hardStop` when not even one week fits
    private fun rewindWeeks(
        weeks: Int,
        hardStop: LocalDateTime,
        from: LocalDateTime,
    ): LocalDateTime {
        // Example: with weeks = 4 and hardStop 10 days before from, the first step to 7 days back
        // is still after hardStop, so count becomes 1. The second step, to 14 days back, is not,
        // so the loop stops and from minus 7 days is returned.
        var count = 0
        var found = from
        while (count < weeks) {
            val minus = found.minusDays(7)
            if (minus.isAfter(hardStop)) {
                found = found.minusDays(7)
            } else {
                break
            }
            count++
        }
        // If hardStop is within 7 days of from, count stays 0 and hardStop itself is returned.
        return if (count > 0) found else hardStop
    }

    fun setStatsPageRated() {
        // Because this runs in viewModelScope, clearing the ViewModel during the delay cancels the
        // coroutine and the flag is not stored.
        viewModelScope.launch {
            // wait a moment before storing the rated flag
            delay(1000)
            preferenceProvider.setStatsPageRated()
        }
    }
}
