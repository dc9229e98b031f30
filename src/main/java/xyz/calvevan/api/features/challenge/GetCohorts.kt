/*
 * Requests the cohort quotas for one challenge date with GET /challenge/cohorts/{date}. It stores
 * the status code, the decoded list or the error text for later retrieval.
 */
package xyz.calvevan.api.features.challenge

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet

import java.time.LocalDate

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.challenge.CohortQuotaDto

class GetCohorts(private val challengeDate: LocalDate) : ApiOperation<List<CohortQuotaDto>> {
    private var responseCode: Int? = null
    private var message: String? = null
    private var responsePayload: List<CohortQuotaDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.prepareGet("/challenge/cohorts/${challengeDate}").execute()
            responseCode = response.status.value
            if (responseCode == 200) {
                responsePayload = response.body()
            } else {
                message = response.body()
            }
        }
    }

    /**
     * A stored payload takes priority. Otherwise the message path is used, which also covers a 200
     * whose body failed to decode (message null) and a request that threw before any status was
     * read (responseCode null).
     */
    override suspend fun getResult(): ApiResult<List<CohortQuotaDto>> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode, message)
}
