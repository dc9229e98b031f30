/*
 * Backs a daily challenge leaderboard screen: it reads a challenge id from saved state, then loads
 * the challenge's scores, its cohort end date and the pathways its rounds use into state flows.
 * Two coroutines started in init fill these flows independently, and neither waits for the other.
 * When the server's cohort board lacks the current user's score or handle, the user's row is
 * rebuilt from the locally held profile and challenge. Both loads stop early when the id is
 * missing or invalid.
 */
package xyz.calvevan.ui.challenge

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.dto.challenge.ChallengeGlobalScoresDto
import xyz.calvevan.dto.challenge.ChallengeResultDto
import xyz.calvevan.repo.DailyChallengeRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.Pathway2

class DailyChallengeLeaderboardViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val dailyChallengeRepository: DailyChallengeRepository,
    private val pathRepository: PathRepository,
    streakRepository: StreakRepository
) : ViewModel() {
    /**
     * A missing key or malformed string throws inside the try and yields null, which makes both
     * refresh methods return without loading anything.
     */
    val challengeId = try {
        UUID.fromString(savedStateHandle["challengeId"])
    } catch (e: Throwable) {
        null
    }

    val challenge = dailyChallengeRepository.observeChallenge(challengeId)
    val privateProfile = userRepository.observePrivateProfile()
    val crownCount = streakRepository.observeTotalCrownCount()

    private val _challengeScores = MutableStateFlow<ChallengeResultDto?>(null)
    val challengeScores: StateFlow<ChallengeResultDto?> = _challengeScores

    /**
     * Formats with the default locale, so a date renders as a two-digit day and a full month name,
     * for example "07 March".
     */
    private val cohortEndDateFormatter = DateTimeFormatter.ofPattern("dd MMMM")
    private val _cohortEndDate = MutableStateFlow<String?>(null)
    val cohortEndDate: StateFlow<String?> = _cohortEndDate

    private val _pathways = MutableStateFlow<Map<UUID, Pathway2>>(mapOf())
    val pathways: StateFlow<Map<UUID, Pathway2>> = _pathways

    init {
        refreshPathways()
        refreshScores()
    }

    private fun refreshScores() {
        viewModelScope.launch {
            val challengeId = challengeId ?: return@launch
            val scores = dailyChallengeRepository.getResults(challengeId)
            val me = userRepository.getPrivateProfile()
            val challenge = dailyChallengeRepository.getChallenge(challengeId)
            // The user's row is patched only when the profile is known, the challenge is completed
            // and scores exist; otherwise the server result, possibly null, is published
            // unchanged.
            if (me != null && challenge?.challengeCompleted != null && scores != null) {
                val cohortLeaderboard = scores.cohortLeaderboard.board
                // Fill in the user's own entry from local data when the server lacks its score or handle
                val cohortLeaderboardNeedsUpdate = cohortLeaderboard.any {
                    it.userId == me.id && (it.challengeScore == null || it.handle == null)
                }

                if (cohortLeaderboardNeedsUpdate) {
                    val entry = cohortLeaderboard.map {
                        if (it.userId == me.id) {
                            it.copy(
                                handle = me.handle,
                                totalScore = if (it.challengeScore == null) it.totalScore + (challenge.score ?: 0) else it.totalScore,
                                challengeScore = challenge.score,
                                results = challenge.result?.map {
                                    // Result strings that are not valid UUIDs become null entries,
                                    // which keeps each list position lined up with its result.
                                    try {
                                        UUID.fromString(it)
                                    } catch (e: Throwable) {
                                        null
                                    }
                                }
                            )
                        } else it
                    }
                    // Only the cohort board is replaced; every other field of the server result is
                    // kept.
                    _challengeScores.value = scores.copy(
                        cohortLeaderboard = scores.cohortLeaderboard.copy(
                            board = entry
                        )
                    )
                } else {
                    _challengeScores.value = scores
                }
            } else {
                _challengeScores.value = scores
            }
            val day = challenge?.day
            if (day != null) {
                // Moves to the Monday of the same ISO week, then six days on: a Wednesday goes
                // back to Monday, and six days later gives that week's Sunday.
                val nextSunday = day.with(WeekFields.ISO.firstDayOfWeek).plusDays(6)
                _cohortEndDate.value = nextSunday.format(cohortEndDateFormatter)
            }

            Log.i("Calvevan", "Got scores: ${challengeScores.value}")
        }
    }

    fun refreshPathways() {
        viewModelScope.launch {
            val challengeId = challengeId ?: return@launch
            // Each round's question map is keyed by pathway id. Repeated ids collapse to one map
            // entry, but getPath still runs once per occurrence.
            val challenge = dailyChallengeRepository.getRounds(challengeId)
            val pathwayIds = challenge.flatMap {
                it.questions.keys
            }
            val paths = pathwayIds.associateWith {
                pathRepository.getPath(it)
            }
            _pathways.value = paths
        }
    }

    /**
     * The list index matches each field's two-digit suffix, from 0 to 11, giving twelve counts in
     * order.
     */
    fun scoresToList(dto: ChallengeGlobalScoresDto): List<Int> {
        return listOf(
            dto.scoreCount00,
            dto.scoreCount01,
            dto.scoreCount02,
            dto.scoreCount03,
            dto.scoreCount04,
            dto.scoreCount05,
            dto.scoreCount06,
            dto.scoreCount07,
            dto.scoreCount08,
            dto.scoreCount09,
            dto.scoreCount10,
            dto.scoreCount11
        )
    }
}
