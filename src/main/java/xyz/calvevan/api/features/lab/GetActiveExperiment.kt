/*
 * Fetches one experiment by its UUID and keeps the outcome for later reading. execute stores the
 * HTTP status and either the decoded ExperimentDto on 200 or the body as text otherwise;
 * getResult, called after execute, builds an ApiResult from those fields.
 */
package xyz.calvevan.api.features.lab

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.lab.ExperimentDto

class GetActiveExperiment(private val experimentId: UUID) :
  ApiOperation<ExperimentDto> {
  private var responseCode: Int? = null
  private var responsePayload: ExperimentDto? = null
  private var message: String? = null

  override suspend fun execute(httpClient: HttpClient) {
    try {
      val response = httpClient
        .request {
          url("/experiments/$experimentId")
          method = HttpMethod.Get
        }

      responseCode = response.status.value
      // Only exactly 200 is decoded as the DTO; any other code, such as 201 or 404, is read as a
      // string message.
      if (responseCode == 200) {
        responsePayload = response.body<ExperimentDto?>()
      } else {
        message = response.body<String?>()
      }
    } catch (e: Throwable) {
      // no-op
    }
  }


  override suspend fun getResult(): ApiResult<ExperimentDto> {
    return responsePayload?.let {
      ApiResult.fromResponseCode(responseCode, it)
    } ?: ApiResult.fromResponseCode(responseCode, message)
  }
}
