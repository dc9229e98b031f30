/*
 * Fetches the currently active votes with a GET and stores the outcome for later reading. execute
 * fills responseCode and, only for status 200, responsePayload. getResult must come after it,
 * because both fields are null until execute runs.
 */
package xyz.calvevan.api.features.vote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.response.GetActiveVotesResponseDto

class GetActiveVotes : ApiOperation<GetActiveVotesResponseDto> {

    private var responseCode: Int? = null
    private var responsePayload: GetActiveVotesResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            httpClient.get {
                url("/vote/active")
            }.run {
                status.value.also { status ->
                    responseCode = status
                    if (status == 200) {
                        responsePayload = body()
                    }
                }
            }
        }
    }

    /**
     * With a payload, the two-argument fromResponseCode is used. Otherwise only the status code is
     * passed, and it stays null if the request threw.
     */
    override suspend fun getResult() =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode)
}
