/*
 * Fetches the combined facts for one path with a GET request, then keeps the status code and
 * either the decoded facts or an error text. execute must run before getResult, which builds the
 * ApiResult from those fields.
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
import xyz.calvevan.dto.fact.PathCombinationFactsDto

internal class GetPathFacts(
    private val pathId: UUID
) : ApiOperation<PathCombinationFactsDto> {
    private var responseCode: Int? = null
    private var responsePayload: PathCombinationFactsDto? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions from sending or decoding are caught and dropped, so execute returns normally
        // and getResult reports whatever fields were set before the failure.
        runCatching {
            val response = HttpStatement(HttpRequestBuilder().apply {
                url("/facts/path/$pathId")
                method = HttpMethod.Get
            }, httpClient).execute()
            responseCode = response.status.value
            if (response.status.value == HttpStatusCode.OK.value) {
                // If a 200 body decodes to null, the payload stays null and getResult falls
                // through to the message branch with code 200 and a null message.
                responsePayload = response.call.bodyNullable(typeInfo<PathCombinationFactsDto?>()) as PathCombinationFactsDto?
            } else {
                message = response.call.bodyNullable(typeInfo<String?>()) as String?
            }
        }
    }

    /**
     * The payload branch is chosen whenever decoding produced a value; otherwise the error text is
     * paired with the stored code.
     */
    override suspend fun getResult(): ApiResult<PathCombinationFactsDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)
}
