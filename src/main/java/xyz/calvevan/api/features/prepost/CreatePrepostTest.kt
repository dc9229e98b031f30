/*
 * Creates a prepost test for a path by PUTting the JSON request DTO to that path's prepost route.
 * The outcome becomes an ApiResult over the returned version list. execute fills the status,
 * payload and message fields that getResult later reads.
 */
package xyz.calvevan.api.features.prepost

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.prepost.CreatePrePostTestRequestDto
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

class CreatePrepostTest(private val pathId: UUID, private val dto: CreatePrePostTestRequestDto) : ApiOperation<List<StaticResourceVersionDto>> {

    private var responseCode: Int? = null
    private var responsePayload: List<StaticResourceVersionDto>? = null
    /**
     * Holds a non-200 body read as text; stays null on success or when no response was read.
     */
    private var message: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; getResult reports from whatever state was recorded.
        runCatching {
            val response = httpClient.put {
                url("/prepost/path/$pathId")
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
            responseCode = response.status.value
            // On a 200 whose body fails to decode, responseCode stays 200 while both payload and
            // message stay null.
            if (responseCode == 200) {
                responsePayload = response.body()
            } else {
                message = response.body()
            }

        }
    }

    /**
     * Uses the message overload whenever no list was decoded, including the failed-decode case
     * above.
     */
    override suspend fun getResult(): ApiResult<List<StaticResourceVersionDto>> = responsePayload?.let {
        ApiResult.fromResponseCode(responseCode, it)
    } ?: ApiResult.fromResponseCode(responseCode, message)


}
