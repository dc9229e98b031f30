/*
 * Sends a POST that upgrades one pathway directory record to its latest major version, with the
 * record's UUID in the path. execute stores the status code and either the decoded record or the
 * error text. getResult, called afterwards, wraps whichever was kept.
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

class UpgradeToLatestMajorVersion(
    private val recordId: UUID
): ApiOperation<PathwayDirectoryRecordDto> {

    private var _response: PathwayDirectoryRecordDto? = null
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val path = "/directory/pathway/${recordId}/upgrade-to-latest"
        val request = HttpRequestBuilder()
        request.url(path)
        request.method = HttpMethod.Post
        val response = HttpStatement(request, httpClient).execute()
        _httpStatusCode = response.status.value

        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body<PathwayDirectoryRecordDto?>()
        } else {
            _httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<PathwayDirectoryRecordDto> {
        val result = _response?.let { ApiResult.withResult(it) }
        // Falls back to a result without a value when the body was null, the status was not 200,
        // or execute never ran; in that last case both status and message are null.
        return result ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
