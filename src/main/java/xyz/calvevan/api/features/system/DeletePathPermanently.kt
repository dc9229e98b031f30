/*
 * Sends an HTTP DELETE for one UUID and keeps the status code, which getResult turns into an
 * ApiResult. Call execute first, or the code stays null.
 */
package xyz.calvevan.api.features.system

import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.ApiResult.Companion.fromResponseCode
import java.util.UUID

/**
 * Deletes a path permanently.
 */
internal class DeletePathPermanently(private val id: UUID) : ApiOperation<Unit> {
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Any thrown error is swallowed here, so a failed request leaves responseCode null for
        // getResult.
        runCatching {
            val response = httpClient.delete("/system/delete/$id")
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return fromResponseCode(responseCode)
    }
}
