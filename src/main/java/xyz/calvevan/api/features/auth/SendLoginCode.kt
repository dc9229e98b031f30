/*
 * Posts an email to the send-verification-code endpoint as JSON and keeps the HTTP status, plus
 * the decoded response when the status is 200. Callers run execute with a configured HttpClient
 * first. getResult then turns the stored status and payload into an ApiResult.
 */
package xyz.calvevan.api.features.auth

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.logging.Logger
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.request.RequestLoginLinkDto
import xyz.calvevan.dto.response.SendLoginLinkResponseDto

class SendLoginCode(
    private val email: String
) : ApiOperation<SendLoginLinkResponseDto> {

    private val logger = Logger.getLogger(this::class.java.simpleName)

    private var responseCode: Int? = null
    var responsePayload: SendLoginLinkResponseDto? = null

    override suspend fun execute(
        httpClient: HttpClient
    ) {
        // Any exception from sending or decoding is caught here, so execute does not throw it. If
        // sending fails, responseCode stays null. If decoding a 200 fails, the code is 200 but the
        // payload stays null.
        runCatching {
            val res = httpClient.post("/credentials/send-verification-code") {
                contentType(ContentType.Application.Json)
                setBody(
                    RequestLoginLinkDto(
                        email,
                        "test"
                    )
                )
            }

            responseCode = res.status.value

            // Any status other than exactly 200, such as 204, skips decoding and leaves
            // responsePayload null.
            if (responseCode == 200) {
                responsePayload = res.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<SendLoginLinkResponseDto> {
        return responsePayload?.let {
            ApiResult.fromResponseCode(
                code = responseCode,
                value = it
            )
        } ?: ApiResult.fromResponseCode(responseCode)
    }
}
