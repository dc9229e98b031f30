/*
 * Does the same as the progress-state update, but posts to a path that carries the user's UUID.
 * execute sends the JSON body and stores the status code plus either the decoded payload (on 200)
 * or the body as text. getResult then turns those stored fields into an ApiResult, so execute must
 * run first.
 */
package xyz.calvevan.api.features.progress

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.request.RequestProgressUpdateDto
import xyz.calvevan.dto.response.ProgressUpdateResponseDto

class AddProgressStateUpdatesForUser(
    private val request: RequestProgressUpdateDto,
    private val userId: UUID,
) : ApiOperation<ProgressUpdateResponseDto> {

    private var responseCode: Int? = null
    private var responsePayload: ProgressUpdateResponseDto? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // A failure in the request or in body decoding is caught and dropped, leaving responseCode
        // null if the request itself never completed.
        runCatching {
            // The UUID is placed in the path in its standard string form, so each user has a
            // distinct URL under /progress_state.
            val response = httpClient.post("/progress_state/$userId") {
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
        // A 200 whose body decodes to null also falls through to the message branch, where message
        // is still null.
        return responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)
        } ?:
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
