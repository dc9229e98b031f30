/*
 * Posts a list of ProgressUpdateDto to /progress as JSON and keeps only the status code. getResult
 * turns that code into an ApiResult with no payload, so execute must run before it.
 */
package xyz.calvevan.api.features.progress

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.ProgressUpdateDto

class AddProgressUpdates(
    private val reviews: List<ProgressUpdateDto>,
) : ApiOperation<Unit> {

    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // If the call throws, the exception is swallowed and responseCode stays null for
        // getResult.
        runCatching {
            responseCode = httpClient.post("/progress") {
                contentType(ContentType.Application.Json)
                setBody(reviews)
            }.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode)
    }
}
