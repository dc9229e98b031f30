/*
 * Sends the experiment's exam-version DTO as a JSON PUT to /experiments/exam/{experimentId} and
 * stores the reply. execute must run before getResult: it records the status and, on 200, decodes
 * the body as a version list, otherwise reads it as a text message. getResult builds an ApiResult
 * from those fields.
 */
package xyz.calvevan.api.features.lab

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.lab.CreateExperimentExamVersionDto
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class CreateExperimentExamVersion(
    private val experimentId: UUID,
    private val dto: CreateExperimentExamVersionDto
): ApiOperation<List<StaticResourceVersionDto>> {

    private var responseCode: Int? = null
    private var message: String? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions from the request or decoding are caught here, so the fields keep their
        // earlier values, null before any call.
        runCatching {
            val rs = httpClient.put("/experiments/exam/$experimentId") {
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
            responseCode = rs.status.value
            if (responseCode == 200) {
                responsePayload = rs.body()
            } else {
                message = rs.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> {

        // If there is no payload, or fromResponseCode returns null for it, the message variant is
        // returned instead.
        responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)?.let { result ->
                return result
            }
        }

        return ApiResult.fromResponseCode(responseCode, message)
    }

}
