/*
 * Asks the server to start an email change for the given address. execute wraps email in a request
 * DTO, posts it as JSON, and records the status plus either the parsed reply on 200 or the body
 * text otherwise. getResult must follow execute; it prefers the parsed reply and otherwise returns
 * the status and error text.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.account.RequestChangeEmailDto
import xyz.calvevan.dto2.account.RequestChangeEmailResponseDto

internal class SendChangeEmailVerificationEmailOperation(val email: String) : ApiOperation<RequestChangeEmailResponseDto> {

    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null
    private var _response: RequestChangeEmailResponseDto? = null
    override suspend fun execute(httpClient: HttpClient) {

        val dto = RequestChangeEmailDto(email = email)

        val statement = HttpStatement(HttpRequestBuilder().apply {
            url("/account/change_email")
            contentType(ContentType.Application.Json)
            this.setBody(dto)
            method = HttpMethod.Post
        }, httpClient)

        val response: HttpResponse = statement.execute()
        _httpStatusCode = response.status.value
        // A status such as 400 stores its body text in _httpErrorMsg and leaves _response null, so
        // getResult reports withoutResult(400, text).
        when (_httpStatusCode) {
            HttpStatusCode.OK.value -> {
                _response = response.call.body()
            }
            else -> {
                _httpErrorMsg = response.call.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<RequestChangeEmailResponseDto> {
        // Returns both values as null if execute has not run yet.
        _response?.also { return ApiResult.withResult(it) }
        return ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
