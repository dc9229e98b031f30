/*
 * Fetches the retention experiment record for one date from the API. execute performs the GET and
 * stores either the decoded body or the error text. getResult later turns that stored state into
 * an ApiResult, so execute must run first.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import java.time.LocalDate
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.analytics.RetentionExperimentDto

class GetRetentionExperimentOperation(
  private val date: LocalDate,
) : ApiOperation<RetentionExperimentDto> {

  private var _response: RetentionExperimentDto? = null
  private var _httpErrorMsg: String? = null
  private var _httpStatusCode: Int? = null

  override suspend fun execute(httpClient: HttpClient) {
    // LocalDate.toString gives ISO form, so the path ends in yyyy-MM-dd.
    val response = httpClient.get("/account/retention-experiment/$date")
    _httpStatusCode = response.status.value

    if (response.status.value == HttpStatusCode.OK.value) {
      _response = response.body()
    } else {
      _httpErrorMsg = response.body()
    }
  }

  override suspend fun getResult() =
    _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)

}
