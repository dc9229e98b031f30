/*
 * Asks the server to activate one numbered version of a path's fact and wraps the reply as an
 * ApiResult holding a list of version records. execute stores the status code and either the
 * decoded list or the error text in fields, and getResult reads only those fields, so execute must
 * run first.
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

class ActivatePathFactVersion(private val pathId: UUID, private val version: Int) : ApiOperation<List<StaticResourceVersionDto>> {
    private var responseCode: Int? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // runCatching swallows any thrown error: if the request fails, responseCode stays null,
        // and if decoding fails, payload and message stay null.
        runCatching {
            val response: HttpResponse =
                httpClient.post("/facts/path/$pathId/$version/activate")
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
