/*
 * Checks a handle with one GET request and keeps the outcome for getResult(). On status 200 it
 * stores the parsed CheckHandleResultDto; on any other status it stores the body text as an error
 * message.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.net.URLEncoder
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.account.CheckHandleResultDto

class CheckAndReserveHandleOperation(private val handle: String) : ApiOperation<CheckHandleResultDto> {
    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null
    private var _response: CheckHandleResultDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Surrounding whitespace is trimmed and the rest is URL-encoded as UTF-8 so the handle
        // fits in one path segment; for example "  ab c " becomes "ab+c".
        val encodedHandle = URLEncoder.encode(handle.trim(), Charsets.UTF_8.name())


        val response: HttpResponse = httpClient.get("/account/handle/check/$encodedHandle")

        _httpStatusCode = response.status.value
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<CheckHandleResultDto> = _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)

}
