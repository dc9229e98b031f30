/*
 * Posts a leave-team request for one team with no body and records only the status and any error
 * text.
 */
package xyz.calvevan.api.client.features.teams

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.http.HttpStatusCode
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult

class LeaveTeam(private val teamId: UUID) : ApiOperation<Unit> {
    private var httpStatusCode: Int? = null
    private var httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.post("/content-team/$teamId/leave-team")
        this.httpStatusCode = response.status.value
        if (this.httpStatusCode != HttpStatusCode.OK.value) {
            httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        // Success and failure both go through withoutResult; callers tell them apart by the status
        // code, since on 200 the message stays null.
        return ApiResult.withoutResult(statusCode = httpStatusCode, errorMessage = httpErrorMsg)
    }
}
