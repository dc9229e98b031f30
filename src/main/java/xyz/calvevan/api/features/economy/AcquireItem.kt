/*
 * Buys one item through the economy endpoint and wraps the HTTP outcome in an ApiResult. execute
 * must run first: it records the status code and, only on 200, the decoded TransactionResult,
 * which getResult later reads.
 */
package xyz.calvevan.api.features.economy

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.economy.TransactionResult
import xyz.calvevan.dto.item.ItemType

class AcquireItem(
    private val item: ItemType
) : ApiOperation<TransactionResult> {

    private var responseCode: Int? = null
    private var responsePayload: TransactionResult? = null

    override suspend fun execute(httpClient: HttpClient) {
        // runCatching discards any exception; if one comes before the status is read, responseCode
        // stays null.
        runCatching {

            val request = HttpRequestBuilder().apply {
                url("/economy/acquire/item/${item}")
                method = HttpMethod.Get
            }.let { HttpStatement(it, httpClient) }

            val response = request.execute()

            responseCode = response.status.value

            if (responseCode != 200)
                return@runCatching
            responsePayload = response.body<TransactionResult?>()
        }
    }

    override suspend fun getResult(): ApiResult<TransactionResult> {
        responsePayload?.let {
            val result: ApiResult<TransactionResult>? = ApiResult.fromResponseCode(responseCode, it)
            if(result != null)
                return result
        }
        // Reached when there is no payload or the payload overload returns null; only the code is
        // passed on.
        return ApiResult.fromResponseCode(responseCode)
    }
}
