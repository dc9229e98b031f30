/*
 * Asks the server by GET about one handle and stores the status code plus either the decoded
 * CheckHandleResultDto on 200 or the body text otherwise. getResult, called after execute, wraps
 * the payload when there is one and falls back to the message.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import java.net.URLEncoder
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.profile.CheckHandleResultDto

class CheckAndReserveHandle(private val handle: String) : ApiOperation<CheckHandleResultDto> {
    private var message: String? = null
    private var responseCode: Int? = null
    private var responsePayload: CheckHandleResultDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Errors are swallowed; getResult reports from whatever was recorded.
        runCatching {
            val response =
                httpClient.get {
                    url("/profile/check/${URLEncoder.encode(handle, "UTF-8")}")
                }

            responseCode = response.status.value
            if (responseCode == 200) {
                responsePayload = response.body()
            } else {
                message = response.body()
            }
        }
    }

    /**
     * A null payload, from a non-200 status or from an exception thrown before or during decoding,
     * selects the message overload instead.
     */
    override suspend fun getResult(): ApiResult<CheckHandleResultDto> =
        responsePayload?.let { payload ->
            ApiResult.fromResponseCode(responseCode, payload)
        } ?: ApiResult.fromResponseCode(responseCode, message)
}
