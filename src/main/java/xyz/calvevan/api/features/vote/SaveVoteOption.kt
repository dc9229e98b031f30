/*
 * Posts one vote option as JSON under the given group's path and records the status and the
 * decoded saved option; getResult, called after execute, turns them into an ApiResult, using the
 * option only when it was decoded.
 */
package xyz.calvevan.api.features.vote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.vote.VoteOptionDto
import java.util.UUID

class SaveVoteOption(
    private val groupId: UUID,
    private val dto: VoteOptionDto,
) : ApiOperation<VoteOptionDto> {

    private var responseCode: Int? = null
    private var responsePayload: VoteOptionDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        try {
            val response = httpClient.post("/vote/$groupId/option") {
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
            // If decoding the body fails after this line, the code stays set and the payload stays
            // null.
            responseCode = response.status.value
            if (responseCode != 200) return
            responsePayload = response.body<VoteOptionDto?>()
        } catch (ex: Throwable) {}
    }

    override suspend fun getResult(): ApiResult<VoteOptionDto> {
        // Copied to a local so the null check can smart-cast the mutable field.
        val payload = responsePayload
        if(payload != null)
            ApiResult.fromResponseCode(responseCode, payload)?.let { return it }
        return ApiResult.fromResponseCode(responseCode)
    }
}
