/*
 * Fetches the list of hoard handles with a GET request and keeps the outcome in fields for a later
 * getResult call, so execute must run first. It stores the status code, plus the parsed list on
 * 200 or the body text otherwise, and getResult builds an ApiResult from them.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class GetHoardHandles : ApiOperation<List<String>> {
    private var responsePayload: List<String>? = null
    private var message: String? = null
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult then reports whatever was stored.
        runCatching {
            val request = HttpRequestBuilder().apply {
                url("/profile/hoard")
                method = HttpMethod.Get
            }

            val statement = HttpStatement(request, httpClient)

            val response = statement.execute()

            // Recorded before the body is read, so a body that fails to parse still leaves the
            // status code for getResult.
            responseCode = response.status.value

            when (responseCode) {
                200 -> responsePayload = response.body()
                else -> message = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<String>> {
        // A payload wins over the message. If execute never ran, code, payload and message are all
        // null, and fromResponseCode receives null for both arguments.
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode, message)
    }
}
