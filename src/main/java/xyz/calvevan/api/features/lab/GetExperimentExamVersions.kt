/*
 * Fetches the version list of an experiment's exam as StaticResourceVersionDto items. It follows
 * the same execute-then-getResult pattern and field handling as the single-version request.
 */
package xyz.calvevan.api.features.lab

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class GetExperimentExamVersions(private val experimentId: UUID) :
    ApiOperation<List<StaticResourceVersionDto>> {
    private var message: String? = null
    private var responseCode: Int? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null
    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions are swallowed. If the request throws, responseCode stays null; if decoding
        // fails after the status is read, the code is kept with no payload or message.
        runCatching {
            val resp: HttpResponse = httpClient.get("/experiments/exam/$experimentId/versions") {}
            responseCode = resp.status.value
            if (responseCode == 200) {
                responsePayload = resp.body()
            } else {
                message = resp.body()
            }
        }
    }

    /**
     * An empty list is still a non-null payload, so a 200 reply with no versions takes the payload
     * branch, not the message fallback.
     */
    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> {
        responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)?.let { r ->
                return r
            }
        }

        return ApiResult.fromResponseCode(responseCode, message)
    }
}
