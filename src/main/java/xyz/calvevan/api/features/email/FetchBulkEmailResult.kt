/*
 * Fetches a bulk email job's outcome by GET on /emails/result/{workId}, keeping the status code
 * and, only on 200, the decoded body. getResult then builds an ApiResult from whatever execute
 * stored.
 */
package xyz.calvevan.api.features.email

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url

import java.util.UUID
import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.response.SendBulkEmailResponseDto

internal class FetchBulkEmailResult(
    private val workId: UUID,
) : ApiOperation<SendBulkEmailResponseDto> {
    private val logger = Logger.getLogger(this::class.java.simpleName)
    private var responseCode: Int? = null
    private var responsePayload: SendBulkEmailResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are dropped; getResult works from whatever was recorded.
        runCatching {
            val response = httpClient.prepareGet {
                url("/emails/result/$workId")
            }.execute()
            // Stored before the 200 check so non-200 codes still reach getResult.
            responseCode = response.status.value

            if (response.status.value != 200) {
                return@runCatching
            }

            // If decoding throws, the code stays 200 but the payload stays null.
            responsePayload = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<SendBulkEmailResponseDto> {
        // Uses the payload form only when a body was decoded; otherwise only the code, possibly
        // null, is passed.
        return responsePayload?.let { payload ->
            ApiResult.fromResponseCode(responseCode, payload)
        } ?: ApiResult.fromResponseCode(responseCode)
    }
}
