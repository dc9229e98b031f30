/*
 * Fetches the caller's balance from the economy endpoint and wraps it in an ApiResult. execute
 * must run before getResult: it stores the status code and, only for a 200 reply, the decoded
 * GetUserBalanceResponseDto in fields that getResult then reads.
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
import xyz.calvevan.dto.response.GetUserBalanceResponseDto

class GetBalance() : ApiOperation<GetUserBalanceResponseDto> {

    private var responseCode : Int? = null
    private var responsePayload : GetUserBalanceResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions are discarded, so a failure in the request itself leaves responseCode null.
        runCatching {

            val request = HttpRequestBuilder().apply {
                url("/economy/me/balance")
                method = HttpMethod.Get
            }.let { HttpStatement(it, httpClient) }

            val response = request.execute()

            responseCode = response.status.value

            // Any other status keeps the payload null, so getResult falls back to the code-only
            // overload.
            if (responseCode != 200)
                return@runCatching
            responsePayload = response.body<GetUserBalanceResponseDto?>()
        }
    }

    override suspend fun getResult(): ApiResult<GetUserBalanceResponseDto> {
        responsePayload?.let {
            val result = ApiResult.fromResponseCode(responseCode, it)
            if(result != null)
                return result
        }
        return ApiResult.fromResponseCode(responseCode)
    }
}
