/*
 * Performs one GET for a continent's access list, recording the HTTP status and, only on a 200
 * response, the decoded body. getResult builds an ApiResult from these, so execute must run first.
 */
package xyz.calvevan.api.features.access

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import java.util.UUID
import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.response.ContinentAccessDto

internal class FetchContinentAccess(private val continentId: UUID) : ApiOperation<List<ContinentAccessDto>> {
    private val logger = Logger.getLogger(this::class.java.simpleName)

    /**
     * Stays null if the request throws before any response arrives.
     */
    private var responseCode: Int? = null
    private var responsePayload: List<ContinentAccessDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; the result is derived from whatever was recorded before the failure
        runCatching {
            val request = HttpRequestBuilder().apply {
                url("/access/continents/${continentId}")
                this.method = HttpMethod.Get
            }
            val response: HttpResponse = HttpStatement(request, httpClient).execute()
            responseCode = response.status.value
            // If decoding throws here, the code stays 200 but the payload remains null.
            if (responseCode == 200) { responsePayload = response.body() }
        }
    }

    /**
     * Without a payload, for example after a 404 or a thrown request, only the code, which may be
     * null, is passed to fromResponseCode.
     */
    override suspend fun getResult(): ApiResult<List<ContinentAccessDto>> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
}
