/*
 * Sends GET /user/me through the supplied HttpClient and keeps the status code. It decodes the
 * body into a UserDto only when the status is 200. getResult hands both values to
 * ApiResult.fromResponseCode, so a non-200 reply yields its code with a null user.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.UserDto

/**
 * Fetches the signed-in user (the older form of GetPrivateProfile); UpdateMe writes the same path.
 */
class GetMe : ApiOperation<UserDto?> {

    private var statusCode: Int? = null

    private var userDto: UserDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.request {
                url("/user/me")
                method = HttpMethod.Get
            }
            // Set before decoding, so a body that fails to decode leaves statusCode at 200 with
            // userDto null. An exception thrown by the request itself leaves both fields null.
            statusCode = response.status.value
            if (statusCode == 200) {
                userDto = response.body<UserDto?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<UserDto?> = ApiResult.fromResponseCode(statusCode, userDto)
}
