/*
 * Requests a transfer from one user to another by POSTing both ids in the path, then wraps the
 * status code and any error body in an ApiResult; execute must finish first, since both fields
 * stay null until a response arrives.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class TransferHandle(
    private val sourceUserId: UUID,
    private val destinationUserId: UUID
) : ApiOperation<Unit> {
    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; the outcome is reported through getResult
        runCatching {
            val statement = httpClient.prepareRequest {
                url("/profile/transfer/$sourceUserId/$destinationUserId")
                method = HttpMethod.Post
            }
            val response = statement.execute()
            responseCode = response.status.value

            // The body is read as text only on non-200 replies, to become the error message.
            if (responseCode != 200) {
                message = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
