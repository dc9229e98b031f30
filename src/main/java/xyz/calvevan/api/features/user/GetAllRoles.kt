/*
 * Fetches the list of roles with a GET request and wraps it in an ApiResult. execute records the
 * status code and, only for a 200, the decoded RoleDto list, and getResult combines them after
 * execute.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.logging.Logger
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.access.RoleDto

class GetAllRoles() : ApiOperation<List<RoleDto>> {

    private var responseCode: Int? = null
    private var responsePayload: List<RoleDto>? = null
    private val logger: Logger = Logger.getLogger(javaClass.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        // runCatching swallows any thrown exception, so a body that fails to decode after a 200
        // leaves responseCode at 200 but the payload null.
        httpClient.runCatching {
            val response = HttpStatement(HttpRequestBuilder().apply {
                url("/user/roles")
                method = HttpMethod.Get
            }, httpClient).execute()
            responseCode = response.status.value
            if (responseCode==200) {
                responsePayload = response.body<List<RoleDto>?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<List<RoleDto>> {
        // An empty list is non-null and still goes through the two-argument overload.
        return ApiResult.fromResponseCode(responseCode, responsePayload ?: return ApiResult.fromResponseCode(responseCode))
    }

}
