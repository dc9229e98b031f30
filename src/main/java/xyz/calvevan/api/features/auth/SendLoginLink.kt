/*
 * Asks the server to send a verification link for an email and a link destination by posting JSON.
 * It stores the status code and, on a 200, the decoded response. execute must run before
 * getResult, which wraps whatever was stored in an ApiResult.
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
import xyz.calvevan.dto.request.LinkDestination
import xyz.calvevan.dto.request.RequestLoginLinkDto
import xyz.calvevan.dto.response.SendLoginLinkResponseDto

class SendLoginLink(
    private val email: String,
    private val destination: LinkDestination,
) : ApiOperation<SendLoginLinkResponseDto> {

    private val logger = Logger.getLogger(this::class.java.simpleName)

    private var responseCode: Int? = null
    var responsePayload: SendLoginLinkResponseDto? = null

    override suspend fun execute(
        httpClient: HttpClient
    ) {
        runCatching {
            val res = httpClient.post("/credentials/send-verification") {
                contentType(ContentType.Application.Json)
                setBody(
                    RequestLoginLinkDto(
                        email = email,
                        destination = destination
                    )
                )
            }

            responseCode = res.status.value

            // Only a 200 is decoded. Any other status, such as 201 or 404, leaves responsePayload
            // null, so getResult falls back to the code-only ApiResult.
            if (responseCode == 200) {
                responsePayload = res.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<SendLoginLinkResponseDto> {
        // A decoded payload is passed along with the code. Otherwise only the code is used, and it
        // is null if execute never ran or the request threw.
        return responsePayload?.let {
            ApiResult.fromResponseCode(
                code = responseCode,
                value = it
            )
        } ?: ApiResult.fromResponseCode(responseCode)
    }
}
