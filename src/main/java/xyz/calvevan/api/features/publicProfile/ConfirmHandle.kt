/*
 * Posts a confirmation for one handle and keeps the HTTP status code, plus the body text on
 * non-200 replies, in fields that getResult hands to ApiResult, so execute must run first or both
 * fields stay null.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import java.net.URLEncoder
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import kotlin.text.Charsets

class ConfirmHandle(
    private val handle: String
) : ApiOperation<Unit> {

    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            // URLEncoder form-encodes the handle so it stays one path segment, e.g. "a b/c"
            // becomes "a+b%2Fc".
            val url = "/profile/confirm/" + URLEncoder.encode(handle, Charsets.UTF_8.name())
            val response: HttpResponse = httpClient.post(url)
            responseCode = response.status.value
            if (responseCode != 200) {
                message = response.call.body<String?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
