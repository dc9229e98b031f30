/*
 * Sends one JSON POST to /account/send_verification and keeps what came back for a later getResult
 * call. execute builds a RequestEmailVerificationDto from the four constructor values, posts it,
 * and stores the HTTP status plus either the decoded response DTO or the body read as an error
 * string. getResult reads only that stored state, so it must come after execute; called earlier,
 * it passes a null status and a null message to withoutResult.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.account.RequestEmailVerificationDto
import xyz.calvevan.dto2.account.RequestEmailVerificationResponseDto
import xyz.calvevan.dto2.profile.DeviceType

class SendVerificationEmailOperation(
    val email: String,
    val deviceName: String,
    val deviceType: DeviceType,
    val loginDestination: LoginDestination
) : ApiOperation<RequestEmailVerificationResponseDto> {

    /**
     * Set by execute, null until then; on a 200 the error message stays null.
     */
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    private var _response: RequestEmailVerificationResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {

        val request: RequestEmailVerificationDto =
            RequestEmailVerificationDto(
                email = email,
                deviceName = deviceName,
                deviceType = deviceType,
                loginDestination = loginDestination
            )

        val response: HttpResponse = httpClient.post {
            url("/account/send_verification")
            contentType(ContentType.Application.Json)
            setBody(request)
        }

        _httpStatusCode = response.status.value

        // Only exactly 200 counts as success, so a 201 or 204 takes the error branch and its body
        // is read as text.
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    /**
     * A stored DTO wins; otherwise the saved status and message are handed on, whichever of them
     * execute managed to set.
     */
    override suspend fun getResult(): ApiResult<RequestEmailVerificationResponseDto> =
        _response?.let {
            ApiResult.withResult(value = it)
        } ?: ApiResult.withoutResult<RequestEmailVerificationResponseDto>(
            statusCode = _httpStatusCode,
            errorMessage = _httpErrorMsg
        )


}
