/*
 * Posts a score and its per-item result list for one challenge as JSON and keeps the server's
 * reply. execute must run before getResult, since all three fields are written only inside
 * execute.
 */
package xyz.calvevan.api.features.challenge

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.challenge.ChallengeResultDto
import xyz.calvevan.dto.challenge.SubmitChallengeScoreDto

internal class SubmitScore(
  private val challengeId: UUID,
  private val challengeDate: LocalDate,
  private val score: Int,
  private val result: List<UUID?>,
) : ApiOperation<ChallengeResultDto> {

  private var responseCode: Int? = null
  private var responsePayload: ChallengeResultDto? = null
  private var message: String? = null

  override suspend fun execute(httpClient: HttpClient) {
    runCatching {
      val response = httpClient.request {
        url("/challenge/score")
        contentType(ContentType.Application.Json)
        setBody(SubmitChallengeScoreDto(challengeId, challengeDate, score, result))
        method = HttpMethod.Post
      }
      responseCode = response.status.value
      // Only status 200 decodes the body as ChallengeResultDto. Any other status reads it as a
      // String, so at most one of payload and message is set.
      when (responseCode) {
        200 -> responsePayload = response.body()
        else -> message = response.body()
      }
    }
  }

  override suspend fun getResult(): ApiResult<ChallengeResultDto> {
    // A stored payload wins. Otherwise the message, which may be null if execute failed or was
    // never run, goes with the code.
    return responsePayload?.let {
      ApiResult.fromResponseCode(responseCode, it)
    } ?: ApiResult.fromResponseCode(responseCode, message)
  }
}
