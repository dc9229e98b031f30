/*
 * Fetches a map from UUID to Int with a GET to /pathway/v2/versions and wraps it in an ApiResult.
 * execute records the status code and, on 200 only, the decoded map. getResult reads those fields,
 * so calling it before execute sees both as null.
 */
package xyz.calvevan.api.features.path

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class GetPathVersions : ApiOperation<Map<UUID, Int>> {

    private var responseCode: Int? = null
    private var responsePayload: Map<UUID, Int>? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are dropped; getResult reports whatever was recorded
        runCatching {
            val response: HttpResponse = HttpStatement(
                HttpRequestBuilder().apply {
                    url("/pathway/v2/versions")
                    method = HttpMethod.Get
                },
                httpClient
            ).execute()
            responseCode = response.status.value
            // A non-200 status such as 500 leaves the payload null, so getResult falls back to the
            // overload that takes only the code.
            if (responseCode == 200) responsePayload = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<Map<UUID, Int>> {
        return responsePayload
            ?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
    }
}
