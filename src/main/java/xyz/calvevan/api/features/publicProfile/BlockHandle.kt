/*
 * Sends a POST to block one handle, keeping the status code and, when it is not 200, the body text
 * as a message; getResult reads only those fields, so call it after execute.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.url
import java.net.URLEncoder
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class BlockHandle(private val handle: String) : ApiOperation<Unit> {
    private var message: String? = null
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Errors are swallowed; getResult reports from whatever was recorded.
        runCatching {
            val response =
                httpClient.post {
                    // Encoding the handle keeps a slash or space in it from changing the path.
                    url("/profile/block/${URLEncoder.encode(handle, "UTF-8")}")
                }

            responseCode = response.status.value
            if (responseCode != 200) {
                message = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode, message)
}
