/*
 * Replays a stored buffered request and records only the HTTP status code it gets back. The
 * request type picks the call: a POST sends the stored payload as JSON, and a GET sends just the
 * URL. execute keeps the code in a mutable field and getResult turns it into a result with no
 * payload, so execute must run first on the same instance.
 */
package xyz.calvevan.api.features.buffer

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.BufferedApiRequest

class RetryApiRequest(private val entity: BufferedApiRequest) : ApiOperation<Unit> {

    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult then reports the missing response code.
        runCatching {
            // The when branches on the request type, and only the POST branch attaches a body.
            val response = when(entity.type) {
                xyz.calvevan.api.HttpMethod.POST -> {
                    httpClient.post(entity.url) {
                        contentType(ContentType.Application.Json)
                        setBody(entity.payload)
                    }
                }
                xyz.calvevan.api.HttpMethod.GET -> {
                    httpClient.get(entity.url)
                }
            }

            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode)
}
