/*
 * Fetches the options of one vote group with a GET and keeps the status code and decoded list for
 * a later getResult call, so execute must run first; getResult builds the result from the code,
 * adding the list only when one was decoded.
 */
package xyz.calvevan.api.features.vote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.vote.VoteOptionDto
import java.util.UUID
import java.util.logging.Logger

class GetVoteOptions(
    private val groupId: UUID
) : ApiOperation<List<VoteOptionDto>> {

    private var responseCode: Int? = null
    private var responsePayload: List<VoteOptionDto>? = null

    private val logger = Logger.getLogger(this.javaClass.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        try {
            val response = httpClient.get("/vote/$groupId/option")
            responseCode = response.status.value
            // Any status but 200 leaves the payload null, so getResult falls back to the code-only
            // result.
            if (responseCode != 200) return
            responsePayload = response.body<List<VoteOptionDto>?>()
        } catch (ex: Throwable) {}
    }

    override suspend fun getResult(): ApiResult<List<VoteOptionDto>> {
        val payload = responsePayload
        if(payload != null)
            ApiResult.fromResponseCode(responseCode, payload)?.let { return it }
        return ApiResult.fromResponseCode(responseCode)
    }
}
