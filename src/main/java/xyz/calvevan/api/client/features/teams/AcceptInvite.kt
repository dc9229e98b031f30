/*
 * Posts a JSON request that accepts a team invitation, carrying the member's display name and five
 * sharing flags. It then keeps the HTTP status and, on failure, the response body as text. execute
 * must run before getResult; until it does, both stored values stay null and getResult passes
 * nulls to ApiResult.withoutResult.
 */
package xyz.calvevan.api.client.features.teams

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.content.team.AcceptTeamInvitationRequestDto

internal class AcceptInvite(private val teamId: UUID,
                            private val nameInTeam: String,
                            private val shareProgress: Boolean,
                            private val shareEmail: Boolean,
                            private val shareHandle: Boolean,
                            private val shareAvatar: Boolean,
                            private val shareActivityData: Boolean) : ApiOperation<Unit> {
    /**
     * Set only when the status isn't 200; it stays null on success.
     */
    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.post {
            url("/content-team/accept-invite")
            contentType(ContentType.Application.Json)
            val dto = AcceptTeamInvitationRequestDto(teamId, nameInTeam, shareProgress, shareEmail, shareHandle, shareAvatar, shareActivityData)
            setBody(dto)
        }

        _httpStatusCode = response.status.value
        // Any status other than 200 counts as an error, including other 2xx codes such as 201 or
        // 204, and its body is read as a string.
        if (_httpStatusCode != HttpStatusCode.OK.value) {
            _httpErrorMsg = response.call.body()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
