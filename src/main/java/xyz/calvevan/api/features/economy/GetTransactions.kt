/*
 * Fetches the caller's transactions between two instants. execute sends the GET and stores the
 * status code, plus the decoded list on HTTP 200, and getResult later builds an ApiResult from
 * that state.
 */
package xyz.calvevan.api.features.economy

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import java.time.Instant
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.economy.EconUserTransactionDto

class GetTransactions(
    private val from: Instant,
    private val to: Instant
) : ApiOperation<List<EconUserTransactionDto>> {
    private var responseCode: Int? = null
    private var responsePayload: List<EconUserTransactionDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            // Instants of 1000 ms and 5000 ms give "/economy/me/transactions/1000/5000".
            val response = httpClient.get("/economy/me/transactions/${from.toEpochMilli()}/${to.toEpochMilli()}")
            responseCode = response.status.value

            if (response.status.value == 200) {
                responsePayload = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<EconUserTransactionDto>> {
        // The payload overload is used only when a 200 body was decoded.
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
    }
}
