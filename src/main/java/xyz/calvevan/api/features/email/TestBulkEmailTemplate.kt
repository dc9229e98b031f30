/*
 * Sends a bulk email request as a test, posting it as JSON to the emails test endpoint with the
 * target address as a query parameter. execute stores the status and, only on a 200, the returned
 * UUID, and getResult must be called after it to turn them into an ApiResult.
 */
package xyz.calvevan.api.features.email

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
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

class TestBulkEmailTemplate(
    private val dto: SendBulkEmailRequestDto,
    private val email: String,
) : ApiOperation<UUID> {

    private var responseCode: Int? = null
    private var responsePayload: UUID? = null
    private val logger = Logger.getLogger(this::class.java.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        try {
            val response = httpClient.post {
                url("/emails/test")
                // The address travels in the query string, so the JSON body is the same DTO a real
                // bulk send takes.
                parameter("email", email)
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
            responseCode = response.status.value
            if (responseCode == 200) {
                responsePayload = response.body<UUID?>()
            }
        } catch (e: Throwable) {
            // Failures are ignored; the result is derived from whatever was recorded.
        }
    }

    /**
     * A stored payload selects the two-argument call. Otherwise only the code goes in: for
     * example, a 500 gives fromResponseCode(500), and a thrown request gives null.
     */
    override suspend fun getResult(): ApiResult<UUID> =
        responsePayload?.let {
            ApiResult.fromResponseCode(responseCode, it)
        } ?: ApiResult.fromResponseCode<UUID>(responseCode)
}
