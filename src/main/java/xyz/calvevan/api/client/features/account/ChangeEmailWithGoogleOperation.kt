/*
 * Posts a token, device details, a login destination and a conflict-resolution choice to the
 * change-email endpoint, and keeps the outcome for later reading. execute sends a JSON
 * RequestSingleSignOnDto built from the constructor values. It stores the HTTP status and either
 * the parsed response or the raw body as an error message. getResult turns that stored state into
 * an ApiResult, so it gives a meaningful result only after execute has run.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.account.AccountConflictResolutionDto
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.account.RequestSingleSignOnDto
import xyz.calvevan.dto2.account.RequestTokenVerificationResponseDto
import xyz.calvevan.dto2.profile.DeviceType

class ChangeEmailWithGoogleOperation(
    val idToken: String,
    val deviceName: String,
    val deviceType: DeviceType,
    val loginDestination: LoginDestination,
    val accountConflictResolutionDto: AccountConflictResolutionDto
) : ApiOperation<RequestTokenVerificationResponseDto> {
    /**
     * Set only when the status is not 200; it holds the response body read as a String.
     */
    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null
    private var _response: RequestTokenVerificationResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response: HttpResponse = httpClient.post("/account/sso/change_email") {
            contentType(ContentType.Application.Json)
            setBody(
                RequestSingleSignOnDto(
                    token = idToken,
                    deviceName = deviceName,
                    deviceType = deviceType,
                    loginDestination = loginDestination,
                    accountConflictResolutionDto = accountConflictResolutionDto,
                )
            )
        }

        _httpStatusCode = response.status.value
        // Only 200 counts as success; any other status, including other 2xx codes, is treated as
        // an error and its body is read as text.
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    /**
     * A stored response takes precedence; otherwise the status and error message are passed on,
     * and both are null if execute never ran or threw before a response arrived.
     */
    override suspend fun getResult(): ApiResult<RequestTokenVerificationResponseDto> = _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
}
