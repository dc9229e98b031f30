/*
 * Fetches the version list for one experiment with a GET request and keeps the outcome in mutable
 * fields until getResult reads it. Call execute before getResult, or every field is still null and
 * the result is built from a null code. On status 200 the body is decoded as a list of DTOs. Any
 * other status stores the body text as the message.
 */
package xyz.calvevan.api.features.lab

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class GetExperimentVersions(private val experimentId: UUID): ApiOperation<List<StaticResourceVersionDto>> {
    private var responsePayload: List<StaticResourceVersionDto>? = null
    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Errors are dropped here; getResult works from whatever state was set.
        runCatching {
            val builder = HttpRequestBuilder()
            builder.url("/experiments/$experimentId/versions")
            builder.method = HttpMethod.Get
            val response = HttpStatement(builder, httpClient).execute()
            responseCode = response.status.value
            if (responseCode == 200) {
                @Suppress("UNCHECKED_CAST")
                responsePayload = response.call.bodyNullable(typeInfo<List<StaticResourceVersionDto>?>()) as List<StaticResourceVersionDto>?
            } else {
                message = response.call.bodyNullable(typeInfo<String?>()) as String?
            }
        }
    }

    /**
     * When the payload is null (a non-200 status, an exception, or a 200 with an empty body), the
     * result falls back to the response code and message.
     */
    override suspend fun getResult() =
        (responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) })
            ?: ApiResult.fromResponseCode(responseCode, message)
}
