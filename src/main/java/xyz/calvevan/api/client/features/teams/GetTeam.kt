/*
 * Loads one content team by id, keeping either the team or the error body from execute for
 * getResult to report afterwards.
 */
package xyz.calvevan.api.client.features.teams

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.content.team.ContentTeamDto

internal class GetTeam(private val id: UUID) : ApiOperation<ContentTeamDto> {

    private var httpStatusCode: Int? = null
    private var httpErrorMsg: String? = null
    private var team: ContentTeamDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.get("/content-team/$id")
        httpStatusCode = response.status.value
        if (httpStatusCode == HttpStatusCode.OK.value) {
            team = response.body<ContentTeamDto?>()
        } else {
            httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<ContentTeamDto> {
        // Without a stored team the result carries the saved status and message, for example 404
        // with its body text, or null for both if execute never ran.
        return team?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(
            statusCode = httpStatusCode,
            errorMessage = httpErrorMsg
        )
    }
}
