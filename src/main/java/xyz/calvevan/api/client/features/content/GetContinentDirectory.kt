/*
 * Lists the continent directory as VersionDto entries from one GET, storing the decoded list or
 * the error body for getResult to report.
 */
package xyz.calvevan.api.client.features.content

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.VersionDto

class GetContinentDirectory : ApiOperation<List<VersionDto>> {

    private var _response: List<VersionDto>? = null
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.get {
            url("/directory/continent")
        }
        _httpStatusCode = response.status.value
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body<List<VersionDto>?>()
        } else {
            _httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<List<VersionDto>> {
        // A null list, from a failed call or a missing execute, yields a result without a value
        // that carries the stored status and message; an empty list still counts as a result.
        return _response?.let(ApiResult.Companion::withResult)
            ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
