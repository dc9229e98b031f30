/*
 * Posts one item-value change as JSON to a given user's item endpoint and keeps only the HTTP
 * status code. getResult later turns that code into an ApiResult. execute must run before
 * getResult. Until it does, or if the request throws, the code stays null.
 */
package xyz.calvevan.api.features.item

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import java.util.UUID
import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.request.UpdateItemValueRequestDto

class UpdateItem(private val dto: UpdateItemValueRequestDto, private val userId: UUID) : ApiOperation<Unit> {
    /**
     * Null means no status has been received yet, or the request failed.
     */
    private var responseCode: Int? = null
    private val logger = Logger.getLogger(this::class.java.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; responseCode then stays null
        runCatching {
            val request = HttpRequestBuilder().apply {
                url("/item/user/${userId}")
                contentType(ContentType.Application.Json)
                setBody(dto)
                method = HttpMethod.Post
            }
            val response = HttpStatement(request, httpClient).execute()
            // Whatever status comes back is stored as its number. ApiResult.fromResponseCode
            // decides what that number means.
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        // Passes null through when execute failed or was never called.
        return ApiResult.fromResponseCode(responseCode)
    }
}
