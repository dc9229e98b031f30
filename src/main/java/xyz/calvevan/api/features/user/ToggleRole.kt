/*
 * Asks the server to toggle one role on a user and, on success, keeps the updated public user it
 * returns. execute stores the status and the parsed body, and getResult builds the result from
 * both.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post

import java.util.UUID
import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.PublicUserDto

class ToggleRole(private val userId: UUID, private val roleId: UUID) : ApiOperation<PublicUserDto> {
    private var responseCode: Int? = null
    private var responsePayload: PublicUserDto? = null
    private val logger = Logger.getLogger(this::class.java.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.post("/user/$userId/togglerole/$roleId")
            responseCode = response.status.value
            // The body is read only for status 200, so any other code leaves the payload null.
            if (responseCode == 200) responsePayload = response.body<PublicUserDto?>()
        }
    }

    /**
     * With no payload, for example after a 403 or a failed call, the status-only overload is used
     * instead.
     */
    override suspend fun getResult(): ApiResult<PublicUserDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode)
}
