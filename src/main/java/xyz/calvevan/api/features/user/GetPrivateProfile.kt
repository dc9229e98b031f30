/*
 * Loads the current user's private profile with a GET request. execute keeps the status code and
 * either the parsed profile on a 200 or the raw body text as a message otherwise. getResult
 * combines them afterwards.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.profile.PrivateProfileDto

class GetPrivateProfile : ApiOperation<PrivateProfileDto> {

    private var statusCode: Int? = null

    private var privateProfileDto: PrivateProfileDto? = null

    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.request {
                url("/user/profile")
                method = HttpMethod.Get
            }
            statusCode = response.status.value
            if(statusCode == 200) {
                privateProfileDto = response.body<PrivateProfileDto?>()
            } else {
                message = response.body<String?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<PrivateProfileDto> {
        return privateProfileDto?.run {
            ApiResult.fromResponseCode(statusCode, this)
        } ?: ApiResult.fromResponseCode(statusCode, message)
    }
}
