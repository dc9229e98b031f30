/*
 * Fetches one team cohort by GET and keeps the outcome in fields until it is read. execute must
 * run first: it stores the status, then either the decoded cohort or the error text, and getResult
 * wraps whichever was stored.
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
import xyz.calvevan.dto2.content.team.ContentTeamCohortDto
import java.util.UUID

/**
 * Get a cohort by ID
 */
class GetCohort(
    private val teamId: UUID,
    private val cohortId: UUID
) : ApiOperation<ContentTeamCohortDto> {
    private var _response: ContentTeamCohortDto? = null
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null
    override suspend fun execute(httpClient: HttpClient) {
        val HTTP_PATH = "/content-team/${teamId}/cohort/${cohortId}"

        val statement = httpClient.prepareRequest {
            url(HTTP_PATH)
            method = HttpMethod.Get
        }
        val response = statement.execute()
        _httpStatusCode = response.status.value
        // Only exactly 200 counts as success; any other code, 201 included, has its body read as
        // error text.
        if(_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<ContentTeamCohortDto> {
        val response = _response
        val result = if(response != null) {
            ApiResult.withResult(response)
        } else {
            null
        }
        // Before execute runs, both fields are still null, so the result carries a null status and
        // message.
        return result ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
