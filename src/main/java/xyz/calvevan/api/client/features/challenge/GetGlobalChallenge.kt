/*
 * Requests the global daily challenge for one date with a GET request. It keeps the status, and
 * either the parsed DTO or the error body, on the instance. getResult converts that saved state
 * into an ApiResult afterwards, so each instance serves one request.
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
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.challenge.DailyChallengeDto

internal class GetGlobalChallenge(private val date: LocalDate) : ApiOperation<DailyChallengeDto> {
	private var _response: DailyChallengeDto? = null
	private var _httpErrorMsg: String? = null
	private var _httpStatusCode: Int? = null

	override suspend fun execute(httpClient: HttpClient) {
		// The date is appended in yyyy-MM-dd form from LocalDate's toString, giving a relative
		// path.
		val url = "/challenge/global-challenge/" + date
		val response = HttpStatement(HttpRequestBuilder().apply {
			url(url)
			method = HttpMethod.Get
		}, httpClient).execute()
		val statusCode = response.status.value
		this._httpStatusCode = statusCode
		// Any status other than 200 leaves _response null and stores the raw body as text.
		if (statusCode == HttpStatusCode.OK.value) {
			_response = response.body()
		} else {
			_httpErrorMsg = response.body()
		}
	}

	override suspend fun getResult(): ApiResult<DailyChallengeDto> {
		// A missing DTO yields withoutResult; before execute has run, both the status and the
		// message are still null.
		var toReturn = _response?.let { ApiResult.withResult(it) }
		if (toReturn == null) {
			toReturn = ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
		}
		return toReturn
	}
}
