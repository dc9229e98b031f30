/*
 * Sends a DELETE for one pathway id and keeps only the HTTP status code. getResult turns that code
 * into an ApiResult with no payload, so execute must run first.
 */
package xyz.calvevan.api.features.path

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import java.util.UUID

class DeletePath(
    private val id: UUID,
) : ApiOperation<Unit> {
    /**
     * Stays null until execute gets a response, and also when runCatching swallows an exception
     * thrown while sending.
     */
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val builder = HttpRequestBuilder().apply {
                url("/pathway/$id")
                method = HttpMethod.Delete
            }
            val response = HttpStatement(builder, httpClient).execute()
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode)
}
