/*
 * Fetches the public profile of the user with the given UUID by GET, storing the status code and
 * either the parsed PublicProfileDto on 200 or the body text as message. execute has to run before
 * getResult reads these fields.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.profile.PublicProfileDto

class GetPublicProfileForUser(private val id: UUID) : ApiOperation<PublicProfileDto> {
    private var responsePayload: PublicProfileDto? = null
    private var message: String? = null
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult then reports whatever was stored.
        runCatching {
            val request = HttpRequestBuilder().apply {
                // UUID.toString gives the hyphenated hex form, which needs no percent-encoding in
                // a path.
                url("/profile/user/" + id)
                method = HttpMethod.Get
            }

            val statement = HttpStatement(request, httpClient)
            val response = statement.execute()
            responseCode = response.status.value

            // Any non-200 status, such as 404, has its body read as a String message.
            when (responseCode) {
                200 -> responsePayload = response.body()
                else -> message = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<PublicProfileDto> {
        // Returns the payload result when one was parsed, otherwise the message result, whose
        // message is null if the request threw before a body was read.
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)
    }
}
