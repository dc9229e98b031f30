/*
 * Asks the server to create a media entry. execute puts the media type, content type, optional
 * crop area and public flag into a JSON body, sends it with PUT and records the status code. It
 * decodes the body only when the status is 200. getResult then passes the recorded code, with the
 * payload when one was decoded, to ApiResult.fromResponseCode. If getResult is called before
 * execute, it passes a null code.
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
import xyz.calvevan.dto2.media.CropAreaDto
import xyz.calvevan.dto.MediaType
import xyz.calvevan.dto.request.CreateMediaRequestDto
import xyz.calvevan.dto.response.CreateMediaResponseDto

class CreateMedia(private val mediaType: MediaType, private val contentType: String, private val cropArea: CropAreaDto?, private val public: Boolean = false) :
    ApiOperation<CreateMediaResponseDto> {
    private var responseCode: Int? = null
    private var responsePayload: CreateMediaResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports whatever was recorded.
        runCatching {
            // cropArea may be null and goes into the body unchanged; public is false unless the
            // caller sets it.
            val dto = CreateMediaRequestDto(
                type = mediaType,
                contentType = contentType,
                crop = cropArea,
                public = public
            )
            val response: HttpResponse = HttpStatement(HttpRequestBuilder().apply {
                url("/media/create")
                contentType(ContentType.Application.Json)
                setBody(dto)
                method = HttpMethod.Put
            }, httpClient).execute()
            responseCode = response.status.value
            // Any other status, even another 2xx such as 201, yields no payload, so getResult
            // takes the code-only branch.
            if (responseCode != 200) return
            responsePayload = response.body<CreateMediaResponseDto?>()
        }
    }

    override suspend fun getResult(): ApiResult<CreateMediaResponseDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
}
