/*
 * Uploads an avatar image pack as JSON and reads back a list of static resource versions on
 * success, or the error text otherwise. execute fills the three fields and getResult turns them
 * into an ApiResult, so each result reflects the most recent execute call.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.profile.AvatarImagePackDto
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class SaveAvatarPack(private val dto: AvatarImagePackDto) : ApiOperation<List<StaticResourceVersionDto>> {

    private var responsePayload: List<StaticResourceVersionDto>? = null
    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.prepareRequest {
                url("/profile/avatar_pack")
                contentType(ContentType.Application.Json)
                setBody(dto)
                method = HttpMethod.Post
            }.execute()
            responseCode = response.status.value
            when (responseCode) {
                200 -> {
                    // body() decodes by the field's declared list type. A decode failure is
                    // swallowed by runCatching, leaving responsePayload null while responseCode is
                    // already 200.
                    responsePayload = response.body()
                }
                else -> {
                    message = response.body()
                }
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> {
        // A null from the payload form falls through to the message form with the same code.
        responsePayload?.let {
            val result = ApiResult.fromResponseCode(responseCode, it)
            if (result != null) {
                return result
            }
        }
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
