/*
 * Fetches one avatar image pack by its UUID with a GET request and keeps the outcome in mutable
 * fields, so execute must run before getResult reports anything but an empty result.
 */
package xyz.calvevan.api.client.features.profile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.profile.AvatarImagePackDto

class GetAvatarImagePack(
    private val packId: UUID,
) : ApiOperation<AvatarImagePackDto> {

    private var _response: AvatarImagePackDto? = null
    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.get("/avatar-pack/$packId")
        _httpStatusCode = response.status.value
        // Only status 200 counts as success; any other code, including other 2xx codes, reads the
        // body as error text.
        if (response.status.value == HttpStatusCode.OK.value ) {
            _response = response.body<AvatarImagePackDto?>()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<AvatarImagePackDto> {
        // A 200 whose body decodes to null falls through to withoutResult with code 200 and a null
        // message.
        return _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
