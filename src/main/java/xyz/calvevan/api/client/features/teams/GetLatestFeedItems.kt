/*
 * Fetches the latest feed items of one team in one cohort: execute sends the GET and stores either
 * the decoded list or the error body, and getResult turns that stored state into an ApiResult, so
 * execute must run first.
 */
package xyz.calvevan.api.client.features.teams

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDto

internal class GetLatestFeedItems(
    private val teamId: UUID,
    private val cohortId: UUID,
) : ApiOperation<List<TeamFeedItemDto>> {
    private var feedItems: List<TeamFeedItemDto>? = null

    private var httpStatusCode: Int? = null
    private var httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.get("/team-feed/$teamId/cohort/$cohortId/latest")
        httpStatusCode = response.status.value
        // Only exactly 200 is decoded as items; any other status, even another 2xx, stores the
        // body as error text.
        if (httpStatusCode == HttpStatusCode.OK.value) {
            feedItems = response.body<List<TeamFeedItemDto>?>()
        } else {
            httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<List<TeamFeedItemDto>> {
        return feedItems?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(
            httpStatusCode,
            httpErrorMsg
        )
    }
}
