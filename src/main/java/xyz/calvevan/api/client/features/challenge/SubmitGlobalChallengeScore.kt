/*
 * Posts a challenge score, the challenge date and a list of nullable result ids as JSON to the
 * submit-score endpoint, then keeps the outcome for getResult. execute must run first: it stores
 * the status and either the decoded ChallengeResultDto or the error body, and getResult turns
 * whichever was stored into an ApiResult.
 */
package xyz.calvevan.api.client.features.challenge

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import java.time.LocalDate
import java.util.UUID

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.challenge.ChallengeResultDto
import xyz.calvevan.dto2.challenge.SubmitChallengeScoreDto

internal class SubmitGlobalChallengeScore(
    private val challengeId: UUID,
    private val localDate: LocalDate,
    private val score: Int,
    private val result: List<UUID?>
) : ApiOperation<ChallengeResultDto> {

    /**
     * Set only on a 200 response; getResult checks whether this is present to decide between
     * success and failure.
     */
    private var _response: ChallengeResultDto? = null
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.post("/challenge/submit-score") {
            contentType(ContentType.Application.Json)
            setBody(
                SubmitChallengeScoreDto(
                    challengeId = challengeId,
                    challengeDate = localDate,
                    score = score,
                    result = result
                )
            )
        }

        _httpStatusCode = response.status.value
        // Only exactly 200 counts as success, so a 201 or 204 response would be read as an error
        // body string.
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<ChallengeResultDto> {
        return _response?.let { ApiResult.withResult(it) }
            ?: ApiResult.withoutResult(statusCode = _httpStatusCode, errorMessage = _httpErrorMsg)
    }
}
