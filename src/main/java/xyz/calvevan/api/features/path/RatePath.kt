/*
 * Posts a rating for one path, identified by its UUID in the URL, as a JSON PathRatingDto and
 * keeps only the HTTP status code. getResult turns that code into an ApiResult once execute has
 * run; the response body is never read.
 */
package xyz.calvevan.api.features.path

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.rating.PathRatingDto

class RatePath(
    private val pathId: UUID,
    private val rating: Int,
    private val weight: Float = 1f,
    private val comment: String?,
) : ApiOperation<Unit> {
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val request = HttpRequestBuilder().apply {
                url("/pathway/v2/$pathId/rate")
                contentType(ContentType.Application.Json)
                setBody(PathRatingDto(rating, weight, comment))
                method = HttpMethod.Post
            }
            val response = HttpStatement(request, httpClient).execute()
            responseCode = response.status.value
            // The runCatching result is discarded, so a request that throws before a response
            // arrives leaves responseCode as it was, null on a first call.
            Unit
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode)
    }
}
