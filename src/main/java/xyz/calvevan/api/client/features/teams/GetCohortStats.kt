/*
 * Requests the statistics of one cohort in a team over GET and holds the reply for later. Calls
 * must go execute then getResult: execute sets the status and either the stats object or the error
 * body, and getResult builds the ApiResult from them.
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
import xyz.calvevan.dto2.content.team.CohortStatsDto
import java.util.UUID

/**
 * Get stats for a cohort
 */
class GetCohortStats(
    private val teamId: UUID,
    private val cohortId: UUID
) : ApiOperation<CohortStatsDto> {
    private var _response: CohortStatsDto? = null
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null
    override suspend fun execute(httpClient: HttpClient) {
        // The stats sit under the cohort path, with a trailing cohort-stats segment.
        val HTTP_PATH = "/content-team/${teamId}/cohort/${cohortId}/cohort-stats"

        val statement = httpClient.prepareRequest {
            url(HTTP_PATH)
            method = HttpMethod.Get
        }
        val response = statement.execute()
        _httpStatusCode = response.status.value
        if(_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<CohortStatsDto> {
        val response = _response
        // A stored stats object always wins, and the status and message are used only when none
        // was decoded.
        val result = if(response != null) {
            ApiResult.withResult(response)
        } else {
            null
        }
        return result ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
