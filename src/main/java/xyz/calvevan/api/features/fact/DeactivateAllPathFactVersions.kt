/*
 * Asks the server to deactivate every fact version of one path and wraps the reply as an ApiResult
 * holding a list of version records. execute records the status code and either the decoded list
 * or the error text, and getResult builds the result from that saved state afterwards.
 */
package xyz.calvevan.api.features.fact

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse

import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class DeactivateAllPathFactVersions(private val pathId: UUID) :
    ApiOperation<List<StaticResourceVersionDto>> {
    private var responseCode: Int? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response: HttpResponse =
                httpClient.post("/facts/path/$pathId/deactivate")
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

    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> {
        // The list is tried first. If fromResponseCode returns null for that code and list, the
        // message overload is used, which also covers a 200 whose body failed to decode.
        if (responsePayload != null) {
            val result = ApiResult.fromResponseCode(responseCode, responsePayload!!)
            if (result != null) return result
        }

        return ApiResult.fromResponseCode(responseCode, message)
    }
}
