/*
 * Asks the backend to delete progress for a list of content item ids, sent as JSON inside
 * DeleteContentProgressRequestDto. execute stores the status code and, for a non-200 status, the
 * body text. getResult always returns a result with no value, so callers tell success from failure
 * by those fields alone.
 */
package xyz.calvevan.api.client.features.progress

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.UUID

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.contentProgress.DeleteContentProgressRequestDto

internal class DeleteContentProgress(private val contentItemIds: List<UUID>) : ApiOperation<Unit> {

    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.post("/content-progress/delete-progress") {
            contentType(ContentType.Application.Json)
            setBody(DeleteContentProgressRequestDto(contentItemIds))
        }
        _httpStatusCode = response.status.value

        // A 200 body is never read, so _httpErrorMsg stays null on success.
        if (_httpStatusCode != HttpStatusCode.OK.value) {
            _httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }

}
