/*
 * Fetches the version records for one pathway with a GET request and holds the outcome until it is
 * read. execute stores the status code, then decodes the body as the DTO list on 200 or as a text
 * message otherwise. getResult turns those fields into an ApiResult, so it must run after execute.
 * runCatching swallows errors, leaving unset fields null.
 */
package xyz.calvevan.api.features.fact

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo

import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

internal class GetAllFactVersionsForPathway(
    private val pathId: UUID
) : ApiOperation<List<StaticResourceVersionDto>> {
    /**
     * Stays null if the request throws before a response arrives, so fromResponseCode receives a
     * null code.
     */
    private var responseCode: Int? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = HttpStatement(HttpRequestBuilder().apply {
                url("/facts/path/$pathId/versions")
                method = HttpMethod.Get
            }, httpClient).execute()
            responseCode = response.status.value
            // Only an exact 200 counts as success; 204 or 201 take the message branch.
            if (response.status.value == HttpStatusCode.OK.value) {
                @Suppress("UNCHECKED_CAST")
                responsePayload = response.call.bodyNullable(typeInfo<List<StaticResourceVersionDto>?>()) as List<StaticResourceVersionDto>?
            } else {
                message = response.call.bodyNullable(typeInfo<String?>()) as String?
            }
        }
    }

    /**
     * A non-null payload takes precedence; otherwise the message, possibly null, goes with the
     * same code.
     */
    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)
}
