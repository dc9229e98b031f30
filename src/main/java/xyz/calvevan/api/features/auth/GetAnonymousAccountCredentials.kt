/*
 * Fetches credentials for an anonymous account with a bodiless GET to /credentials/anonymous, and
 * keeps the status code plus, only on a 200, the decoded body. If getResult runs before execute,
 * or execute failed early, both fields are null and the code-only result is built from a null
 * code.
 */
package xyz.calvevan.api.features.auth

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.response.GetCredentialsResponseDto

class GetAnonymousAccountCredentials : ApiOperation<GetCredentialsResponseDto> {
    private var responseCode: Int? = null
    private var responsePayload: GetCredentialsResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Failures are swallowed; callers read the outcome through getResult()
        runCatching {
            val res = httpClient.get("/credentials/anonymous")

            responseCode = res.status.value

            when (responseCode) {
                // A 200 whose body decodes to null still sends getResult down the code-only path.
                200 -> responsePayload = res.body<GetCredentialsResponseDto?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<GetCredentialsResponseDto> {
        val payload = responsePayload
        if (payload != null) {
            val res = ApiResult.fromResponseCode(responseCode, payload)
            if (res != null) return res
        }

        return ApiResult.fromResponseCode(responseCode)
    }
}
