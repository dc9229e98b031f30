/*
 * Drives the daily challenge screen by loading the current challenge, its rounds and their
 * pathways, and turning player actions into repository updates and screen states. refresh runs
 * once on creation and again on demand: it syncs, picks the screen, loads rounds and pathways,
 * then checks the week for a submission. startChallenge must run before answering, skipping or
 * timing out does any repository work, because only it sets challengeId. Rounds and screen state
 * live in StateFlows that the UI observes.
 */
package xyz.calvevan.ui.challenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.temporal.WeekFields
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.repo.DailyChallengeRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.SyncRepo
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.DailyChallengeRound
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent

class DailyChallengeViewModel @Inject constructor(
    private val dailyChallengeRepository: DailyChallengeRepository,
    private val pathRepository: PathRepository,
    private val analytics: Analytics,
    private val syncRepo: SyncRepo,
    userRepository: UserRepository,
) : ViewModel() {

    /**
     * Set only in startChallenge, from a fresh repository read. While it is null, answerRound and
     * skipRound do nothing, and timeout only switches the screen.
     */
    private var challengeId: UUID? = null
    /**
     * Holds the most recent refresh coroutine so that startChallenge can wait for rounds to finish
     * loading.
     */
    private var refreshJob: Job? = null
    val dailyChallenge: Flow<DailyChallengeEntity?> = dailyChallengeRepository.observeLatestChallenge()

    val user: Flow<UserProfileEntity?> = userRepository.observePrivateProfile()

    private val _timeout = MutableStateFlow(false)
    val timeout: StateFlow<Boolean> = _timeout

    private val _screen = MutableStateFlow(DailyChallengeScreen.LOADING)
    val screen: StateFlow<DailyChallengeScreen> = _screen

    private val _pathways = MutableStateFlow<Map<UUID, Pathway2?>>(emptyMap())
    val pathways: StateFlow<Map<UUID, Pathway2?>> = _pathways

    private val _cohortAssigned = MutableStateFlow<Boolean>(false)
    val cohortAssigned: StateFlow<Boolean> = _cohortAssigned

    private val _rounds = MutableStateFlow<List<DailyChallengeRound>>(emptyList())
    val rounds: StateFlow<List<DailyChallengeRound>> = _rounds

    init {
        refresh()
    }

    fun refresh() {
        refreshJob = viewModelScope.launch {
            syncRepo.syncDailyChallenge()
            val currentChallenge = dailyChallengeRepository.getChallenge()
            // A missing challenge gives NOT_ACTIVE. A challenge with a start time goes straight to
            // RESULT, so reopening a started game never offers WELCOME again.
            _screen.value = when {
                currentChallenge == null -> DailyChallengeScreen.NOT_ACTIVE
                currentChallenge.challengeStarted != null -> DailyChallengeScreen.RESULT
                else -> DailyChallengeScreen.WELCOME
            }

            currentChallenge?.challengeId?.let {
                _rounds.value = dailyChallengeRepository.getRounds(it)
                // Pathway ids are the question-map keys of every round. Since ids become map keys,
                // an id that appears in several rounds is fetched again but stored once.
                val pathsIds = rounds.value
                    .flatMap { it.questions.keys }
                _pathways.value = buildMap {
                    pathsIds.forEach { id ->
                        this[id] = pathRepository.getPath(id)
                    }
                }

                // Missing emojis: sync them and reload the pathways
                if (_pathways.value.any { it.value?.emoji == null }) {
                    // A path that getPath returned as null also has a null emoji, so it triggers
                    // this sync too. The reload is tried only once and is not checked again.
                    syncRepo.syncEmojis()
                    val syncedPathsIds = rounds.value
                        .flatMap { it.questions.keys }
                    _pathways.value = buildMap {
                        syncedPathsIds.forEach { id ->
                            this[id] = pathRepository.getPath(id)
                        }
                    }
                }
            }

            // Cohort is assigned once any challenge of this week up to today was submitted
            val today = currentChallenge?.day ?: return@launch
            // Moves today back to the ISO week's Monday. For a Thursday this checks Monday through
            // Thursday, so at most four lookups.
            var day = today.with(WeekFields.ISO.firstDayOfWeek)

            while (day <= today) {
                val entity = dailyChallengeRepository.getChallenge(day)
                if (entity?.submitted == true) {
                    // Once set, the flag is never set back to false, even when a later refresh
                    // finds no submission.
                    _cohortAssigned.value = true
                    break
                }

                day = day.plusDays(1)
            }
        }
    }

    fun startChallenge() {
        viewModelScope.launch {
            challengeId = dailyChallengeRepository.getChallenge()?.challengeId
            challengeId?.let { id ->
                if (rounds.value.isEmpty()) {
                    refresh()
                    refreshJob?.join()
                }
                // The screen switches before the start is saved, so the UI reacts without waiting
                // for the write.
                _screen.value = DailyChallengeScreen.PLAYING
                dailyChallengeRepository.startChallenge(id)
                analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_START)
            }
        }
    }

    fun selectPathway(round: DailyChallengeRound, pathway: Pathway2) {
        // Builds a new list and replaces only the round whose index matches, so the StateFlow
        // emits a changed value.
        _rounds.value = rounds.value.map {
            if (it.roundIndex == round.roundIndex) {
                it.copy(selectedPath = pathway)
            } else {
                it
            }
        }
    }

    fun timeout() {
        // Set at once, outside the coroutine, so the UI sees the timeout before the game is
        // completed.
        _timeout.value = true
        viewModelScope.launch {
            challengeId?.let {
                dailyChallengeRepository.completeGame(it)
            }
            _screen.value = DailyChallengeScreen.RESULT
            analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_TIMEOUT)
        }
    }

    fun answerRound(round: DailyChallengeRound, correct: Boolean) {
        viewModelScope.launch {
            val currentChallengeId = challengeId ?: return@launch
            // A pathway must have been chosen through selectPathway before this call; a null
            // selectedPath throws here.
            val pathId = round.selectedPath!!.id
            if (correct) {
                dailyChallengeRepository.addCorrectAnswer(currentChallengeId, pathId)
                // A correct answer ends the game only on the final round. With ten rounds that is
                // index 9.
                if (round.roundIndex == rounds.value.lastIndex) {
                    dailyChallengeRepository.completeGame(currentChallengeId)
                    _screen.value = DailyChallengeScreen.RESULT
                }

                // Only indices 0 to 9 have an analytics event; any later round logs nothing.
                when (round.roundIndex) {
                    0 -> analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_1)
                    1 -> analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_2)
                    2 -> analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_3)
                    3 -> analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_4)
                    4 -> analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_5)
                    5 -> analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_6)
                    6 -> analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_7)
                    7 -> analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_8)
                    8 -> analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_9)
                    9 -> analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_ROUND_10)
                }
            } else {
                // A wrong answer on any round records the failed path and ends the game at once.
                dailyChallengeRepository.failedAtPath(currentChallengeId, pathId)
                dailyChallengeRepository.completeGame(currentChallengeId)
                _screen.value = DailyChallengeScreen.RESULT
            }
        }
    }

    fun skipRound(round: DailyChallengeRound) {
        viewModelScope.launch {
            val currentChallengeId = challengeId ?: return@launch
            // Unlike answerRound, a round may be skipped with no pathway chosen; a null path id
            // goes to the repository.
            val pathId = round.selectedPath?.id
            dailyChallengeRepository.skipRound(currentChallengeId, pathId)
            // As with a correct answer, skipping the last round completes the game.
            if (round.roundIndex == rounds.value.lastIndex) {
                dailyChallengeRepository.completeGame(currentChallengeId)
                _screen.value = DailyChallengeScreen.RESULT
            }
            analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_SKIP)
        }
    }

    /**
     * Uses the id passed in, not the stored challengeId. It does not touch the screen or the
     * rounds, so a refresh is needed to show the reset.
     */
    fun reset(challengeId: UUID) {
        viewModelScope.launch {
            dailyChallengeRepository.reset(challengeId)
        }
    }
}
