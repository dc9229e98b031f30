/*
 * Posts a team's membership settings as JSON and keeps only the reply's status and error text,
 * which getResult reports once execute has run.
 */
package xyz.calvevan.api.client.features.teams

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.content.team.AcceptTeamInvitationRequestDto

class UpdateMembership(
    private val teamId: UUID,
    private val nameInTeam: String,
    private val shareProgress: Boolean,
    private val shareEmail: Boolean,
    private val shareHandle: Boolean,
    private val shareAvatar: Boolean,
    private val shareActivityData: Boolean,
) : ApiOperation<Unit> {
    private var httpStatusCode: Int? = null
    private var httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.post("/content-team/update-membership") {
            contentType(ContentType.Application.Json)
            // The body reuses the invitation-acceptance DTO and fills it by position, so the
            // arguments must stay in its constructor's order; the five Booleans would still
            // compile if swapped.
            setBody(
                AcceptTeamInvitationRequestDto(
                    teamId,
                    nameInTeam,
                    shareProgress,
                    shareEmail,
                    shareHandle,
                    shareAvatar,
                    shareActivityData
                )
            )
        }

        httpStatusCode = response.status.value
        // Any status other than 200 reads the body as error text; the body of a 200 reply is never
        // read.
        if (httpStatusCode != HttpStatusCode.OK.value) {
            httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        // There is no payload on success, so withoutResult is returned in every case with the
        // stored status and message.
        return ApiResult.withoutResult(
            statusCode = httpStatusCode,
            errorMessage = httpErrorMsg
        )
    }
}
