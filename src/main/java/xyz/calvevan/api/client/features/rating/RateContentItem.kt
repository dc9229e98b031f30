/*
 * Posts one rating and an optional comment for a single content item, identified by UUID, as JSON
 * to the content-rating endpoint. The caller runs execute and then getResult, which wraps the
 * stored status and error text with no payload.
 */
package xyz.calvevan.api.client.features.rating

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import java.util.UUID

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.rating.RateContentRequestDto

class RateContentItem(
    private val itemId: UUID,
    private val rating: Int,
    private val comment: String?
) : ApiOperation<Unit> {

    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.post {
            url("/rating/rate-content")
            contentType(ContentType.Application.Json)
            setBody(
                RateContentRequestDto(
                    contentItemId = itemId,
                    rating = rating,
                    comment = comment
                )
            )
        }
        _httpStatusCode = response.status.value
        // Only an exact 200 skips reading the body; any other code, for example 201, stores its
        // body text as the error message.
        if (_httpStatusCode != HttpStatusCode.OK.value) {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        // The result is built by withoutResult even on success, so the outcome is carried only by
        // the status and the message.
        return ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
