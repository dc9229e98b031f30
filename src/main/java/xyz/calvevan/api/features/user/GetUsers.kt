/*
 * Looks up public user records for a list of ids by POSTing them as JSON, storing the status code
 * and decoded list for getResult to turn into an ApiResult after execute has run.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.util.UUID
import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.PublicUserDto
import xyz.calvevan.dto.request.RequestUserIdsDto

class GetUsers(private val userIds: List<UUID>) : ApiOperation<List<PublicUserDto>> {
    private val logger = Logger.getLogger(this::class.java.simpleName)

    private var responseCode: Int? = null
    private var responsePayload: List<PublicUserDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        val pathTemplate = "/user/toemail"
        // Failures are swallowed here, so a thrown request leaves responseCode null for getResult.
        kotlin.runCatching {
            val response =
                httpClient.post(pathTemplate) {
                    // The content type is set so the DTO body is sent as JSON.
                    contentType(ContentType.Application.Json)
                    setBody(RequestUserIdsDto(userIds))
                }
            responseCode = response.status.value
            // Only a 200 body is decoded; any other code keeps the payload null.
            if (responseCode == 200) {
                responsePayload = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<PublicUserDto>> {
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
    }
}
