/*
 * Posts the given continent as JSON and stores the status code along with either the continent
 * decoded from the reply or the error text. Execute must run before getResult, because runCatching
 * swallows failures and unset fields reach getResult as null.
 */
package xyz.calvevan.api.features.continents

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.continent.ContinentDto

class SaveContinent(private val dto: ContinentDto) : ApiOperation<ContinentDto> {
  private var responseCode: Int? = null
  private var responsePayload: ContinentDto? = null
  private var message: String? = null

  override suspend fun execute(httpClient: HttpClient) {
    runCatching {
      val response = httpClient.post("/continents") {
        contentType(ContentType.Application.Json)
        setBody(dto)
      }
      responseCode = response.status.value
      // On 200 the reply decodes into a ContinentDto; any other status is read as a String.
      if (responseCode == 200) {
        responsePayload = response.body()
      } else {
        message = response.body()
      }
    }
  }

  /**
   * The decoded continent takes precedence; without one, the code is reported with the message,
   * which may be null.
   */
  override suspend fun getResult(): ApiResult<ContinentDto> =
    responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
      ?: ApiResult.fromResponseCode(responseCode, message)
}
