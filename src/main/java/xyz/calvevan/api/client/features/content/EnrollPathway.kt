/*
 * Requests enrollment in the pathway directory record named by recordId through a POST with no
 * body. It keeps the decoded PathwayDirectoryRecordDto on status 200 and the response text
 * otherwise, and getResult, called after execute, reports one or the other.
 */
package xyz.calvevan.api.client.features.content

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.http.HttpStatusCode

import java.util.UUID

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordDto

internal class EnrollPathway(private val recordId: UUID) : ApiOperation<PathwayDirectoryRecordDto> {

    private var _response: PathwayDirectoryRecordDto? = null
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // recordId is carried in the path, so no request body or content type is set.
        val response = httpClient.post("/directory/pathway/${recordId}/enroll-user") {

        }
        _httpStatusCode = response.status.value

        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<PathwayDirectoryRecordDto> {
        // Before execute runs, both the status and the message are still null.
        return _response?.let { ApiResult.withResult(it) }
            ?: ApiResult.withoutResult(statusCode = _httpStatusCode, errorMessage = _httpErrorMsg)
    }
}
