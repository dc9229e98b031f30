/*
 * Sends a POST that casts a number of votes for one option in a vote group, and keeps the
 * active-votes payload the server returns. execute records the status and, only on 200, the
 * decoded body. getResult, called after execute, builds the ApiResult from those two fields.
 */
package xyz.calvevan.api.features.vote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.response.GetActiveVotesResponseDto
import java.util.UUID

class CastVote(
    private val groupId: UUID,
    private val optionId: UUID,
    private val votes: Int
) : ApiOperation<GetActiveVotesResponseDto> {

    private var responseCode: Int? = null
    private var responsePayload: GetActiveVotesResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions from the request or from body decoding are swallowed here. If decoding fails
        // after a 200, responseCode is 200 but responsePayload stays null.
        runCatching {
            httpClient.post {
                url("/vote/$groupId/cast/$optionId?votes=$votes")
                contentType(ContentType.Application.Json)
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

    override suspend fun getResult(): ApiResult<GetActiveVotesResponseDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode)
}
