/*
 * Grants one user access to a continent by posting a RequestShareContinentDto as JSON. The
 * writeable flag decides whether write access is requested. execute records only the HTTP status,
 * and getResult maps that status to an ApiResult with no value, so it must be called after
 * execute.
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
import xyz.calvevan.dto.request.RequestShareContinentDto
import java.util.UUID

class GrantContinentAccess(
    private val continentId: UUID,
    private val userId: UUID,
    private val writeable: Boolean,
) : ApiOperation<Unit> {

    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            // The DTO takes a list of users, but this operation always sends exactly one, with
            // writeable copied into the write flag.
            val dto = RequestShareContinentDto(
                users = listOf(userId),
                write = writeable,
            )
            val httpStatement = HttpRequestBuilder().apply {
                url(urlString = "/access/continents/$continentId/grant")
                // Declares the body as JSON so the DTO set next is sent in that format.
                contentType(type = ContentType.Application.Json)
                setBody(body = dto)
                method = HttpMethod.Post
            }.let { requestBuilder ->
                HttpStatement(
                    builder = requestBuilder,
                    client = httpClient,
                )
            }
            val httpResponse = httpStatement.execute()
            // If the request throws before a response arrives, runCatching discards the error and
            // responseCode stays null.
            responseCode = httpResponse.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(
            code = responseCode,
        )
    }
}
