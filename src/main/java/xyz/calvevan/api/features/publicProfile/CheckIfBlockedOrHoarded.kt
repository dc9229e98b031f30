/*
 * Queries /profile/disabled/ for one handle, recording the status code and either a Boolean body
 * on 200 or the error text otherwise; getResult reads only these fields, so it follows execute.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import java.net.URLEncoder
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class CheckIfBlockedOrHoarded(private val handle: String) : ApiOperation<Boolean> {
    private var message: String? = null
    private var responseCode: Int? = null
    private var responsePayload: Boolean? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Errors are swallowed; getResult reports from whatever was recorded.
        runCatching {
            val response =
                httpClient.get {
                    url("/profile/disabled/${URLEncoder.encode(handle, "UTF-8")}")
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
     * A 200 whose body decodes to false still gives a non-null payload, so false is reported as
     * data rather than falling back to the message.
     */
    override suspend fun getResult(): ApiResult<Boolean> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)
}
