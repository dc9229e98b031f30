/*
 * Posts a vote group as JSON and keeps the returned status and decoded group until getResult turns
 * them into an ApiResult; execute has to run before getResult, or both fields are still null.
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
import xyz.calvevan.dto.vote.VoteGroupDto

class SaveVoteGroup(
    private val dto: VoteGroupDto
) : ApiOperation<VoteGroupDto> {

    private var responseCode: Int? = null
    private var responsePayload: VoteGroupDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        try {
            val response = httpClient.post("/vote") {
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
            // An exception thrown before this assignment, such as a failed send, leaves
            // responseCode null, because the catch below discards it.
            responseCode = response.status.value
            if (responseCode != 200) return
            responsePayload = response.body<VoteGroupDto?>()
        } catch (ex: Throwable) {}
    }

    override suspend fun getResult(): ApiResult<VoteGroupDto> {
        val payload = responsePayload
        if(payload != null)
            // If the overload given a payload returns null, the code-only overload below decides
            // the result.
            ApiResult.fromResponseCode(responseCode, payload)?.let { return it }
        return ApiResult.fromResponseCode(responseCode)
    }
}
