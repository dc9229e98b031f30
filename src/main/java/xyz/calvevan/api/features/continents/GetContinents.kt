/*
 * Sends a GET for the continent list and stores the status code along with either the decoded
 * payload or the error body text. Call execute before getResult, because runCatching swallows any
 * exception and leaves the fields unset.
 */
package xyz.calvevan.api.features.continents

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.continent.PublicPrivateContinentsDto

class GetContinents : ApiOperation<PublicPrivateContinentsDto> {
  private var responseCode: Int? = null
  private var responsePayload: PublicPrivateContinentsDto? = null
  private var message: String? = null

  override suspend fun execute(httpClient: HttpClient) {
    runCatching {
      val response = httpClient.get("/continents")
      responseCode = response.status.value
      // Only status 200 decodes the typed payload; any other status reads the body as a plain
      // String message.
      if (responseCode == 200) {
        responsePayload = response.body()
      } else {
        message = response.body()
      }
    }
  }

  /**
   * A decoded payload wins; otherwise the code goes out with the message, which is null if execute
   * failed or never ran.
   */
  override suspend fun getResult(): ApiResult<PublicPrivateContinentsDto> =
    responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
      ?: ApiResult.fromResponseCode(responseCode, message)
}
