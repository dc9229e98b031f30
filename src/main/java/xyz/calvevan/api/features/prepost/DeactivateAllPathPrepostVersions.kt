/*
 * Asks the server, by POST, to deactivate every prepost version of one path, and turns the outcome
 * into an ApiResult. execute fills three private fields from the response, and getResult reads
 * them afterwards, so execute must run first. If getResult runs before execute, all three fields
 * are null, and both branches pass null to fromResponseCode.
 */
package xyz.calvevan.api.features.prepost

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto
import java.util.UUID

class DeactivateAllPathPrepostVersions(private val pathId: UUID) : ApiOperation<List<StaticResourceVersionDto>> {
    private var message: String? = null
    private var responseCode: Int? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports whatever was recorded.
        runCatching {
            val response = httpClient.request {
                url("/prepost/path/$pathId/deactivate")
                method = HttpMethod.Post
            }
            // The code is stored before the body is read, so if deserialization throws, getResult
            // still sees the status code, with a null payload and a null message.
            responseCode = response.status.value
            when (response.status.value) {
                200 -> responsePayload = response.body()
                else -> {
                    message = response.body()
                }
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)

}
