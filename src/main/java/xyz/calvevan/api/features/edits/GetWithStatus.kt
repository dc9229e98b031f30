/*
 * Fetches user edits with a given status in a time range, storing the status code and, only on
 * 200, the decoded list, which getResult later turns into an ApiResult.
 */
package xyz.calvevan.api.features.edits

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import java.time.Instant
import java.util.logging.Logger
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.EditStatus
import xyz.calvevan.dto.useredit.UserEditDto

class GetWithStatus(
    private val status: EditStatus,
    private val from: Instant,
    private val to: Instant,
) : ApiOperation<List<UserEditDto>> {

    private var responseCode: Int? = null
    private var responsePayload: List<UserEditDto>? = null

    private val logger = Logger.getLogger(javaClass.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            // Times are sent as epoch milliseconds, e.g. from at the epoch and to one second later
            // give "/edits/status/<status>/0/1000"; an overflowing toEpochMilli throws inside
            // runCatching and is swallowed.
            val url = "/edits/status/${status}/${from.toEpochMilli()}/${to.toEpochMilli()}"
            val response = httpClient.get(url)
            responseCode = response.status.value
            // runCatching is inline, so this return leaves execute itself and skips body decoding.
            if (responseCode != 200) return

            responsePayload = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<List<UserEditDto>> =
        responsePayload?.let { payload ->
            ApiResult.fromResponseCode(responseCode, payload)
        } ?: ApiResult.fromResponseCode(responseCode)
}
