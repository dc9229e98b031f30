/*
 * Sends a DELETE to /user/me and reports only its status code through getResult, which must be
 * called after execute.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class DeleteMe() : ApiOperation<Unit> {

    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // runCatching discards any thrown exception, so a failed request leaves responseCode null
        // for getResult.
        httpClient.runCatching {
            val response = HttpStatement(HttpRequestBuilder().apply {
                url("/user/me")
                method = HttpMethod.Delete
            }, httpClient).execute()
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> =
        ApiResult.fromResponseCode(responseCode)

}
