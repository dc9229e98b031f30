/*
 * Sends an account DTO as a JSON POST to the update-account path and stores the reply in private
 * fields, which getResult later turns into an ApiResult. execute has to finish before getResult is
 * called.
 */
package xyz.calvevan.api.client.features.profile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.profile.AccountDto

class UpdateAccount(
    private val dto: AccountDto,
) : ApiOperation<AccountDto> {

    /**
     * All three fields stay null until execute runs. After one execute the status is always set,
     * along with either the error message or the response.
     */
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null
    private var _response: AccountDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        val hr = HttpRequestBuilder().also { b ->
            b.url("/profile/update-account")
            b.contentType(ContentType.Application.Json)
            b.setBody(dto)
            b.method = HttpMethod.Post
        }

        val st = HttpStatement(hr, httpClient)
        val resp = st.execute()

        val statusCode = resp.status.value
        _httpStatusCode = statusCode
        // Only an exact 200 counts as success. Any other code, including other 2xx codes, takes
        // the error branch, so a 201 reply is read as a String error message.
        when (statusCode) {
            HttpStatusCode.OK.value -> {
                _response = resp.call.body()
            }
            else -> {
                _httpErrorMsg = resp.call.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<AccountDto> {
        // A parsed response takes priority. Otherwise the status and message go to withoutResult,
        // and both are null if execute never ran.
        return _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
