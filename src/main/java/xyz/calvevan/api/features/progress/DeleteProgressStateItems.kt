/*
 * Deletes chosen progress state items of one ProgressUpdateType by sending the type and item ids
 * as a JSON body in a DELETE to /progress_state/items; execute stores the status code and any
 * non-200 body text, which getResult hands to ApiResult.fromResponseCode.
 */
package xyz.calvevan.api.features.progress

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.ProgressUpdateType
import xyz.calvevan.dto.request.RequestDeleteProgressStateItems

class DeleteProgressStateItems(
    private val type: ProgressUpdateType,
    private val itemIds: List<UUID>
) : ApiOperation<Unit> {

    private var message: String? = null
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions are swallowed, so responseCode stays null if no response arrived.
        runCatching {
            val response = httpClient.delete {
                url("/progress_state/items")
                contentType(ContentType.Application.Json)
                setBody(RequestDeleteProgressStateItems(type, itemIds))
            }
            responseCode = response.status.value
            // A 200 reply leaves message null, while any other status, such as 404, stores the
            // body text.
            if (responseCode != 200) message = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode, message)
    }
}
