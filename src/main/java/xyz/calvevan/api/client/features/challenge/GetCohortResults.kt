/*
 * Fetches cohort results for one date and challenge with a GET request. It records the status code
 * and either the decoded body or the error text in mutable fields. getResult later folds those
 * fields into an ApiResult, so execute has to run first.
 */
package xyz.calvevan.api.client.features.challenge

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.challenge.ChallengeResultDto

internal class GetCohortResults(private val date: LocalDate, private val challengeId: UUID) : ApiOperation<ChallengeResultDto> {
	private var _response: ChallengeResultDto? = null
	private var _httpErrorMsg: String? = null
	private var _httpStatusCode: Int? = null

	override suspend fun execute(httpClient: HttpClient) {
		// LocalDate's toString gives yyyy-MM-dd, so the path looks like
		// /challenge/cohort-results/yyyy-MM-dd/<uuid>.
		val url = "/challenge/cohort-results/" + date + "/" + challengeId
		val response = HttpStatement(HttpRequestBuilder().apply {
			url(url)
			method = HttpMethod.Get
		}, httpClient).execute()
		val statusCode = response.status.value
		this._httpStatusCode = statusCode
		// Only exactly 200 counts as success; any other status, even another 2xx code, stores the
		// body as an error string.
		if (statusCode == HttpStatusCode.OK.value) {
			_response = response.body()
		} else {
			_httpErrorMsg = response.body()
		}
	}

	override suspend fun getResult(): ApiResult<ChallengeResultDto> {
		// With no stored DTO, whether from a non-200 status or because execute never ran, this
		// falls back to withoutResult with the recorded status and message, both null in the
		// latter case.
		var toReturn = _response?.let { ApiResult.withResult(it) }
		if (toReturn == null) {
			toReturn = ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
		}
		return toReturn
	}
}
