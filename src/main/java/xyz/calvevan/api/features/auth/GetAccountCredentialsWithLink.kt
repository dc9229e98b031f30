/*
 * Posts a link secret, a verification UUID and a conflict-resolution choice as JSON to
 * /credentials/from-link, and records the status code plus the decoded credentials, but only on a
 * 200. Call execute before getResult. getResult first builds a result from the code and payload
 * together, and otherwise falls back to the code alone.
 */
package xyz.calvevan.api.features.auth

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.AccountConflictResolutionDto
import xyz.calvevan.dto.request.RequestCredentialsFromLinkDto
import xyz.calvevan.dto.response.GetCredentialsResponseDto

class GetAccountCredentialsWithLink(
        private val linkSecret: UUID, private val verification: UUID,
        private val conflictResolution: AccountConflictResolutionDto
) : ApiOperation<GetCredentialsResponseDto> {
    /**
     * Stays null if the request throws before a status is read, and getResult then passes that
     * null on.
     */
    private var responseCode: Int? = null
    private var responsePayload: GetCredentialsResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; callers read the outcome through getResult()
        runCatching {
            val linkWithAccount = httpClient.post("/credentials/from-link") {
                contentType(ContentType.Application.Json)

                setBody(RequestCredentialsFromLinkDto(linkSecret, verification, conflictResolution))
            }

            responseCode = linkWithAccount.status.value

            when (responseCode) {
                // Any other status leaves responsePayload null, so getResult takes the code-only
                // path.
                200 -> responsePayload = linkWithAccount.body<GetCredentialsResponseDto?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<GetCredentialsResponseDto> {
        val payload = responsePayload
        if (payload != null) {
            // If this overload returns null, control falls through to the code-only result below.
            val res = ApiResult.fromResponseCode(responseCode, payload)
            if (res != null) return res
        }

        return ApiResult.fromResponseCode(responseCode)
    }
}
