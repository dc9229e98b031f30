/*
 * Fetches a user's progress updates by GET and keeps the status code and decoded list for
 * getResult, so execute must run first or both stay null.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

import java.util.UUID
import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.ProgressUpdateDto

class GetProgressUpdates(private val userId: UUID) : ApiOperation<List<ProgressUpdateDto>> {
    private val logger = Logger.getLogger(this::class.java.simpleName)

    private var responseCode: Int? = null
    private var responsePayload: List<ProgressUpdateDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        val pathTemplate = "/progress/$userId"
        // Exceptions are caught and dropped: a failed request leaves responseCode null, and a
        // failed decode leaves 200 with no payload.
        kotlin.runCatching {
            val response = httpClient.get(pathTemplate)
            responseCode = response.status.value
            if (responseCode == 200) {
                responsePayload = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<ProgressUpdateDto>> {
        // A payload exists only after a 200 body decoded cleanly; otherwise just the code is
        // passed on.
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
    }
}
