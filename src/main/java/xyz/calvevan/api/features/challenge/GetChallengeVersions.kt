/*
 * Fetches the static resource versions for one date with GET /challenge/{date}/versions and keeps
 * the outcome in three mutable fields. execute must run first, because getResult only reads those
 * fields; if it is called earlier, all three are still null.
 */
package xyz.calvevan.api.features.challenge

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet

import java.time.LocalDate

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class GetChallengeVersions(private val date: LocalDate) : ApiOperation<List<StaticResourceVersionDto>> {
    private var responseCode: Int? = null
    private var message: String? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Any exception, from the request or from decoding the body, is swallowed here, and the
        // fields keep whatever values they had reached.
        runCatching {
            val response = httpClient.prepareGet("/challenge/$date/versions").execute()
            responseCode = response.status.value
            if (responseCode == 200) {
                responsePayload = response.body()
            } else {
                message = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode, message)
}
