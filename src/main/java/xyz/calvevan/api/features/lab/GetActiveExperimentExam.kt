/*
 * Fetches the exam for one experiment, chosen by its UUID, through a GET request. execute fills
 * the status, the ExperimentExamDto on 200 or the text body otherwise, and getResult must run
 * afterwards to turn that state into an ApiResult.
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
import xyz.calvevan.dto.lab.ExperimentExamDto

class GetActiveExperimentExam(private val experimentId: UUID) :
  ApiOperation<ExperimentExamDto> {
  private var responseCode: Int? = null
  private var responsePayload: ExperimentExamDto? = null
  private var message: String? = null

  override suspend fun execute(httpClient: HttpClient) {
    try {
      val response = httpClient
        .request {
          // The id follows the fixed exam segment, so an id of 42 gives /experiments/exam/42.
          url("/experiments/exam/$experimentId")
          method = HttpMethod.Get
        }

      responseCode = response.status.value
      if (responseCode == 200) {
        responsePayload = response.body<ExperimentExamDto?>()
      } else {
        message = response.body<String?>()
      }
    } catch (e: Throwable) {
      // no-op
    }
  }


  override suspend fun getResult(): ApiResult<ExperimentExamDto> {
    // A decoded payload wins; without one, the message and code go to ApiResult.
    return responsePayload?.let {
      ApiResult.fromResponseCode(responseCode, it)
    } ?: ApiResult.fromResponseCode(responseCode, message)
  }
}
