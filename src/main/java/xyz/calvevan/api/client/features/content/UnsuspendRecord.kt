/*
 * Sends a POST that unsuspends one pathway directory record, with the record's UUID in the request
 * path. execute must run first: it stores the status code and either the decoded record or the
 * error body text. getResult then wraps whichever of these was kept.
 */
package xyz.calvevan.api.client.features.content

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordDto

class UnsuspendRecord(
    private val recordId: UUID
): ApiOperation<PathwayDirectoryRecordDto> {

    private var _response: PathwayDirectoryRecordDto? = null
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val path = "/directory/pathway/${recordId}/unsuspend"
        val request = HttpRequestBuilder()
        request.url(path)
        request.method = HttpMethod.Post
        val response = HttpStatement(request, httpClient).execute()
        _httpStatusCode = response.status.value

        // Only exactly 200 counts as success; any other status, including other 2xx codes, has its
        // body read as plain text.
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body<PathwayDirectoryRecordDto?>()
        } else {
            _httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<PathwayDirectoryRecordDto> {
        val result = _response?.let { ApiResult.withResult(it) }
        return result ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
