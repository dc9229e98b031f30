/*
 * Fetches the item of one type from a path with no user id, keeping the status code and, on 200
 * only, the decoded body for getResult, which must be called after execute.
 */
package xyz.calvevan.api.features.item

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

import java.util.logging.Logger

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.item.ItemDto
import xyz.calvevan.dto.item.ItemType

internal class GetMyItem(
    private val type: ItemType
) : ApiOperation<ItemDto> {
    private val logger = Logger.getLogger(this::class.java.simpleName)
    private var responseCode: Int? = null
    private var responsePayload: ItemDto? = null


    override suspend fun execute(httpClient: HttpClient) {
        // Any exception from the request or decoding is swallowed here, so a failed call can leave
        // both fields null.
        runCatching {
            httpClient.request("/item/$type") { method = HttpMethod.Get }.also {
                responseCode = it.status.value
                if (responseCode != 200) {
                    return@runCatching
                } else {
                    responsePayload = it.body()
                }
            }
        }
    }

    override suspend fun getResult(): ApiResult<ItemDto> =
        responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) } ?: ApiResult.fromResponseCode(responseCode)
}
