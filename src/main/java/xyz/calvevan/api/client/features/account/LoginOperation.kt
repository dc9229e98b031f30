/*
 * Logs in by submitting a URL-encoded form to the authentication endpoint, with both UUID
 * credentials sent as strings. There is no payload, so getResult only reports the status and error
 * text stored by execute.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.parameters
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult

class LoginOperation(
  val userName: UUID,
  val password: UUID,
) : ApiOperation<Unit> {

  private var _httpErrorMsg: String? = null
  private var _httpStatusCode: Int? = null

  override suspend fun execute(httpClient: HttpClient) {
    val response = httpClient.submitForm(url = "/authentication/login", formParameters = parameters {
      // UUID.toString gives the lowercase hyphenated 36-character form, which is what the form
      // fields carry.
      append("username", userName.toString())
      append("password", password.toString())
    })
    _httpStatusCode = response.status.value

    if (response.status.value != HttpStatusCode.OK.value) {
      _httpErrorMsg = response.body()
    }
  }

  override suspend fun getResult(): ApiResult<Unit> = ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)

}
