/*
 * Fetches the stored result for one challenge date and id with an HTTP GET and keeps the reply for
 * later reading. Call execute first: it records the status code and either the decoded result or a
 * text message, and getResult turns whichever was stored into an ApiResult.
 */
package xyz.calvevan.api.features.challenge

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.challenge.ChallengeResultDto

internal class GetScore(
  private val challengeDate: LocalDate,
  private val challengeId: UUID,
) : ApiOperation<ChallengeResultDto> {

  private var responseCode: Int? = null
  private var responsePayload: ChallengeResultDto? = null
  private var message: String? = null

  override suspend fun execute(httpClient: HttpClient) {
    // Any exception from the request or from decoding is caught here, so the fields stay null and
    // getResult passes a null code.
    runCatching {
      val response = httpClient.request {
        url("/challenge/score/$challengeDate/$challengeId")
        method = HttpMethod.Get
      }
      responseCode = response.status.value
      when (responseCode) {
        200 -> responsePayload = response.body()
        else -> message = response.body()
      }
    }
  }

  override suspend fun getResult(): ApiResult<ChallengeResultDto> {
    return responsePayload?.let {
      ApiResult.fromResponseCode(responseCode, it)
    } ?: ApiResult.fromResponseCode(responseCode, message)
  }
}
