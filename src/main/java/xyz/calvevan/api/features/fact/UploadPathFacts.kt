/*
 * Uploads a local file as a multipart CSV part to this path's facts endpoint, then records the
 * HTTP status and either the returned list of resource versions on 200 or the response text
 * otherwise. execute must run before getResult, which builds the ApiResult from those fields;
 * exceptions are swallowed, so a failed request leaves the code null.
 */
package xyz.calvevan.api.features.fact

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.append
import java.io.File
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class UploadPathFacts(
    private val pathId: UUID,
    private val file: File
) : ApiOperation<List<StaticResourceVersionDto>> {
    private var message: String? = null
    private var responseCode: Int? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.post("/facts/path/$pathId/csv") {
                setBody(MultiPartFormDataContent(formData {
                    // The whole file is read into memory; the part is named "file", typed text/csv
                    // and carries the file's name.
                    append("file", file.readBytes(), Headers.build {
                        append(HttpHeaders.ContentType, ContentType.Text.CSV)
                        append(HttpHeaders.ContentDisposition, "filename=${file.name}")
                    })
                }))
            }

            // Set before the body is read, so a failed parse still keeps the status.
            responseCode = response.status.value

            when(response.status.value) {
                200 -> {
                    responsePayload = response.body()
                }
                else -> {
                    // Every non-200 status keeps the body as plain text.
                    message = response.body()
                }
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> {
        // Falls back to the error message when there is no payload
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode, message)
    }

}
