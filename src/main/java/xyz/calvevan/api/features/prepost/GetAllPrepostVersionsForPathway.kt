/*
 * Fetches all static resource versions for one pathway with a GET request, keeping the status code
 * and either the decoded list or the error text for getResult. execute must run before getResult,
 * which only reads these fields.
 */
package xyz.calvevan.api.features.prepost

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class GetAllPrepostVersionsForPathway(private val pathId: UUID) : ApiOperation<List<StaticResourceVersionDto>> {
    private var responseCode: Int? = null

    private var responsePayload: List<StaticResourceVersionDto>? = null

    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Request or decoding errors are caught here. A failed call leaves responseCode null, and
        // a body that fails to decode after a 200 leaves code 200 with no payload.
        runCatching {
            val response = httpClient.request(HttpRequestBuilder().apply {
                url("/prepost/path/${pathId}/versions")
                method = HttpMethod.Get
            })
            responseCode = response.status.value

            if (responseCode == 200) {
                responsePayload = response.body<List<StaticResourceVersionDto>?>()
            } else {
                message = response.body<String?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> {
        // A non-null list takes priority; otherwise the message is passed on, and it is still null
        // after a 200.
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?:
                ApiResult.fromResponseCode<List<StaticResourceVersionDto>>(responseCode, message)
    }
}
