/*
 * Requests progress updates newer than a given instant from either the compressed or the plain
 * endpoint, and keeps the outcome for getResult to read after execute has run. The instant is sent
 * as epoch milliseconds in the newerThan query parameter, so an instant one second after the epoch
 * is sent as "1000".
 */
package xyz.calvevan.api.features.progress

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.time.Instant
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.ProgressUpdateDto

internal class GetProgressUpdates(
    private val newerThan: Instant,
    private val compressed: Boolean = false
) : ApiOperation<List<ProgressUpdateDto>> {
    private var responseCode: Int? = null
    /**
     * Starts as an empty list, so a failed request or a non-200 status still makes getResult pass
     * an empty list, with whatever code was recorded, possibly null.
     */
    private var responsePayload: List<ProgressUpdateDto>? = listOf()

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports whatever state was recorded.
        runCatching {
            val builder = HttpRequestBuilder()
            builder.url(if (compressed) "/progress/compressed" else "/progress")
            builder.parameter("newerThan", newerThan.toEpochMilli().toString())
            builder.method = HttpMethod.Get
            val response: HttpResponse = HttpStatement(builder, httpClient).execute()
            responseCode = response.status.value
            if (responseCode == 200) {
                responsePayload = response.body<List<ProgressUpdateDto>?>()
            }
        }
    }

    /**
     * The code-only overload is reached only when a 200 response body decoded to null.
     */
    override suspend fun getResult(): ApiResult<List<ProgressUpdateDto>> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
}
