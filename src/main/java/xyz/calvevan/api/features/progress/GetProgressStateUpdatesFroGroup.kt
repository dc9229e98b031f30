/*
 * Fetches the progress updates for one group with a GET request and keeps the outcome in fields
 * for later reading. Call execute before getResult. execute stores the status code, and then
 * either the decoded list on a 200 or the body text on any other status. getResult turns that
 * stored state into an ApiResult.
 */
package xyz.calvevan.api.features.progress

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.ProgressUpdateDto

internal class GetProgressStateUpdatesFroGroup(
    private val groupId: UUID,
) : ApiOperation<List<ProgressUpdateDto>> {
    private var responseCode: Int? = null
    private var responsePayload: List<ProgressUpdateDto>? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports whatever state was recorded.
        runCatching {
            val builder = HttpRequestBuilder()
            builder.url("/progress_state/group/$groupId")
            builder.method = HttpMethod.Get
            val response: HttpResponse = HttpStatement(builder, httpClient).execute()
            responseCode = response.status.value
            if (responseCode == 200) {
                responsePayload = response.body<List<ProgressUpdateDto>?>()
            } else {
                message = response.body<String?>()
            }
        }
    }

    /**
     * A stored list is passed along with the code; otherwise the error text is passed instead, and
     * both it and the code stay null if the request threw before any response arrived.
     */
    override suspend fun getResult(): ApiResult<List<ProgressUpdateDto>> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)
}
