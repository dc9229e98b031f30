/*
 * Submits text for speech synthesis by POSTing it as JSON. It keeps the status code and, only on
 * 200, the decoded CreateSpeechResponseDto. CheckTextToSpeechResult fetches the same response type
 * by task id.
 */
package xyz.calvevan.api.features.media

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.request.CreateSpeechRequestDto
import xyz.calvevan.dto.response.CreateSpeechResponseDto

class CreateTextToSpeech(
    private val text: String,
) : ApiOperation<CreateSpeechResponseDto> {
     private var responseCode: Int? = null
     private var responsePayload: CreateSpeechResponseDto? = null

     override suspend fun execute(httpClient: HttpClient) {
         // Failures are swallowed; getResult reports whatever was recorded.
         runCatching {
             val dto = CreateSpeechRequestDto(
                 text = text,
             )
             val response: HttpResponse = HttpStatement(HttpRequestBuilder().apply {
                 url("/media/tts")
                 contentType(ContentType.Application.Json)
                 setBody(dto)
                 method = HttpMethod.Post
             }, httpClient).execute()
             responseCode = response.status.value
             if (responseCode != 200) return
             responsePayload = response.body<CreateSpeechResponseDto?>()
         }
     }

     /**
      * A non-null payload selects the two-argument fromResponseCode; otherwise only the code is
      * passed.
      */
     override suspend fun getResult(): ApiResult<CreateSpeechResponseDto> =
         responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
             ?: ApiResult.fromResponseCode(responseCode)

 }
