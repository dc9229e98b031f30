/*
 * Deletes one numbered version of a path's prepost resource with an HTTP DELETE and reports the
 * outcome as an ApiResult. execute stores the status code, and then either the parsed version list
 * or the error body, in private fields. getResult picks the payload when it is non-null and
 * otherwise the message, so it depends on execute having run.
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

class DeletePathPrepostVersion(private val pathId: UUID, private val version: Int) :
    ApiOperation<List<StaticResourceVersionDto>> {
    private var message: String? = null
    private var responseCode: Int? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports whatever was recorded.
        runCatching {
            val response = httpClient.request {
                // The path id and version are placed straight into the path, so version 3 yields
                // /prepost/path/{pathId}/3/delete.
                url("/prepost/path/$pathId/$version/delete")
                method = HttpMethod.Delete
            }
            responseCode = response.status.value
            when (response.status.value) {
                200 -> responsePayload = response.body()
                else -> {
                    message = response.body()
                }
            }
        }
    }

    /**
     * A 200 response whose body parses to an empty list still counts as a payload, because only
     * null falls through to the message branch.
     */
    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)
}
