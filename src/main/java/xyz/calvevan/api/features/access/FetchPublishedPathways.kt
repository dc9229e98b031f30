/*
 * Fetches the list of published pathway UUIDs with a GET request and keeps the outcome for later.
 * execute stores the HTTP status and, only on a 200, the decoded list in two mutable fields.
 * getResult then turns those fields into an ApiResult, so execute must run first or both values
 * are still null.
 */
package xyz.calvevan.api.features.access

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import java.util.UUID
import java.util.logging.Logger

class FetchPublishedPathways : ApiOperation<List<UUID>> {

    private var responseCode: Int? = null
    private var responsePayload: List<UUID>? = null
    private val logger = Logger.getLogger(this::class.java.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        // Any exception, whether from the network or from decoding, is caught and dropped here, so
        // execute never throws; fields already set keep their values.
        runCatching {
            val httpStatement = HttpRequestBuilder().apply {
                url(urlString = "/access/continents/published/pathways")
                method = HttpMethod.Get
            }.let { requestBuilder ->
                HttpStatement(
                    builder = requestBuilder,
                    client = httpClient,
                )
            }
            val httpResponse = httpStatement.execute()
            responseCode = httpResponse.status.value
            // Any other status leaves responsePayload null: a 404, for example, yields code 404
            // with no value.
            when (responseCode) {
                200 -> {}
                else -> return@runCatching

            }
            val responseBody = httpResponse.body<List<UUID>?>()
            responsePayload = responseBody
        }
    }

    override suspend fun getResult(): ApiResult<List<UUID>> {
        // A non-null payload goes in as value; otherwise only the code is passed, which also
        // covers a 200 whose body failed to decode.
        val result = responsePayload?.let { successAwareFallbackPayload ->
            ApiResult.fromResponseCode(
                code = responseCode,
                value = successAwareFallbackPayload,
            )
        } ?: run {
            ApiResult.fromResponseCode(
                code = responseCode,
            )
        }
        return result
    }
}
