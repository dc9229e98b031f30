/*
 * Checks with a GET whether the signed-in health endpoint answers 200. There is no payload, so
 * getResult always reports withoutResult with the status and any error text captured by execute.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult

class HealthCheckOperation : ApiOperation<Unit> {

  private var _httpErrorMsg: String? = null
  private var _httpStatusCode: Int? = null

  override suspend fun execute(httpClient: HttpClient) {
    val response = httpClient.get("/healthcheck/signedIn")
    _httpStatusCode = response.status.value

    // Only a non-200 status reads the body, as error text.
    if (response.status.value != HttpStatusCode.OK.value) {
      _httpErrorMsg = response.body()
    }
  }

  override suspend fun getResult(): ApiResult<Unit> = ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)

}
