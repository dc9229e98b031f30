/*
 * Sends a POST asking the server to hoard one profile handle. It stores the status code and either
 * the decoded result or the error body text for getResult, so execute must run first.
 */
package xyz.calvevan.api.features.publicProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

import java.net.URLEncoder

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.profile.CheckHandleResultDto

class HoardHandle(private val handle: String) : ApiOperation<CheckHandleResultDto> {
    private var responsePayload: CheckHandleResultDto? = null
    private var responseCode: Int? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // runCatching discards thrown failures, leaving fields unset.
        runCatching {
            // URLEncoder uses form encoding, so a handle like "a b/c" enters the path as "a+b%2Fc"
            // and stays one segment.
            val path = "/profile/hoard/${URLEncoder.encode(handle, Charsets.UTF_8.name())}"
            val response = httpClient.prepareRequest {
                url(path)
                method = HttpMethod.Post
            }.execute()
            responseCode = response.status.value
            when (responseCode) {
                200 -> {
                    responsePayload = response.body()
                }
                else -> {
                    message = response.body()
                }
            }
        }
    }

    override suspend fun getResult(): ApiResult<CheckHandleResultDto> {
        // Falls back to the message form when nothing was decoded or the payload form returns
        // null.
        responsePayload?.let {
            val result = ApiResult.fromResponseCode(responseCode, it)
            if (result != null) {
                return result
            }
        }
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
