/*
 * Deletes all progress state with one DELETE to /progress_state and keeps only the status code,
 * which getResult turns into an ApiResult, so execute must run first.
 */
package xyz.calvevan.api.features.progress

import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.url

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class DeleteAllProgressUpdates : ApiOperation<Unit> {

    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Any thrown request error is swallowed, leaving responseCode null.
        runCatching {
            val response = httpClient.delete {
                url("/progress_state")
            }
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode)
    }
}
