/*
 * Fetches one user's item of a given type with an HTTP GET and keeps the status code and, on 200
 * only, the decoded body in mutable fields. execute must run before getResult reads them.
 */
package xyz.calvevan.api.features.item

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

import java.util.UUID
import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.item.ItemDto
import xyz.calvevan.dto.item.ItemType

internal class GetItem(
    private val type: ItemType,
    private val userId: UUID
) : ApiOperation<ItemDto> {
    private val logger = Logger.getLogger(this::class.java.simpleName)
    private var responseCode: Int? = null
    private var responsePayload: ItemDto? = null


    override suspend fun execute(httpClient: HttpClient) {
        // Any exception from the request or body decoding is caught and dropped, so responseCode
        // stays null if no status was read.
        runCatching {
            httpClient.request("/item/$type/user/$userId") { method = HttpMethod.Get }.also {
                responseCode = it.status.value
                if (responseCode != 200) {
                    return@runCatching
                } else {
                    responsePayload = it.body()
                }
            }
        }
    }

    /**
     * Without a payload, only the status code is passed on.
     */
    override suspend fun getResult(): ApiResult<ItemDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode)
}
