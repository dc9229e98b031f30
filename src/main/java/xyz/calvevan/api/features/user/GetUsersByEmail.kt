/*
 * Fetches one public user by email via GET, storing the status code and decoded user for getResult
 * after execute runs.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.PublicUserDto

class GetUsersByEmail(private val email: String) : ApiOperation<PublicUserDto> {
    private val logger = Logger.getLogger(this::class.java.simpleName)

    private var responseCode: Int? = null
    private var responsePayload: PublicUserDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        val pathTemplate = "/user/byemail"
        kotlin.runCatching {
            val response =
                httpClient.get(pathTemplate) {
                    // As a query parameter the email is URL-encoded by the client rather than
                    // pasted into the path.
                    parameter("email", email)
                }
            responseCode = response.status.value
            if (responseCode == 200) {
                responsePayload = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<PublicUserDto> {
        // With no decoded user, as on a non-200 code or a caught exception, only the code is
        // passed.
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
    }
}
