/*
 * Fetches one avatar image pack by id. execute stores the status code and either the decoded
 * AvatarImagePackDto on 200 or the body text otherwise, and getResult later turns those fields
 * into an ApiResult, so execute must complete first.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.profile.AvatarImagePackDto

class GetAvatarPack(
    private val packId: UUID
) : ApiOperation<AvatarImagePackDto> {

    private var responseCode: Int? = null
    private var responsePayload: AvatarImagePackDto? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions from the request or decoding are caught and dropped, leaving the fields as
        // set before the failure.
        runCatching {
            val response: HttpResponse = httpClient.get("/profile/avatar_pack/$packId")
            responseCode = response.status.value
            if (responseCode == 200) {
                responsePayload = response.call.body()
            } else {
                message = response.call.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<AvatarImagePackDto> {
        val payload = responsePayload
        // The payload overload is tried only when a payload exists; if it returns null, the
        // message overload decides.
        if (payload != null) {
            ApiResult.fromResponseCode(responseCode, payload)?.let { return it }
        }
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
