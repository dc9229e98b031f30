/*
 * Posts a user's list of progress updates as JSON to that user's progress endpoint and keeps only
 * the HTTP status. Callers run execute first; getResult then turns the stored status into an
 * ApiResult with no payload, and the status is still null if the request threw.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.util.UUID
import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.ProgressUpdateDto

class SaveProgressUpdates(
    private val userId: UUID,
    private val updates: List<ProgressUpdateDto>
) : ApiOperation<Unit> {
    private var responseCode: Int? = null
    private val logger = Logger.getLogger(this::class.java.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        // Any exception from the request is swallowed here, so responseCode stays unset.
        runCatching {
            val response = httpClient.post("/progress/$userId") {
                contentType(ContentType.Application.Json)
                setBody(updates)
            }
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode)
}
