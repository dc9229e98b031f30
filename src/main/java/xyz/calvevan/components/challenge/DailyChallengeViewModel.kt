/*
 * Loads today's global daily challenge from a local file cache, stores it through the
 * repositories, and exposes its rounds, pathways and current screen to the UI as flows. The init
 * block runs once on the IO dispatcher. It picks the starting screen and sets a cohort flag if any
 * day of this week already had a submitted challenge or a crown. startChallenge, selectPathway,
 * answerRound, skipRound and timeout then drive one game. The repository calls among them need
 * challengeId, which init sets only when both the cached dto and the stored entity exist, so those
 * calls do nothing before loading finishes or when no challenge is active.
 */
package xyz.calvevan.components.challenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.LocalDate
import java.time.temporal.WeekFields
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.calvevan.data.cache.ChallengeFileCacheKey
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.content.DailyChallengeRound
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.account.ChallengeEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ChallengeRepo
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.challenge.DailyChallengeDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.ui.challenge.DailyChallengeScreen
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

class DailyChallengeViewModel @Inject constructor(
    private val challengeRepo: ChallengeRepo,
    private val accountRepo: AccountRepo,
    private val localFileCache: LocalFileCache,
    private val clock: Clock,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * The date is read from the clock on each call, so a flow taken before midnight keeps
     * following the earlier date.
     */
    fun observeChallenge(): Flow<ChallengeEntity?> = challengeRepo.observeChallenge(LocalDate.now(clock))

    private val _timeout = MutableStateFlow(false)
    val timeout: StateFlow<Boolean> = _timeout

    private val _screen: MutableStateFlow<DailyChallengeScreen> = MutableStateFlow(DailyChallengeScreen.LOADING)
    val screen: StateFlow<DailyChallengeScreen> = _screen

    /**
     * Null until init finds both dto and entity. While null, the game actions return early, and
     * timeout skips its repository write.
     */
    private var challengeId: UUID? = null

    /**
     * Merged from every round's pathway map. If two rounds share a key, associate keeps the later
     * round's value.
     */
    private val _pathways: MutableStateFlow<Map<UUID, PathwayDataContentDto>> = MutableStateFlow(emptyMap())
    val pathways: StateFlow<Map<UUID, PathwayDataContentDto>> = _pathways.asStateFlow()

    private val _challengeDto: MutableStateFlow<DailyChallengeDto?> = MutableStateFlow(null)
    val challengeDto: StateFlow<DailyChallengeDto?> = _challengeDto

    private val _cohortAssigned = MutableStateFlow(false)
    val cohortAssigned: StateFlow<Boolean> = _cohortAssigned

    private val _rounds: MutableStateFlow<List<DailyChallengeRound>> = MutableStateFlow(emptyList())
    val rounds: StateFlow<List<DailyChallengeRound>> = _rounds

    val account: Flow<AccountEntity?> = challengeRepo.observeAccount()

    val exp20Active: Flow<Boolean> = accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.GATING_FIRST_7_CRANES)

    val stampCount: Flow<Int> = accountRepo.observeStampCount()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Reads the cached file for today's global challenge, with no team; null when
                // nothing is cached.
                val dto = localFileCache
                    .getAs(
                        ChallengeFileCacheKey(
                            date = LocalDate.now(clock),
                            global = true, teamId = null
                        ), DailyChallengeDto::class.java
                    )
                // The insert runs before the lookup below. Without a cached dto, the entity comes
                // only from what the repository already holds.
                dto?.let { accountRepo.insertGlobalChallenge(it) }
                val entity = challengeRepo.getGlobalChallenge(
                    LocalDate.now(clock)
                )

                // for UI loading
                _challengeDto.value = dto

                // Rounds and challengeId are filled only when both sources exist, matching the
                // WELCOME/RESULT branch further down.
                if (dto != null && entity != null) {
                    val rounds = challengeRepo.getRounds(dto)
                    _rounds.value = rounds
                    challengeId = dto.challengeId

                    // for path preloading
                    _pathways.value = rounds.flatMap { it.dto.pathways.entries }
                        .associate { it.key to it.value }

                }

                val localDate = entity?.localDate
                if (localDate != null) {
                    // The ISO week starts on Monday. For an entity dated Wednesday, the loop
                    // checks Monday, Tuesday and Wednesday, stopping at the first submitted
                    // challenge or crowned activity; if none match, cohortAssigned stays false.
                    var date = localDate.with(WeekFields.ISO.firstDayOfWeek)

                    while (date <= localDate) {
                        val challengeEntity = challengeRepo.getGlobalChallenge(date)
                        // if played or active check for eligibility
                        if (challengeEntity?.submitted == true) {
                            _cohortAssigned.value = true
                            break
                        } else {
                            val activity = challengeRepo.getActivity(date)

                            if (activity?.dailyChallengeCrown != null) {
                                _cohortAssigned.value = true
                                break
                            }
                        }
                        date = date.plusDays(1)
                    }
                }
                // A non-null challengeStarted goes straight to RESULT, even if the game was never
                // completed. A missing dto gives NOT_ACTIVE even when an entity exists.
                _screen.value = if (dto != null && entity != null) {
                    if (entity.challengeStarted != null) {
                        DailyChallengeScreen.RESULT
                    } else {
                        DailyChallengeScreen.WELCOME
                    }
                } else {
                    DailyChallengeScreen.NOT_ACTIVE
                }
            }
        }
    }

    fun startChallenge(systemNotificationsEnabled: Boolean) {
        viewModelScope.launch {
            // Returns before any screen change, so a tap before loading finishes leaves the screen
            // as it is.
            val id = challengeId ?: return@launch
            // The screen switches to PLAYING before the repository call finishes.
            _screen.value = DailyChallengeScreen.PLAYING
            challengeRepo.startChallenge(id)

            analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_START)

            if (systemNotificationsEnabled) {
                analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_START_NOTIFICATION_ENABLED)
            }

        }
    }

    /**
     * Changes only the in-memory rounds and writes nothing. answerRound reads selectedPath from
     * its argument, not from rounds, so callers must pass the updated copy emitted here.
     */
    fun selectPathway(round: DailyChallengeRound, pathway: UUID) {
        _rounds.value = _rounds.value.map {
            if (it.roundIndex == round.roundIndex) {
                it.copy(selectedPath = pathway)
            } else it
        }
    }

    fun timeout() {
        // Set synchronously, before the coroutine runs, so observers see the timeout at once.
        _timeout.value = true
        viewModelScope.launch {
            challengeId?.let { challengeRepo.completeGame(it) }
            _screen.value = DailyChallengeScreen.RESULT
            analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_TIMEOUT)
        }
    }

    fun answerRound(round: DailyChallengeRound, correct: Boolean) {
        viewModelScope.launch {
            val id = challengeId ?: return@launch

            // A wrong answer records the failing path and ends the game at once. No round
            // analytics event is logged for it.
            if (correct.not()) {
                challengeRepo.failedAtPath(id, round.selectedPath!!)
                challengeRepo.completeGame(id)
                _screen.value = DailyChallengeScreen.RESULT
                return@launch
            }

            // A correct answer always requires a selected path on the passed round.
            challengeRepo.addCorrectAnswer(id, round.selectedPath!!)

            // Only the final index ends the game. For five rounds, lastIndex is 4, so answering
            // round 4 correctly completes it. With no rounds, lastIndex is -1 and never matches.
            if (round.roundIndex == rounds.value.lastIndex) {
                challengeRepo.completeGame(id)
                _screen.value = DailyChallengeScreen.RESULT
            }

            // Maps zero-based indexes 0 to 9 onto ROUND_1 to ROUND_10. Indexes above 9 log
            // nothing. The event is also logged for the final round, after completion.
            when (round.roundIndex) {
                0 -> {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_1)
                }
                1 -> {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_2)
                }
                2 -> {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_3)
                }
                3 -> {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_4)
                }
                4 -> {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_5)
                }
                5 -> {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_6)
                }
                6 -> {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_7)
                }
                7 -> {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_8)
                }
                8 -> {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_9)
                }
                9 -> {
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_10)
                }
            }
        }
    }

    fun skipRound(round: DailyChallengeRound) {
        viewModelScope.launch {
            val id = challengeId ?: return@launch
            // selectedPath is passed even when null, unlike answerRound.
            challengeRepo.skipRound(id, round.selectedPath)

            if (round.roundIndex == rounds.value.lastIndex) {
                challengeRepo.completeGame(id)
                _screen.value = DailyChallengeScreen.RESULT
            }
            // Logged for every skip, including the final one.
            analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_SKIP)
        }
    }

    /**
     * Uses the id passed in, which shadows the field, so it runs whether or not a challenge was
     * loaded.
     */
    fun reset(challengeId: UUID) {
        viewModelScope.launch {
            challengeRepo.reset(challengeId)
        }
    }
}
