/*
 * Deletes the progress updates stored under one user's UUID with a DELETE request and reports just
 * the status code. execute records the code that getResult later turns into an ApiResult, so
 * execute has to run first.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.UUID
import java.util.logging.Logger
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class DeleteProgressUpdates(private val userId: UUID) : ApiOperation<Unit> {

    private var responseCode: Int? = null
    private val logger: Logger = Logger.getLogger(javaClass.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions are swallowed by runCatching, and responseCode then stays null.
        httpClient.runCatching {
            val response = HttpStatement(HttpRequestBuilder().apply {
                url("/progress/${userId}")
                method = HttpMethod.Delete
            }, httpClient).execute()
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> =
        ApiResult.fromResponseCode(responseCode)

}
