/*
 * Fetches a text-to-speech task by sending a GET request to a path built from the task id. It
 * records the status code and, only on 200, the decoded body. Callers run execute before
 * getResult, which hands the stored code and any payload to ApiResult.fromResponseCode.
 */
package xyz.calvevan.api.features.media

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.response.CreateSpeechResponseDto

class CheckTextToSpeechResult(
    private val taskId: String,
) : ApiOperation<CreateSpeechResponseDto> {
    private var responseCode: Int? = null
    private var responsePayload: CreateSpeechResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports whatever was recorded.
        runCatching {
            val response: HttpResponse = HttpStatement(HttpRequestBuilder().apply {
                url("/media/tts/$taskId")
                method = HttpMethod.Get
            }, httpClient).execute()
            responseCode = response.status.value
            // On a non-200 status, responsePayload stays null; this return leaves execute itself,
            // because runCatching is inline.
            if (responseCode != 200) return
            // The body is decoded as nullable, so an empty result also leaves the payload null and
            // sends getResult down the code-only branch.
            responsePayload = response.body<CreateSpeechResponseDto?>()
        }
    }

    override suspend fun getResult(): ApiResult<CreateSpeechResponseDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
}
