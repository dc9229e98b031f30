/*
 * Looks up one public profile by handle with a GET request, storing the status code and either the
 * parsed PublicProfileDto on 200 or the body text otherwise. getResult, called after execute,
 * turns those fields into an ApiResult.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.net.URLEncoder
import kotlin.text.Charsets
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.profile.PublicProfileDto

class GetPublicProfile(private val handle: String) : ApiOperation<PublicProfileDto> {
    private var responsePayload: PublicProfileDto? = null
    private var message: String? = null
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult then reports whatever was stored.
        runCatching {
            val request = HttpRequestBuilder().apply {
                // URLEncoder applies form encoding, so "a/b" becomes "a%2Fb" and stays within one
                // path segment, while a space becomes "+".
                url("/profile/" + URLEncoder.encode(handle, Charsets.UTF_8.name()))
                method = HttpMethod.Get
            }

            val statement = HttpStatement(request, httpClient)

            val response = statement.execute()

            responseCode = response.status.value

            when (responseCode) {
                // If the body cannot be read as a PublicProfileDto, the exception is swallowed
                // with responseCode already 200 and no payload or message, so getResult passes 200
                // and null.
                200 -> responsePayload = response.body()
                else -> message = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<PublicProfileDto> {
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)
    }
}
