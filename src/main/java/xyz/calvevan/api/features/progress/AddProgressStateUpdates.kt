/*
 * Posts a RequestProgressUpdateDto as JSON to /progress_state and reports the outcome in two
 * steps: execute stores the status code and either the decoded body or the body text, and
 * getResult builds an ApiResult from those fields. Call execute first, or getResult sees only
 * nulls.
 */
package xyz.calvevan.api.features.progress

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.request.RequestProgressUpdateDto
import xyz.calvevan.dto.response.ProgressUpdateResponseDto

class AddProgressStateUpdates(
    private val request: RequestProgressUpdateDto,
) : ApiOperation<ProgressUpdateResponseDto> {

    private var responseCode: Int? = null
    private var responsePayload: ProgressUpdateResponseDto? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Any exception from the call or from reading the body is swallowed here, so fields set
        // before it keep their values and the rest stay null.
        runCatching {
            val response = httpClient.post("/progress_state") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            responseCode = response.status.value
            when (responseCode) {
                200 -> responsePayload = response.body<ProgressUpdateResponseDto?>()
                else -> {
                    message = response.body<String?>()
                }
            }
        }
    }

    override suspend fun getResult(): ApiResult<ProgressUpdateResponseDto> {
        // The payload wins when set; otherwise the code is paired with message, e.g. a 500 with a
        // text body gives fromResponseCode(500, text).
        return responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)
        } ?:
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
