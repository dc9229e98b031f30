/*
 * Signs a user in with a Google ID token by posting a single-sign-on request and keeping the
 * server's reply. execute builds the request DTO from the constructor arguments and sends it. It
 * then records the status code plus either the parsed response (on 200) or the raw body text (any
 * other status) in private fields. getResult turns those fields into an ApiResult, so it only
 * reflects the reply once execute has finished on the same instance.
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
import xyz.calvevan.dto2.account.AccountConflictResolutionDto
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.account.RequestSingleSignOnDto
import xyz.calvevan.dto2.account.RequestTokenVerificationResponseDto
import xyz.calvevan.dto2.profile.DeviceType

internal class LoginWithGoogleOperation(private val idToken: String,
                                        private val deviceName: String,
                                        private val deviceType: DeviceType,
                                        private val loginDestination: LoginDestination,
                                        private val accountConflictResolutionDto: AccountConflictResolutionDto,
                                        private val retentionExperiment: Boolean,
                                        private val utcOffsetSeconds: Int,
                                        private val countryIso2Sim: String?,
                                        private val weeklyLearningGoalMinutes: Int?
) : ApiOperation<RequestTokenVerificationResponseDto> {


    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null
    private var _response: RequestTokenVerificationResponseDto? = null
    override suspend fun execute(httpClient: HttpClient) {

        // Each constructor argument is copied one-to-one into the request body; a null
        // countryIso2Sim or weeklyLearningGoalMinutes is passed on as null.
        val dto = RequestSingleSignOnDto(
                token = idToken,
                deviceName = deviceName,
                deviceType = deviceType,
                loginDestination = loginDestination,
                accountConflictResolutionDto = accountConflictResolutionDto,
                retentionExperiment = retentionExperiment,
                utcOffsetSeconds = utcOffsetSeconds,
                countryIso2Sim = countryIso2Sim,
                weeklyLearningGoalMinutes = weeklyLearningGoalMinutes)

        val statement = HttpStatement(HttpRequestBuilder().apply {
            url("/account/sso")
            // The JSON content type lets the client's serializer encode dto when setBody is
            // applied.
            contentType(ContentType.Application.Json)
            this.setBody(dto)
            method = HttpMethod.Post
        }, httpClient)

        val response: HttpResponse = statement.execute()
        _httpStatusCode = response.status.value
        // Only exactly 200 counts as success; a 201 or 409, for example, falls to else, so its
        // body is read as plain text into _httpErrorMsg and _response stays null.
        when (_httpStatusCode) {
            HttpStatusCode.OK.value -> {
                _response = response.call.body()
            }
            else -> {
                _httpErrorMsg = response.call.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<RequestTokenVerificationResponseDto> {
        // A stored response wins; otherwise the status and error text are returned, both null if
        // execute never ran.
        _response?.also { return ApiResult.withResult(it) }
        return ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
