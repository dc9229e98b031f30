/*
 * Posts the wrapped user data as JSON to the user's own endpoint and stores only the HTTP status
 * code, which getResult turns into an ApiResult, so execute must run first.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.UserDto

internal class UpdateMe(private val userDto: UserDto) : ApiOperation<Unit> {
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Any exception from the request is caught and dropped here, so a failed call leaves
        // responseCode null.
        runCatching {
            val response = httpClient.post {
                url("/user/me")
                contentType(ContentType.Application.Json)
                setBody(userDto)
            }
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode)
}
