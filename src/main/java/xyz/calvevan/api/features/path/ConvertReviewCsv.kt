/*
 * Uploads a CSV file as multipart form data to a review conversion endpoint and stores the outcome
 * for getResult. execute fills three fields: the status code, then either the parsed payload on
 * 200 or the body as a text message. getResult prefers the payload and falls back to the message,
 * so it is meaningful only after execute has run. If the request throws, all three fields stay
 * null.
 */
package xyz.calvevan.api.features.path

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.append
import java.io.File
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.path.MultiReviewConversionResultDto

class ConvertReviewCsv(private val file: File) : ApiOperation<MultiReviewConversionResultDto> {

    private var responseCode: Int? = null
    private var responsePayload: MultiReviewConversionResultDto? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        try {
            httpClient.post("/pathway/v2/reviews/convert") {
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            // The whole file is read into memory before sending, and the part
                            // carries a CSV content type and the file's name.
                            val data = file.readBytes()
                            val headers = HeadersBuilder()
                            headers.append(HttpHeaders.ContentType, ContentType.Text.CSV)
                            headers.append(HttpHeaders.ContentDisposition, "filename=${file.name}")
                            append("file", data, headers.build())
                        }
                    )

                )
            }.let { response ->
                response.status.value.also {
                    responseCode = it
                    // Only status 200 is parsed as the result type, and any other status keeps the
                    // raw body as the message.
                    if (it == 200) {
                        responsePayload = response.body()
                    } else {
                        message = response.body()
                    }
                }
            }
        } catch (t: Throwable) {
            // a failed request leaves the response state unset
        }
    }

    override suspend fun getResult(): ApiResult<MultiReviewConversionResultDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)
}
