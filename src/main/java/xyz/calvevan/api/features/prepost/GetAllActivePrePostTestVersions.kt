/*
 * Fetches the currently active prepost test versions with a parameterless GET and wraps them as an
 * ApiResult. execute stores the status and either the parsed PrePostTestVersionsDto or the error
 * text, and getResult reads those fields afterwards.
 */
package xyz.calvevan.api.features.prepost

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.prepost.PrePostTestVersionsDto

class GetAllActivePrePostTestVersions() : ApiOperation<PrePostTestVersionsDto> {
    private var message: String? = null
    private var responseCode: Int? = null
    private var responsePayload: PrePostTestVersionsDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports whatever was recorded.
        runCatching {
            // If the request itself throws, responseCode stays null, so getResult passes a null
            // code and a null message to fromResponseCode.
            val response = httpClient.request {
                url("/prepost/path/versions")
                method = HttpMethod.Get
            }
            responseCode = response.status.value
            when (response.status.value) {
                200 -> responsePayload = response.body()
                else -> {
                    // Any status other than 200, other 2xx codes included, has its body read as
                    // plain text.
                    message = response.body()
                }
            }
        }
    }

    override suspend fun getResult(): ApiResult<PrePostTestVersionsDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)

}
