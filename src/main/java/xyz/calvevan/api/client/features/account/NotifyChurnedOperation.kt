/*
 * Posts an empty request to the account notify-user-churned endpoint and keeps the outcome.
 * execute stores the status code and, for any status other than 200, the response body as text.
 * getResult wraps these without a value, so callers can tell success only by the status code.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult

internal class NotifyChurnedOperation() : ApiOperation<Unit> {


    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null
    override suspend fun execute(httpClient: HttpClient) {
        val statement = HttpStatement(HttpRequestBuilder().apply {
            url("/account/notify-user-churned")
            method = HttpMethod.Post
        }, httpClient)

        val response: HttpResponse = statement.execute()
        _httpStatusCode = response.status.value
        when (_httpStatusCode) {
            // On 200 the body is not read, leaving _httpErrorMsg null.
            HttpStatusCode.OK.value -> {
            }
            else -> {
                _httpErrorMsg = response.call.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
