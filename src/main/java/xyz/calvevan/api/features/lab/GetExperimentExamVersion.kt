/*
 * Fetches one version of an experiment's exam as an ExperimentExamDto. On a 200 reply execute
 * stores the status code and decoded payload; on any other reply it stores the code and the body
 * text as message. getResult reads those fields afterwards.
 */
package xyz.calvevan.api.features.lab

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.lab.ExperimentExamDto

class GetExperimentExamVersion(private val experimentId: UUID, private val version: Int) :
    ApiOperation<ExperimentExamDto> {
    private var message: String? = null
    private var responseCode: Int? = null
    private var responsePayload: ExperimentExamDto? = null
    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val resp: HttpResponse = httpClient.get("/experiments/exam/$experimentId/$version") {}
            responseCode = resp.status.value
            if (responseCode == 200) {
                responsePayload = resp.body()
            } else {
                message = resp.body()
            }
        }
    }

    /**
     * The payload is tried first. If none was decoded, or fromResponseCode returns null for it,
     * the result falls back to the code and message.
     */
    override suspend fun getResult(): ApiResult<ExperimentExamDto> {
        responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)?.let { r ->
                return r
            }
        }

        return ApiResult.fromResponseCode(responseCode, message)
    }
}
