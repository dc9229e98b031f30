/*
 * Sends the private profile and optional public profile together as one JSON POST body, keeping
 * the status code and, for any status but 200, the response body as a message; getResult hands
 * both to ApiResult after execute has run.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.profile.PrivateProfileDto
import xyz.calvevan.dto.profile.PublicProfileDto
import xyz.calvevan.dto.profile.UpdateProfileRequestDto

internal class UpdatePrivateProfile(
    private val privateProfile: PrivateProfileDto,
    private val publicProfile: PublicProfileDto?,
) : ApiOperation<Unit> {
    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions are swallowed: a failed post leaves both fields null, while a failed body
        // read keeps the code without a message.
        runCatching {
            val response = httpClient.post {
                url("/user/profile")
                contentType(ContentType.Application.Json)
                setBody(
                    UpdateProfileRequestDto(privateProfileDto = privateProfile, publicProfileDto = publicProfile)
                )
            }
            responseCode = response.status.value
            // A 200 response leaves message null.
            if (response.status.value != 200) {
                message = response.body<String?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode, message)
}
