/*
 * Deletes the progress state of one group with a DELETE to /progress_state/group/{groupId},
 * storing the status code and, on a non-200 reply, the body text for getResult to pass to
 * ApiResult.fromResponseCode.
 */
package xyz.calvevan.api.features.progress

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.url

import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class DeleteProgressForGroup(private val groupId: UUID) : ApiOperation<Unit> {

    private var message: String? = null
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.delete {
                url("/progress_state/group/$groupId")
            }
            responseCode = response.status.value
            // If reading the body throws, runCatching catches it after responseCode is set, so the
            // code is kept but message stays null.
            if (responseCode != 200) message = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
