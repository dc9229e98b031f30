/*
 * Loads the vote groups for one month as a list. It follows the same execute-then-getResult
 * sequence as the other vote operations: execute records the HTTP status and decoded list, and
 * getResult turns them into an ApiResult.
 */
package xyz.calvevan.api.features.vote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.vote.VoteGroupDto
import java.util.logging.Logger

class GetVoteGroups(
    private val year: Int,
    private val month: Int
) : ApiOperation<List<VoteGroupDto>> {

    private val logger: Logger = Logger.getLogger(this::class.java.simpleName)

    private var responseCode: Int? = null
    private var responsePayload: List<VoteGroupDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            httpClient.get {
                // Year and month go in as plain path segments with no zero-padding, so month 3 is
                // sent as "3", not "03".
                url("/vote/month/$year/$month")
            }.run {
                status.value.also { status ->
                    responseCode = status
                    // A non-200 status leaves responsePayload null, so getResult falls back to the
                    // code-only overload.
                    if (status == 200) {
                        responsePayload = body()
                    }
                }
            }
        }
    }

    override suspend fun getResult() =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode)
}
