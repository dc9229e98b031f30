/*
 * Posts one push-message request as JSON to /message and keeps the outcome in mutable fields for
 * later reading. execute records the HTTP status and parses the body as a UUID only on status 200.
 * getResult turns those fields into an ApiResult, so execute must come first.
 */
package xyz.calvevan.api.features.pushNotifications

import com.fasterxml.jackson.databind.ObjectMapper

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import java.util.UUID
import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.BufferedApiRequest
import xyz.calvevan.dto.request.SendMessageRequestDto

class SendPushNotification(
    private val dto: SendMessageRequestDto
): ApiOperation<UUID> {
    private val logger = Logger.getLogger(this::class.java.simpleName)
    private var responseCode: Int? = null
    private var responsePayload: UUID? = null

    override suspend fun toBuffer(objectMapper: ObjectMapper): BufferedApiRequest? =
        super.toBuffer(objectMapper)

    override suspend fun execute(httpClient: HttpClient) {
        // runCatching swallows any failure, such as a network error or an unparsable body. The
        // fields keep whatever was already set, so a failed parse leaves the code recorded but the
        // payload null.
        runCatching {
            HttpStatement(HttpRequestBuilder().apply {
                url("/message")
                contentType(ContentType.Application.Json)
                setBody(dto)
                method = HttpMethod.Post
            }, httpClient).execute().let { response ->
                responseCode = response.status.value
                // Any other status, such as 201, still records the code but leaves responsePayload
                // null.
                if (response.status.value == 200) {
                    responsePayload = response.body<UUID?>()
                }
            }
        }
    }

    override suspend fun getResult(): ApiResult<UUID> {
        val value = responsePayload
        return if (value == null) {
            ApiResult.fromResponseCode(responseCode)
        } else {
            // If the two-argument form yields null, this falls back to the same code-only result
            // as the payload-less branch.
            ApiResult.fromResponseCode(responseCode, value) ?: ApiResult.fromResponseCode(responseCode)
        }
    }
}
