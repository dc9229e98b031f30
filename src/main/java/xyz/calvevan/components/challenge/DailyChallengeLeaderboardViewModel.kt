/*
 * Loads the leaderboard data for one daily challenge, once, when the view model is created, and
 * exposes it to the UI as state flows. The challenge id comes from saved navigation state. A
 * single coroutine started from init fetches the results and then the challenge entity. Only once
 * the entity is present does it derive the cohort end date and read the cached global challenge to
 * build a pathway lookup. Each flow starts as null or an empty map and stays that way if the id is
 * absent or unparseable.
 */
package xyz.calvevan.components.challenge

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.data.cache.ChallengeFileCacheKey
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.account.ChallengeEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ChallengeRepo
import xyz.calvevan.dto2.challenge.ChallengeGlobalScoresDto
import xyz.calvevan.dto2.challenge.ChallengeResultDto
import xyz.calvevan.dto2.challenge.DailyChallengeDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto

@HiltViewModel
class DailyChallengeLeaderboardViewModel
@Inject
constructor(
        savedStateHandle: SavedStateHandle,
        private val dailyChallengeRepository: ChallengeRepo,
        private val localFileCache: LocalFileCache,
        private val accountRepo: AccountRepo
) : ViewModel() {

    // The pattern prints a two-digit day and the full month name in the default locale, for
    // example "08 March".
    private val cohortEndDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM")
    val account: Flow<AccountEntity?> = accountRepo.account
    // A missing or malformed id becomes null instead of throwing, so refreshScores then does
    // nothing.
    val challengeId: UUID? =
            savedStateHandle.get<String>("challengeId")?.let { runCatching { UUID.fromString(it) }.getOrNull() }

    private val _challengeEntity = MutableStateFlow<ChallengeEntity?>(null)
    val challengeEntity: StateFlow<ChallengeEntity?> = _challengeEntity

    private val _challengeScores = MutableStateFlow<ChallengeResultDto?>(null)
    val challengeScores: StateFlow<ChallengeResultDto?> = _challengeScores

    private val _cohortEndDate = MutableStateFlow<String?>(null)
    val cohortEndDate: StateFlow<String?> = _cohortEndDate

    private val _pathways = MutableStateFlow<Map<UUID, PathwayDataContentDto>>(mapOf())
    val pathways = _pathways.asStateFlow()

    init {
        refreshScores()
    }

    private fun refreshScores() {
        viewModelScope.launch {
            // The calls run in order: results first, then the entity. The block below reads the
            // entity, so it must be assigned before that block runs.
            challengeId?.let {
                _challengeScores.value = dailyChallengeRepository.getResults(it)
                Log.i("DailChallenge", "Got scores: ${challengeScores.value}")
                _challengeEntity.value = dailyChallengeRepository.getChallenge(it)

                challengeEntity.value?.let { challengeEntity ->
                    // The cohort ends on the last day of the challenge's ISO week
                    challengeEntity.localDate?.let {
                        // Adjusting to the ISO first day moves the date back to the Monday of its
                        // week, and adding six days reaches that week's Sunday. For example, a
                        // Wednesday goes back two days to Monday, then forward to Sunday.
                        _cohortEndDate.value =
                                it
                                        .with(WeekFields.ISO.firstDayOfWeek)
                                        .plusDays(6)
                                        .format(cohortEndDateFormatter)
                    }

                    // The cache is looked up by the challenge date with global set and no team. On
                    // a cache miss, pathways keeps its previous value.
                    localFileCache
                            .getAs(
                                    ChallengeFileCacheKey(
                                            date = challengeEntity.localDate,
                                            global = true,
                                            teamId = null
                                    ),
                                    DailyChallengeDto::class.java
                            )
                            ?.let { challengeDto ->
                                _pathways.value =
                                        dailyChallengeRepository
                                                .getRounds(challengeDto)
                                                .flatMap { it.dto.pathways.entries
                                                }
                                                .associate { it.key to it.value }
                            }
                }

                Log.i("Calvevan", "Got scores: ${challengeScores.value}")
            }
        }
    }

    // Returns twelve counts in suffix order, so index i holds scoreCount with the two-digit suffix
    // i (index 3 is scoreCount03).
    fun scoresToList(dto: ChallengeGlobalScoresDto): List<Int> =
            listOf(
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
