/*
 * Fetches the map from pathway id to emoji with a GET. On 200 the body is decoded into that map.
 * On any other status the body is read as a String message instead. getResult passes along the
 * code with either the map or that message.
 */
package xyz.calvevan.api.features.path

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import java.util.UUID

/**
 * [String] value is an emoji
 */
class GetPathEmojis : ApiOperation<Map<UUID, String>> {
    private var responseCode: Int? = null
    private var responsePayload: Map<UUID, String>? = null
    /**
     * Holds the error body text for non-200 responses. It stays null on success or when the
     * request throws.
     */
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val builder = HttpRequestBuilder().apply {
                url("/pathway/v2/emojis")
                method = HttpMethod.Get
            }
            val response = HttpStatement(builder, httpClient).execute()
            responseCode = response.status.value

            if (responseCode == 200) {
                responsePayload = response.body()
            } else {
                message = response.body()
            }
        }
    }

    /**
     * A 500 response leaves the map null, so the result is built from 500 and the text read into
     * message.
     */
    override suspend fun getResult(): ApiResult<Map<UUID, String>> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode, message)
}
