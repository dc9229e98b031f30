/*
 * Loads team feed items for a cohort via GET, addressed by a message ID after a before segment.
 * execute stores the status and either the decoded list on 200 or the error text otherwise;
 * getResult must follow it and wraps the list or falls back to the status and message.
 */
package xyz.calvevan.api.client.features.teams

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDto
import java.util.UUID

/**
 * Get some feed items before a given message ID
 */
class GetFeedItemsBefore(
    private val teamId: UUID,
    private val cohortId: UUID,
    private val messageId: UUID
) : ApiOperation<List<TeamFeedItemDto>> {
    private var _response: List<TeamFeedItemDto>? = null
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null
    override suspend fun execute(httpClient: HttpClient) {
        val HTTP_PATH = "/team-feed/${teamId}/cohort/${cohortId}/before/${messageId}"

        val statement = httpClient.prepareRequest {
            url(HTTP_PATH)
            method = HttpMethod.Get
        }
        val response = statement.execute()
        _httpStatusCode = response.status.value
        if(_httpStatusCode == HttpStatusCode.OK.value) {
            // An empty list on 200 is still non-null, so getResult reports it as a result rather
            // than as an error.
            _response = response.body()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<List<TeamFeedItemDto>> {
        val response = _response
        val result = if(response != null) {
            ApiResult.withResult(response)
        } else {
            null
        }
        // The status stays null only if execute never ran or threw before a response arrived.
        return result ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
