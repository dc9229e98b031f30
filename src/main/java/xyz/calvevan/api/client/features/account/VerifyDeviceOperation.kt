/*
 * Sends one JSON POST to /account/verify_token and keeps what came back for a later getResult
 * call. The body combines the device id and token with a conflict-resolution DTO, an experiment
 * flag, the UTC offset and two optional values, all passed through unchanged from the constructor.
 * execute stores the HTTP status, then either the decoded RequestTokenVerificationResponseDto (on
 * 200) or the body as an error string. getResult reads only that state, so it must follow execute.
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

import java.util.UUID

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.account.AccountConflictResolutionDto
import xyz.calvevan.dto2.account.RequestTokenVerificationDto
import xyz.calvevan.dto2.account.RequestTokenVerificationResponseDto

class VerifyDeviceOperation(
    private val deviceId: UUID,
    private val token: UUID,
    private val conflictResolutionDto: AccountConflictResolutionDto,
    private val retentionExperiment: Boolean,
    private val utcOffsetSeconds: Int,
    private val countryIso2Sim: String?,
    private val weeklyLearningGoalMinutes: Int?,
) : ApiOperation<RequestTokenVerificationResponseDto> {

    /**
     * Null until execute runs; the status is set before the body is read, so it survives if
     * decoding the body throws.
     */
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    private var _response: RequestTokenVerificationResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {

        // countryIso2Sim and weeklyLearningGoalMinutes may be null and go into the DTO as null.
        val requestTokenVerificationDto = RequestTokenVerificationDto(
            deviceId = deviceId,
            token = token,
            accountConflictResolutionDto = conflictResolutionDto,
            retentionExperiment = retentionExperiment,
            utcOffsetSeconds = utcOffsetSeconds,
            countryIso2Sim = countryIso2Sim,
            weeklyLearningGoalMinutes = weeklyLearningGoalMinutes
        )

        val response: HttpResponse = httpClient.post {
            url("/account/verify_token")
            contentType(ContentType.Application.Json)
            setBody(requestTokenVerificationDto)
        }

        _httpStatusCode = response.status.value

        // Only exactly 200 is success; any other code, including other 2xx such as 204, goes to
        // the error branch.
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            // The body is read as a String, since that is the field's type.
            _httpErrorMsg = response.body()
        }
    }

    /**
     * Yields the DTO if one was decoded, otherwise the status and error text; before execute both
     * are null.
     */
    override suspend fun getResult(): ApiResult<RequestTokenVerificationResponseDto> =
        _response?.let {
            ApiResult.withResult(value = it)
        } ?: ApiResult.withoutResult<RequestTokenVerificationResponseDto>(
            statusCode = _httpStatusCode,
            errorMessage = _httpErrorMsg
        )
}
