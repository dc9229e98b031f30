/*
 * Fetches the outcome of a push-notification job by its workId with a GET, storing the status code
 * and, on 200, the decoded SendMessageResponseDto. getResult tries the payload-bearing result
 * first and otherwise builds one from the code alone; execute must finish first or both fields are
 * null.
 */
package xyz.calvevan.api.features.pushNotifications

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

import java.util.UUID
import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.response.SendMessageResponseDto

class FetchPushNotificationResult(
    private val workId: UUID
) : ApiOperation<SendMessageResponseDto> {
    private var responseCode: Int? = null
    private var responsePayload: SendMessageResponseDto? = null
    private val logger = Logger.getLogger(this::class.java.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; the outcome is reported through getResult
        runCatching {
            val statement = httpClient.prepareRequest {
                url("/message/result/$workId")
                method = HttpMethod.Get
            }

            val response = statement.execute()

            responseCode = response.status.value

            if (responseCode == 200) {
                responsePayload = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<SendMessageResponseDto> {
        // Copied to a local so the smart cast to non-null holds for the mutable property.
        val responsePayload = this.responsePayload
        if (responsePayload != null) {
            (ApiResult.fromResponseCode(responseCode, responsePayload))?.let { return it }
        }
        // Reached for non-200 codes, a failed request, or when the payload variant returns null.
        return ApiResult.fromResponseCode(responseCode)
    }
}
