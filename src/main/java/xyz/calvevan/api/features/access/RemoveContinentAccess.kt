/*
 * Revokes one user's access to a continent by sending a RequestUnshareContinentDto in the JSON
 * body of a DELETE request. Only the HTTP status is kept, and getResult turns it into an ApiResult
 * with no value. execute must therefore run before getResult.
 */
package xyz.calvevan.api.features.access

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.request.RequestUnshareContinentDto
import java.util.UUID

class RemoveContinentAccess(
    private val continentId: UUID,
    private val userId: UUID,
) : ApiOperation<Unit> {

    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            // Only a single-element user list is ever sent, built from userId.
            val dto = RequestUnshareContinentDto(
                users = listOf(userId),
            )
            val httpStatement = HttpRequestBuilder().apply {
                url(urlString = "/access/continents/$continentId/remove")
                contentType(type = ContentType.Application.Json)
                setBody(body = dto)
                // The user to remove travels only in the body of this DELETE request, not in the
                // URL, so the body and content type set above are required.
                method = HttpMethod.Delete
            }.let { requestBuilder ->
                HttpStatement(
                    builder = requestBuilder,
                    client = httpClient,
                )
            }
            val httpResponse = httpStatement.execute()
            // No status check happens here; every code, success or error, is stored as-is, and it
            // stays null if the call throws.
            responseCode = httpResponse.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(
            code = responseCode,
        )
    }
}
