/*
 * Loads the content of one pathway by id with a GET and exposes it as an ApiResult. execute
 * records the status code and decodes the body into GetPathwayContentResponseDto only for status
 * 200. getResult then builds the result from those two fields.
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
import xyz.calvevan.dto.response.GetPathwayContentResponseDto
import java.util.UUID

class GetPathContent(
    private val pathId: UUID,
) : ApiOperation<GetPathwayContentResponseDto> {
    private var responseCode: Int? = null
    private var responsePayload: GetPathwayContentResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions from sending or decoding are discarded here, so a failed connection leaves
        // both fields null.
        runCatching {
            val builder = HttpRequestBuilder().apply {
                url("/pathway/v2/$pathId")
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
     * For example, a 404 leaves the payload null and yields fromResponseCode(404) with no body.
     */
    override suspend fun getResult(): ApiResult<GetPathwayContentResponseDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode)
}
