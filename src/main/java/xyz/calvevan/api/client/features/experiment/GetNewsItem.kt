/*
 * Fetches one news item with a GET to /experiment/get-news and keeps the outcome. execute records
 * the status and then either the decoded item or the error body as text, and getResult builds its
 * ApiResult from those fields, so it should be called only after execute.
 */
package xyz.calvevan.api.client.features.experiment

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.experiment.NewsFeedItemNewsDto

internal class GetNewsItem : ApiOperation<NewsFeedItemNewsDto> {

    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null
    private var _response: NewsFeedItemNewsDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        val httpResponse = httpClient.get {
            url("/experiment/get-news")
        }
        _httpStatusCode = httpResponse.status.value
        when (_httpStatusCode) {
            HttpStatusCode.OK.value -> {
                _response = httpResponse.body<NewsFeedItemNewsDto?>()
            }
            else -> {
                _httpErrorMsg = httpResponse.body<String?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<NewsFeedItemNewsDto> {
        val rr = _response
        // A 200 whose body decodes to null also falls through to withoutResult, carrying status
        // 200 and a null message.
        return rr?.let {
            ApiResult.withResult(it)
        } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
