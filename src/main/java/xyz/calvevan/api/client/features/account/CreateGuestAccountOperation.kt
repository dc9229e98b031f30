/*
 * Asks the server to create a guest account from the device and onboarding details given to the
 * constructor, and keeps the parsed response. execute sends the values as a JSON POST body. It
 * records the status code and fills either the response DTO or the error text. getResult then
 * turns whichever was filled into an ApiResult.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.account.RequestGuestAccountDto
import xyz.calvevan.dto2.account.RequestGuestAccountResponseDto
import xyz.calvevan.dto2.profile.DeviceType

class CreateGuestAccountOperation(
    private val deviceName: String,
    private val deviceType: DeviceType,
    private val loginDestination: LoginDestination,
    private val retentionExperiment: Boolean,
    private val utcOffsetSeconds: Int,
    private val countryIso2Sim: String?,
    private val weeklyLearningGoalMinutes: Int?,
) : ApiOperation<RequestGuestAccountResponseDto> {

    private var _httpStatusCode: Int? = null
    private var _response: RequestGuestAccountResponseDto? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // The arguments are positional, so their order must match the DTO constructor's parameter
        // order. Swapping two values of the same type, such as the two nullable fields, would
        // still compile.
        val body = RequestGuestAccountDto(
            deviceName,
            deviceType,
            loginDestination,
            retentionExperiment,
            utcOffsetSeconds,
            countryIso2Sim,
            weeklyLearningGoalMinutes,
        )
        val res = httpClient.request("/account/create_guest") {
            contentType(ContentType.Application.Json)
            setBody(body)
            method = HttpMethod.Post
        }
        _httpStatusCode = res.status.value
        // Only a 200 is deserialized into the response DTO. Any other status, including other 2xx
        // codes, is read as plain error text instead.
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = res.body()
        } else {
            _httpErrorMsg = res.body()
        }
    }

    override suspend fun getResult(): ApiResult<RequestGuestAccountResponseDto> {
        // A stored response gives a successful result. Otherwise the status and error text are
        // passed on, and both are still null if execute has not run.
        return _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
