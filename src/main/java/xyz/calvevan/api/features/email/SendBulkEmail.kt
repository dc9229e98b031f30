/*
 * Posts a bulk email request as JSON to the emails send endpoint and reports the outcome as an
 * ApiResult. execute must run first: it stores the HTTP status and, only on a 200, the UUID from
 * the body, and getResult then reads those two fields.
 */
package xyz.calvevan.api.features.email

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.util.UUID
import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.request.SendBulkEmailRequestDto

class SendBulkEmail(
    private val dto: SendBulkEmailRequestDto,
) : ApiOperation<UUID> {

    /**
     * Stays null if the request throws before a status arrives, so getResult then passes a null
     * code.
     */
    private var responseCode: Int? = null
    private var responsePayload: UUID? = null
    private val logger = Logger.getLogger(this::class.java.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        try {
            val response = httpClient.post {
                url("/emails/send")
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
            responseCode = response.status.value
            // Non-200 bodies are never read, so responsePayload stays null for them.
            if (responseCode == 200) {
                responsePayload = response.body<UUID?>()
            }
        } catch (e: Throwable) {
            // Failures are ignored; the result is derived from whatever was recorded.
        }
    }

    override suspend fun getResult(): ApiResult<UUID> =
        responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)
        } ?: ApiResult.fromResponseCode<UUID>(responseCode)
}
