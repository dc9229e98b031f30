/*
 * Fetches and saves vote groups and options, casts votes and reads active votes through the shared
 * api. Each suspend method builds one request object, passes it to api.execute on the IO
 * dispatcher, then reads the outcome from that same object with getResult, so execute must run
 * first.
 */
package xyz.calvevan.api.features.vote

import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.response.GetActiveVotesResponseDto
import xyz.calvevan.dto.vote.VoteGroupDto
import xyz.calvevan.dto.vote.VoteOptionDto

class VoteApi(internal val api: CalvevanApi) {

    /**
     * Without arguments, year and month come from the current UTC clock, so a caller ahead of UTC
     * at 01:00 on the first of a month still gets the previous month.
     */
    suspend fun getVoteGroups(year: Int = Instant.now().atOffset(ZoneOffset.UTC).year, month: Int = Instant.now().atOffset(ZoneOffset.UTC).monthValue): ApiResult<List<VoteGroupDto>> = withContext(Dispatchers.IO) {
        GetVoteGroups(year, month).let {
            api.execute(it)
            it.getResult()
        }
    }

    suspend fun saveVoteGroup(dto: VoteGroupDto): ApiResult<VoteGroupDto> = withContext(Dispatchers.IO) {
        SaveVoteGroup(dto).let {
            api.execute(it)
            it.getResult()
        }
    }

    suspend fun loadOptions(groupId: UUID): ApiResult<List<VoteOptionDto>> = withContext(Dispatchers.IO) {
        GetVoteOptions(groupId).let {
            api.execute(it)
            it.getResult()
        }
    }

    suspend fun saveOption(groupId: UUID, dto: VoteOptionDto): ApiResult<VoteOptionDto> = withContext(Dispatchers.IO) {
        SaveVoteOption(groupId, dto).let {
            api.execute(it)
            it.getResult()
        }
    }

    /**
     * Answers with the same response type as getActiveVotes, not with the option that received the
     * votes.
     */
    suspend fun castVote(groupId: UUID, optionId: UUID, votes: Int): ApiResult<GetActiveVotesResponseDto> = withContext(Dispatchers.IO) {
        CastVote(groupId, optionId, votes).let {
            api.execute(it)
            it.getResult()
        }
    }

    suspend fun getActiveVotes(): ApiResult<GetActiveVotesResponseDto> = withContext(Dispatchers.IO) {
        GetActiveVotes().let {
            api.execute(it)
            it.getResult()
        }
    }
}
