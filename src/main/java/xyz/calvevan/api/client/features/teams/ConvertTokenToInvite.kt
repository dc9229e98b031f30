/*
 * Posts the team id and an invitation token as JSON to turn the token into an invite. It records
 * the response status and, when that status isn't 200, the body text as the error message.
 * getResult reports those two values, so it shows nothing until execute has run.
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
import xyz.calvevan.dto2.content.team.ConvertTeamInviteTokenToInviteDto

internal class ConvertTokenToInvite(private val teamId: UUID,
                                    private val token: UUID) : ApiOperation<Unit> {

    /**
     * Assigned only on a non-200 response; null otherwise.
     */
    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.post {
            url("/content-team/convert-invitation-token")
            contentType(ContentType.Application.Json)
            val dto = ConvertTeamInviteTokenToInviteDto(teamId, token)
            setBody(dto)
        }

        // The status is checked first so the body is read only on the error path.
        _httpStatusCode = response.status.value
        if (_httpStatusCode != HttpStatusCode.OK.value) {
            _httpErrorMsg = response.call.body()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
