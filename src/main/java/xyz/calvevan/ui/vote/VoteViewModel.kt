/*
 * Gives the UI vote, path and streak state by passing repository flows straight through, and adds
 * its own refreshing flag. Construction starts a refresh at once. Refresh sets the flag, waits one
 * second, asks the votes repository to reload, then clears the flag. castVote hands the vote to
 * the repository. Both run in viewModelScope, so their work is cancelled when the ViewModel is
 * cleared.
 */
package xyz.calvevan.ui.vote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.dto.vote.VoteGroupDto
import xyz.calvevan.dto.vote.VoteOptionDto
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.VotesRepository
import xyz.calvevan.repo.model.StreakDay

@HiltViewModel
public class VoteViewModel @Inject constructor(
    private val votesRepository: VotesRepository,
    public val clock: Clock,
    pathRepository: PathRepository,
    streakRepository: StreakRepository,
) : ViewModel() {
    private val _refreshing = MutableStateFlow(false)

    public val refreshing: StateFlow<Boolean> = _refreshing

    public val groups: StateFlow<List<VoteGroupDto>?> = votesRepository.groups

    public val completedGroupIds: StateFlow<Set<UUID>?> = votesRepository.completed

    public val options: StateFlow<Map<UUID, List<VoteOptionDto>>?> = votesRepository.options
    public val userVotes: StateFlow<Map<UUID, Int?>?> = votesRepository.userVotes

    public val enrolledPathCount: Flow<Int> = pathRepository.observeEnrolledPathsCount()
    public val newVoteAvailable: StateFlow<Boolean?> = votesRepository.newVoteAvailable
    public val currentStreak: Flow<StreakDay?> = streakRepository.observeStreak()
    /**
     * This is the same streak flow with an offset of -1L, while currentStreak uses the call's
     * default argument.
     */
    public val yesterdayStreak: Flow<StreakDay?> = streakRepository.observeStreak(-1L)

    init {
        refresh()
    }

    public fun refresh() {
        // The flag is set before launching, so it is already true when refresh returns and stays
        // true through the delay.
        _refreshing.value = true
        viewModelScope.launch {
            delay(1000)
            votesRepository.refresh()
            // This is reached only if the repository refresh returns normally.
            _refreshing.value = false
        }
    }

    /**
     * The vote count is passed on unchecked.
     */
    public fun castVote(groupId: UUID, optionId: UUID, votes: Int) {
        viewModelScope.launch {
            votesRepository.castVote(groupId, optionId, votes)
        }
    }
}
