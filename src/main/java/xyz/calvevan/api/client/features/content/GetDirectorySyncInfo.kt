/*
 * Fetches the directory sync information in one GET and holds it, with the status code, until
 * getResult wraps it in an ApiResult.
 */
package xyz.calvevan.api.client.features.content

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.directory.DirectorySyncDto

class GetDirectorySyncInfo : ApiOperation<DirectorySyncDto> {

    private var _response: DirectorySyncDto? = null
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.get {
            url("/directory/sync-info")
        }
        _httpStatusCode = response.status.value
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body<DirectorySyncDto?>()
        } else {
            _httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<DirectorySyncDto> {
        // If a 200 response decodes to null, the result has no value, status 200 and a null
        // message; before execute runs, both values passed on are null.
        return _response?.let(ApiResult.Companion::withResult)
            ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
