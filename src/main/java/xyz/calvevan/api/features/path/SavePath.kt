/*
 * Saves a path by posting a RequestPathUpdateDto as JSON. It then keeps the status code and the
 * response body as text, which getResult combines into an ApiResult.
 */
package xyz.calvevan.api.features.path

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.request.RequestPathUpdateDto

class SavePath(private val dto: RequestPathUpdateDto) : ApiOperation<Unit> {
    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val request = HttpRequestBuilder().apply {
                url("/pathway/v2/save")
                contentType(ContentType.Application.Json)
                setBody(dto)
                method = HttpMethod.Post
            }
            val response = HttpStatement(request, httpClient).execute()
            responseCode = response.status.value
            // The body is read as the message for every status, success included; if reading it
            // throws, runCatching swallows the error, and responseCode is already stored while
            // message stays unset.
            message = response.call.body()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
