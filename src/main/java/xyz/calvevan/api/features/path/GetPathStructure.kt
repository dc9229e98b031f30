/*
 * Fetches the pathway structure with a GET to /pathway/v2 and reports it as an ApiResult. execute
 * must run before getResult, because execute stores the status code and the decoded body in two
 * fields that getResult later reads. The body is decoded only when the status is 200.
 */
package xyz.calvevan.api.features.path

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.logging.Logger
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.response.GetPathwaysResponseDto

class GetPathStructure : ApiOperation<GetPathwaysResponseDto> {

    private val logger = Logger.getLogger(this::class.java.simpleName)

    private var responseCode: Int? = null
    private var responsePayload: GetPathwaysResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are dropped; getResult reports whatever was recorded
        runCatching {
            val response: HttpResponse = HttpStatement(
                HttpRequestBuilder().apply {
                    url("/pathway/v2")
                    method = HttpMethod.Get
                },
                httpClient
            ).execute()
            // The code is stored before decoding, so if body() throws, the code stays 200 while
            // the payload stays null.
            responseCode = response.status.value
            if (responseCode == 200) responsePayload = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<GetPathwaysResponseDto> {
        // A non-null payload implies a 200 status. Otherwise, as after a 404, only the code is
        // passed on, or null if no response arrived.
        return responsePayload
            ?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
    }
}
