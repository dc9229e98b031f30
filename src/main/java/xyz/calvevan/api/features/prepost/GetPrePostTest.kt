/*
 * Loads the pre/post test for one pathway with a GET request, storing the status code and either
 * the decoded test or the error body text. getResult builds an ApiResult from these afterwards, so
 * execute must be called first.
 */
package xyz.calvevan.api.features.prepost

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.prepost.PrePostTestDto

class GetPrePostTest(private val pathId: UUID) : ApiOperation<PrePostTestDto> {
    private var responseCode: Int? = null

    private var responsePayload: PrePostTestDto? = null

    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions stop here, so a network error leaves responseCode null.
        runCatching {
            val response = httpClient.request(HttpRequestBuilder().apply {
                url("/prepost/path/${pathId}")
                method = HttpMethod.Get
            })
            responseCode = response.status.value

            if (responseCode == 200) {
                responsePayload = response.body<PrePostTestDto?>()
            } else {
                message = response.body<String?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<PrePostTestDto> {
        // Without a payload, the stored message is used. It stays null after a 200 response whose
        // body decoded to null.
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?:
                ApiResult.fromResponseCode<PrePostTestDto>(responseCode, message)
    }
}
