/*
 * Converts legacy credentials into a sign-on: execute posts a RequestLegacySignOnDto built from
 * the constructor fields. On 200 it keeps the decoded token verification response, and otherwise
 * it keeps the body text. getResult reads that state afterwards, so calling it before execute
 * yields a result with neither status nor message.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.account.RequestLegacySignOnDto
import xyz.calvevan.dto2.account.RequestTokenVerificationResponseDto
import xyz.calvevan.dto2.profile.DeviceType

class LegacyLoginOperation(
    val userId: UUID,
    val secret: UUID,
    val deviceName: String,
    val deviceType: DeviceType,
    val loginDestination: LoginDestination
) : ApiOperation<RequestTokenVerificationResponseDto> {

  private var _response: RequestTokenVerificationResponseDto? = null
  private var _httpErrorMsg: String? = null
  private var _httpStatusCode: Int? = null

  override suspend fun execute(httpClient: HttpClient) {
    val response = httpClient.post("/account/convert-v1") {
      // Marks the request body as JSON, the form in which the DTO below is sent.
      contentType(ContentType.Application.Json)
      setBody(
              RequestLegacySignOnDto(
                      userId = userId,
                      secret = secret,
                      deviceName = deviceName,
                      deviceType = deviceType,
                      loginDestination = loginDestination
              )
      )
    }
    _httpStatusCode = response.status.value

    // Any status other than exactly 200, including other 2xx codes such as 201, is treated as
    // failure and its body is read as text.
    if (response.status.value == HttpStatusCode.OK.value) {
      _response = response.body()
    } else {
      _httpErrorMsg = response.body()
    }
  }

  override suspend fun getResult() =
    _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)

}
