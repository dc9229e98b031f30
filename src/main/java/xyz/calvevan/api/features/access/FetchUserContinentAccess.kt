/*
 * Fetches the continent access entries of one user, given by userId, with a GET request, and keeps
 * the outcome for later. execute stores the HTTP status and, only on a 200, the decoded list of
 * ContinentAccessDto in mutable fields. getResult builds an ApiResult from them, so it must be
 * called after execute; before that, both fields are null.
 */
package xyz.calvevan.api.features.access

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.response.ContinentAccessDto
import java.util.UUID
import java.util.logging.Logger

class FetchUserContinentAccess(
    private val userId: UUID,
) : ApiOperation<List<ContinentAccessDto>> {

    private var responseCode: Int? = null
    private var responsePayload: List<ContinentAccessDto>? = null
    private val logger = Logger.getLogger(this::class.java.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        // runCatching swallows every failure, so a network error before any response leaves
        // responseCode null, and that null reaches getResult.
        runCatching {
            val httpStatement = HttpRequestBuilder().apply {
                // The UUID is inserted in its standard hyphenated string form as the last path
                // segment.
                url(urlString = "/access/continents/user/$userId")
                method = HttpMethod.Get
            }.let { requestBuilder ->
                HttpStatement(
                    builder = requestBuilder,
                    client = httpClient,
                )
            }
            val httpResponse = httpStatement.execute()
            responseCode = httpResponse.status.value
            // Only a 200 goes on to decode the body; any other status returns with the code
            // recorded and no payload.
            when (responseCode) {
                200 -> {}
                else -> return@runCatching

            }
            // If decoding throws, runCatching drops the error and the pair is left as code 200
            // with a null payload.
            val responseBody = httpResponse.body<List<ContinentAccessDto>?>()
            responsePayload = responseBody
        }
    }

    override suspend fun getResult(): ApiResult<List<ContinentAccessDto>> {
        // A value is passed only when a list was decoded; an empty list is still non-null and
        // takes this branch.
        val result = responsePayload?.let { successAwareFallbackPayload ->
            ApiResult.fromResponseCode(
                code = responseCode,
                value = successAwareFallbackPayload,
            )
        } ?: run {
            ApiResult.fromResponseCode(
                code = responseCode,
            )
        }
        return result
    }

}
