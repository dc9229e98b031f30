/*
 * Sends a PUT to toggle the current user's membership in the given email list and keeps only the
 * returned HTTP status. getResult maps that status to an ApiResult; it is null if execute failed
 * or never ran.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.request.put

import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class ToggleEmailListMembership(private val listId: Long) : ApiOperation<Unit> {
    private var responseCode: Int? = null
    private val logger = Logger.getLogger(this::class.java.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.put("/user/me/emails/toggle/$listId")
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode)
}
