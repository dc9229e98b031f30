/*
 * Fetches one continent record by its UUID and keeps either the decoded record or the error text
 * for getResult, so execute must run before getResult.
 */
package xyz.calvevan.api.client.features.content

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.directory.ContinentDto

class GetContinent(
    private val id: UUID,
) : ApiOperation<ContinentDto> {

    private var _response: ContinentDto? = null
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.get {
            url("/content/continent/${id}")
        }
        _httpStatusCode = response.status.value
        // Only status 200 is decoded as a record; any other status, including other 2xx codes,
        // keeps the body as an error message instead.
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body<ContinentDto?>()
        } else {
            _httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<ContinentDto> {
        return _response?.let(ApiResult.Companion::withResult)
            ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
