/*
 * Fetches the latest user edits by GET, storing the status code and, only on 200, the decoded
 * list; getResult builds its ApiResult from these fields, so execute must run first.
 */
package xyz.calvevan.api.features.edits

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.useredit.UserEditDto

class GetLatestEdits : ApiOperation<List<UserEditDto>> {

    private var responseCode: Int? = null
    private var responsePayload: List<UserEditDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Exceptions from the request or from decoding are caught and discarded, leaving both
        // fields unchanged.
        runCatching {
            httpClient.get("/edits/latest").let { response ->
                responseCode = response.status.value
                // Exits only the let block, so a non-200 response leaves responsePayload null.
                if (responseCode != 200) return@let
                responsePayload = response.body()
            }
        }
    }

    /**
     * A null payload selects the code-only overload.
     */
    override suspend fun getResult(): ApiResult<List<UserEditDto>> =
        responsePayload?.let { payload ->
            ApiResult.fromResponseCode(responseCode, payload)
        } ?: ApiResult.fromResponseCode(responseCode)
}
