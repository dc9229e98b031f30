/*
 * Asks the server to invalidate a credential by sending a GET with the secret UUID in the path. It
 * reports only the HTTP status as a value-less ApiResult, with a null code if execute never ran or
 * the request threw.
 */
package xyz.calvevan.api.features.auth

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import java.util.UUID
import java.util.logging.Logger
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class SignOut(private val secret: UUID) : ApiOperation<Unit> {
    private val logger = Logger.getLogger(this::class.java.simpleName)

    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val res = httpClient.get("/credentials/$secret/invalidate")

            responseCode = res.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode)
    }
}
