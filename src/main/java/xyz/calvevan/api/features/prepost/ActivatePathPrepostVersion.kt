/*
 * Activates one numbered prepost version of a path with an empty POST and reports the reply as an
 * ApiResult. execute records the status and then either a decoded version list or a message.
 * getResult reads only that stored state, so it needs execute to have run first.
 */
package xyz.calvevan.api.features.prepost

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.url

import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class ActivatePathPrepostVersion(private val pathId: UUID, private val version: Int) : ApiOperation<List<StaticResourceVersionDto>> {

    private var responseCode: Int? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports from whatever state was recorded.
        runCatching {
            val response = httpClient.post {
                url("/prepost/path/$pathId/$version/activate")
            }
            responseCode = response.status.value
            // Only status 200 decodes the body as the version list; any other status, for example
            // 404, reads it as a plain message string.
            if (responseCode == 200) {
                responsePayload = response.body()
            } else {
                message = response.body()
            }

        }
    }

    /**
     * A stored payload wins; otherwise the message goes with the recorded code. The message may be
     * null when the request threw.
     */
    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> = responsePayload?.let {
        ApiResult.fromResponseCode(responseCode, it)
    } ?: ApiResult.fromResponseCode(responseCode, message)


}
