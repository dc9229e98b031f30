/*
 * Loads path rating totals as a list with a GET to /pathway/v2/ratings. execute fills the code and
 * payload fields, and getResult turns them into an ApiResult. The list is decoded only when the
 * status is 200.
 */
package xyz.calvevan.api.features.path

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.rating.PathRatingTotalsDto

class GetRatings : ApiOperation<List<PathRatingTotalsDto>> {

    private var responseCode: Int? = null
    private var responsePayload: List<PathRatingTotalsDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are dropped; getResult reports whatever was recorded
        runCatching {
            val response: HttpResponse = HttpStatement(
                HttpRequestBuilder().apply {
                    url("/pathway/v2/ratings")
                    method = HttpMethod.Get
                },
                httpClient
            ).execute()
            // If the request throws before a response arrives, this line never runs and the code
            // stays null.
            responseCode = response.status.value
            if (responseCode == 200) responsePayload = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<List<PathRatingTotalsDto>> {
        // With both fields null, the result is built from a null code alone.
        return responsePayload
            ?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
    }
}
