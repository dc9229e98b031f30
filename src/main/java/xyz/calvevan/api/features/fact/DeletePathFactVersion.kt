/*
 * Sends a DELETE for one numbered version of a path's fact and wraps the reply as an ApiResult
 * holding a list of version records. execute keeps the status code plus either the decoded list or
 * the error body, and getResult turns that kept state into the result.
 */
package xyz.calvevan.api.features.fact

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.statement.HttpResponse

import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class DeletePathFactVersion(
    private val pathId: UUID,
    private val version: Int
) :
    ApiOperation<List<StaticResourceVersionDto>> {
    private var responseCode: Int? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response: HttpResponse =
                httpClient.delete("/facts/path/$pathId/$version/delete")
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
        if (responsePayload != null) {
            val result = ApiResult.fromResponseCode(responseCode, responsePayload!!)
            if (result != null) return result
        }

        return ApiResult.fromResponseCode(responseCode, message)
    }
}
