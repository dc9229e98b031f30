/*
 * Logs in by sending the user id and secret as two custom headers on a GET to the login endpoint,
 * and keeps only the status code; the response body is never read. getResult maps that code
 * directly to a Unit result, and the code is null if no response arrived.
 */
package xyz.calvevan.api.features.auth

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import java.util.UUID
import java.util.logging.Logger
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApiHeaders

class LoginWithCredentials(private val userId: UUID, private val secret: UUID) : ApiOperation<Unit> {
    private val logger = Logger.getLogger(this::class.java.simpleName)
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; callers read the outcome through getResult()
        runCatching {
            val res = httpClient.get(Auth.APP_LOGIN_ENDPOINT) {
                // UUID.toString gives the standard hyphenated form for both header values.
                headers.append(CalvevanApiHeaders.APP_LOGIN_USER_ID_HEADER, userId.toString())
                headers.append(CalvevanApiHeaders.APP_LOGIN_SECRET_HEADER, secret.toString())
            }

            responseCode = res.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode)
}
