/*
 * Asks the server by POST to move a hoarded handle to the user whose id ends the path. It records
 * only the status code and, on non-200 replies, the body text.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

import java.net.URLEncoder
import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class RetrieveHandleFromHoard(
    private val handle: String,
    private val destinationUserId: UUID
) : ApiOperation<Unit> {

    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions are swallowed here, so a failed request leaves responseCode null when
        // getResult runs.
        runCatching {
            val path = "/profile/hoard/transfer/${
                URLEncoder.encode(
                    handle,
                    Charsets.UTF_8.name()
                )
            }/$destinationUserId"
            val response = httpClient.prepareRequest {
                url(path)
                method = HttpMethod.Post
            }.execute()
            responseCode = response.status.value
            when (responseCode) {
                // Success reads no body; the Unit result depends only on the code.
                200 -> {}
                else -> {
                    message = response.body()
                }
            }
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
