/*
 * Fetches the caller's rating for one pathway with a GET. It stores the status code, and only on
 * 200 does it store the body decoded as PathRatingDto. getResult reads both fields, so it must be
 * called after execute.
 */
package xyz.calvevan.api.features.path

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.rating.PathRatingDto
import java.util.UUID

class GetMyPathRating(
    private val pathId: UUID,
) : ApiOperation<PathRatingDto> {
    private var responseCode: Int? = null
    /**
     * If body() throws on a 200, runCatching keeps code 200 but this stays null.
     */
    private var responsePayload: PathRatingDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val builder = HttpRequestBuilder().apply {
                url("/pathway/v2/rating/$pathId")
                method = HttpMethod.Get
            }
            val response = HttpStatement(builder, httpClient).execute()
            responseCode = response.status.value

            if (responseCode == 200) {
                responsePayload = response.body()
            }
        }
    }

    /**
     * A present payload selects the overload that takes it; otherwise only the code, which may be
     * null, is passed.
     */
    override suspend fun getResult(): ApiResult<PathRatingDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode)
}
