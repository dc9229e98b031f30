/*
 * Sends the update DTO as a JSON POST to /item and turns the HTTP status into a Unit ApiResult,
 * ignoring any response body. execute must run before getResult, because only execute records the
 * status code.
 */
package xyz.calvevan.api.features.item

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.logging.Logger
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.request.UpdateItemValueRequestDto

class UpdateMyItem(private val dto: UpdateItemValueRequestDto) : ApiOperation<Unit> {

    /**
     * Written only after the POST returns, so a request that throws leaves it null.
     */
    private var responseCode: Int? = null

    private val logger = Logger.getLogger(this::class.java.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports them via the missing response code
        runCatching {
            val response = httpClient.post {
                url("/item")
                contentType(ContentType.Application.Json)
                setBody(dto)
            }

            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode)
    }
}
