/*
 * Sends a version DTO as a JSON PUT to /experiments/{experimentId} and keeps the reply. Call
 * execute first: it stores the HTTP status and, on 200, a decoded list of static resource
 * versions, else the body read as a text message. getResult then combines the status with the
 * payload or message into an ApiResult.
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
import xyz.calvevan.dto.lab.CreateExperimentVersionDto
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class CreateExperimentVersion(
    private val experimentId: UUID,
    private val dto: CreateExperimentVersionDto
): ApiOperation<List<StaticResourceVersionDto>> {

    private var responseCode: Int? = null
    private var message: String? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        // An exception thrown by put or body() is caught and dropped, leaving the response fields
        // unchanged.
        runCatching {
            val rs = httpClient.put("/experiments/$experimentId") {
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

        // The payload path is tried first. A null from fromResponseCode falls through to the
        // message-based result below.
        responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)?.let { result ->
                return result
            }
        }

        return ApiResult.fromResponseCode(responseCode, message)
    }

}
