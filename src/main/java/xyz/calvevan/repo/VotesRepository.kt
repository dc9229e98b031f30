/*
 * Mirrors the server's active votes as five state flows. Both refresh and castVote send any
 * non-null response through loadFromResult, which replaces every flow from that single payload. A
 * null payload leaves all state as it was.
 */
package xyz.calvevan.repo

import java.time.Clock
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.response.GetActiveVotesResponseDto
import xyz.calvevan.dto.vote.VoteGroupDto
import xyz.calvevan.dto.vote.VoteOptionDto

class VotesRepository(
    private val api: CalvevanApi,
    private val clock: Clock
) {
    private val _groups = MutableStateFlow<List<VoteGroupDto>>(emptyList())
    val groups: StateFlow<List<VoteGroupDto>> = _groups

    private val _completed = MutableStateFlow<Set<UUID>>(emptySet())
    val completed: StateFlow<Set<UUID>> = _completed

    private val _options = MutableStateFlow<Map<UUID, List<VoteOptionDto>>>(emptyMap())
    val options: StateFlow<Map<UUID, List<VoteOptionDto>>> = _options

    private val _userVotes = MutableStateFlow<Map<UUID, Int>>(emptyMap())
    val userVotes: StateFlow<Map<UUID, Int>> = _userVotes

    private val _newVoteAvailable = MutableStateFlow<Boolean>(false)
    val newVoteAvailable: StateFlow<Boolean> = _newVoteAvailable

    suspend fun refresh() {
        val response = api.voteApi.getActiveVotes()
        when (val payload = response.payload) {
            null -> {}
            else -> loadFromResult(payload)
        }
    }

    private fun loadFromResult(result: GetActiveVotesResponseDto) {
        // Newest created first, since the ascending sort is reversed.
        _groups.value = result.groups.sortedBy { it.created }.reversed()
        _options.value = result.options
        _userVotes.value = result.votes
        // A vote is available when some unexpired group has no vote on any of its options
        _newVoteAvailable.value =
            result.groups
                .filter {
                    // A group with no expiry counts as open, and one expiring exactly now counts
                    // as expired.
                    it.expires?.isAfter(Instant.now(clock)) ?: true
                }
                .any { group ->
                    result.options[group.id]?.none {
                        // Votes are keyed by option id.
                        result.votes.containsKey(it.id)
                    } ?: true
                }
        // Only groups with a past expiry are completed, so groups without one never appear here,
        // and null ids are dropped.
        _completed.value =
            result.groups
                .filter { it.expires?.isAfter(Instant.now(clock)) == false }
                .mapNotNull { it.id }
                .toSet()
    }

    /**
     * The response carries the full vote state, so loading it shows the cast vote without a
     * separate refresh.
     */
    suspend fun castVote(groupId: UUID, optionId: UUID, votes: Int) {
        val response = api.voteApi.castVote(groupId, optionId, votes)
        when (val payload = response.payload) {
            null -> {}
            else -> loadFromResult(payload)
        }
    }

}
