/*
 * Asks for the experiment versions at a fixed path and needs no id. execute records the status
 * plus an ExperimentVersionsDto on 200 or the body text otherwise; getResult, used after execute,
 * wraps whichever of these it finds.
 */
package xyz.calvevan.api.features.lab

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.lab.ExperimentVersionsDto

class GetActiveExperimentVersions :
  ApiOperation<ExperimentVersionsDto> {
  private var responseCode: Int? = null
  private var responsePayload: ExperimentVersionsDto? = null
  private var message: String? = null

  override suspend fun execute(httpClient: HttpClient) {
    try {
      val response = httpClient
        .request {
          url("/experiments/versions")
          method = HttpMethod.Get
        }

      responseCode = response.status.value
      if (responseCode == 200) {
        responsePayload = response.body<ExperimentVersionsDto?>()
      } else {
        message = response.body<String?>()
      }
    } catch (e: Throwable) {
      // no-op
    }
  }


  override suspend fun getResult(): ApiResult<ExperimentVersionsDto> {
    // With no payload stored, the message is used instead; if execute read no response, both it
    // and the code are still null.
    return responsePayload?.let {
      ApiResult.fromResponseCode(responseCode, it)
    } ?: ApiResult.fromResponseCode(responseCode, message)
  }
}
