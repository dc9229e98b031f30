/*
 * Confirms a reserved handle with a POST and reports only success or failure, with no payload.
 * execute must run first, because getResult only wraps the status code and error text that execute
 * stored.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.net.URLEncoder
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult

class ConfirmReservedHandleOperation(
    private val handle: String,
) : ApiOperation<Unit> {
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // The handle is trimmed and then URL-encoded as UTF-8, so it stays one path segment; for
        // example, " a b " becomes "a+b".
        val res = httpClient.request("/account/handle/confirm/${URLEncoder.encode(handle.trim(), Charsets.UTF_8.name())}") {
            method = HttpMethod.Post
        }
        _httpStatusCode = res.status.value
        // Any status other than 200 stores the response body as the error text.
        if (_httpStatusCode != HttpStatusCode.OK.value) _httpErrorMsg = res.body()
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
