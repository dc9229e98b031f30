/*
 * Requests the avatar pack versions endpoint and decodes a 200 body into a map from pack UUID to
 * Int, storing the body text for other statuses. getResult reads those shared fields, so it
 * depends on execute having run, and prefers the payload before falling back to the message.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class GetAvatarPackVersions : ApiOperation<Map<UUID, Int>> {

    private var responseCode: Int? = null
    private var responsePayload: Map<UUID, Int>? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response: HttpResponse = httpClient.get("/profile/avatar_pack/versions")
            responseCode = response.status.value
            if (responseCode == 200) {
                // A decode failure here is swallowed by runCatching after responseCode is already
                // set, so getResult sees the code but no payload or message.
                responsePayload = response.call.body()
            } else {
                message = response.call.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<Map<UUID, Int>> {
        val payload = responsePayload
        if (payload != null) {
            ApiResult.fromResponseCode(responseCode, payload)?.let { return it }
        }
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
