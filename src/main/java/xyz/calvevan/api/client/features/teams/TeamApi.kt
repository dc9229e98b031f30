/*
 * Wraps calls on content teams, their cohorts, membership and team feed in suspend functions that
 * return ApiResult. Each method builds a request object, passes it to the shared client's execute
 * on Dispatchers.IO, and then reads the outcome from that same object with getResult. The request
 * object therefore carries both the input and the result, so execute must run before getResult.
 */
package xyz.calvevan.api.client.features.teams

import io.ktor.client.HttpClient
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.dto2.content.team.CohortStatsDto
import xyz.calvevan.dto2.content.team.ContentTeamCohortDto
import xyz.calvevan.dto2.content.team.ContentTeamDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDto

/**
 * Both fields are read-only, and each method call creates a fresh request object, so concurrent
 * calls never share a request instance.
 */
class TeamApi(private val client: CalvevanApiClient, private val httpClient: HttpClient) {

    /**
     * `also` returns the request object rather than execute's return value, so getResult reads
     * from the instance that execute just ran. withContext resumes the caller with that value.
     */
    suspend fun getTeam(contentTeamId: UUID): ApiResult<ContentTeamDto> = withContext(Dispatchers.IO) {
        GetTeam(contentTeamId).also { client.execute(it) }.getResult()
    }

    suspend fun getTeamCohort(contentTeamId: UUID, cohortId: UUID): ApiResult<ContentTeamCohortDto> = withContext(Dispatchers.IO) {
        GetCohort(contentTeamId, cohortId).also { client.execute(it) }.getResult()
    }

    suspend fun getTeamCohortStats(contentTeamId: UUID, cohortId: UUID): ApiResult<CohortStatsDto> = withContext(Dispatchers.IO) {
        GetCohortStats(contentTeamId, cohortId).also { client.execute(it) }.getResult()
    }

    /**
     * Arguments are forwarded positionally, so the five Boolean flags must stay in the same order
     * as AcceptInvite's parameters. Swapping two of them still compiles.
     */
    suspend fun acceptInvite(contentTeamId: UUID, nameInTeam: String, shareProgress: Boolean, shareEmail: Boolean, shareHandle: Boolean, shareAvatar: Boolean, shareActivityData: Boolean): ApiResult<Unit> = withContext(Dispatchers.IO) {
        AcceptInvite(contentTeamId, nameInTeam, shareProgress, shareEmail, shareHandle, shareAvatar, shareActivityData).also { client.execute(it) }.getResult()
    }

    /**
     * All five share flags are always sent.
     */
    suspend fun updateMembership(contentTeamId: UUID, nameInTeam: String, shareProgress: Boolean, shareEmail: Boolean, shareHandle: Boolean, shareAvatar: Boolean, shareActivityData: Boolean): ApiResult<Unit> = withContext(Dispatchers.IO) {
        UpdateMembership(contentTeamId, nameInTeam, shareProgress, shareEmail, shareHandle, shareAvatar, shareActivityData).also { client.execute(it) }.getResult()
    }

    suspend fun leaveTeam(contentTeamId: UUID): ApiResult<Unit> = withContext(Dispatchers.IO) {
        LeaveTeam(contentTeamId).also { client.execute(it) }.getResult()
    }

    suspend fun convertTokenToInvite(contentTeamId: UUID, token: UUID): ApiResult<Unit> = withContext(Dispatchers.IO) {
        ConvertTokenToInvite(contentTeamId, token).also { client.execute(it) }.getResult()
    }

    suspend fun getTeamFeedItemsLatest(contentTeamId: UUID, cohortId: UUID): ApiResult<List<TeamFeedItemDto>> = withContext(Dispatchers.IO) {
        GetLatestFeedItems(contentTeamId, cohortId).also { client.execute(it) }.getResult()
    }

    /**
     * Takes the same team and cohort pair as getTeamFeedItemsLatest, plus a messageId. All three
     * are forwarded unchanged to GetFeedItemsBefore.
     */
    suspend fun getTeamFeedItemsBefore(contentTeamId: UUID, cohortId: UUID, messageId: UUID): ApiResult<List<TeamFeedItemDto>> = withContext(Dispatchers.IO) {
        GetFeedItemsBefore(contentTeamId, cohortId, messageId).also { client.execute(it) }.getResult()
    }
}
