/*
 * Deletes the current account with a DELETE request and reports only the outcome. execute stores
 * the status code, and getResult wraps it together with any error text.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult

class DeleteAccountOperation : ApiOperation<Unit> {
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val res = httpClient.request("/account/delete-account") {
            method = HttpMethod.Delete
        }
        _httpStatusCode = res.status.value
        // On 200 the body is never read, so the error text stays null. Any other status stores the
        // body as that text.
        if (_httpStatusCode != HttpStatusCode.OK.value) {
            _httpErrorMsg = res.body()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
