/*
 * Shares a pathway by POSTing the request DTO as JSON to that pathway's share route, keeping only
 * the HTTP status. execute records the code, and getResult turns it into a payload-free ApiResult,
 * so getResult sees null until execute has run.
 */
package xyz.calvevan.api.features.path

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.request.RequestSharePathDto

class SharePath(private val dto: RequestSharePathDto) : ApiOperation<Unit> {

    /**
     * Stays null if execute never ran or the request threw before a response arrived.
     */
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports from whatever state was recorded.
        runCatching {
            val response = httpClient.post {
                url("/pathway/${dto.pathId}/share")
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
            responseCode = response.status.value

        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(
        code = responseCode,
    )
}
