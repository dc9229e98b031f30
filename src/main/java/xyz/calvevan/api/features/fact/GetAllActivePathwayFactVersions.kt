/*
 * Wraps one GET of /facts/path/versions as an ApiOperation. execute sends it through the
 * HttpClient it is given and stores the status code in one field. It stores either the decoded
 * body or a text message in the other two. getResult turns these fields into an ApiResult through
 * ApiResult.fromResponseCode.
 */
package xyz.calvevan.api.features.fact

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.fact.PathCombinationFactVersionsDto

/**
 * Sends a GET for every active pathway's fact versions; call execute before getResult, since both
 * fields stay null until then.
 */
internal class GetAllActivePathwayFactVersions : ApiOperation<PathCombinationFactVersionsDto> {
    /**
     * Set as soon as a response arrives, before the body is read, so it carries the status even
     * when decoding then fails.
     */
    private var responseCode: Int? = null
    private var responsePayload: PathCombinationFactVersionsDto? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // runCatching swallows network and decoding failures, so on an exception responseCode may
        // stay null and getResult reports from that.
        runCatching {
            val response = HttpStatement(HttpRequestBuilder().apply {
                url("/facts/path/versions")
                method = HttpMethod.Get
            }, httpClient).execute()
            // Stored before decoding, so a body that fails to decode leaves responseCode set while
            // both responsePayload and message stay null. getResult then passes the code with a
            // null message.
            responseCode = response.status.value
            // Only 200 is decoded as the payload; any other status, including other 2xx codes, is
            // read as a text message.
            if (response.status.value == HttpStatusCode.OK.value) {
                responsePayload = response.call.bodyNullable(typeInfo<PathCombinationFactVersionsDto?>()) as PathCombinationFactVersionsDto?
            } else {
                // For a 404 reply, for example, responseCode becomes 404 and message holds the
                // reply body as text.
                message = response.call.bodyNullable(typeInfo<String?>()) as String?
            }
        }
    }

    /**
     * A decoded payload wins; a null body on 200 falls back to the message branch with a null
     * message.
     */
    override suspend fun getResult(): ApiResult<PathCombinationFactVersionsDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)
}
