/*
 * Fetches the migration status with a GET request. execute stores the status code and then either
 * the parsed DTO or the error text, and getResult converts these into an ApiResult.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.migration.MigrationProgressDto

/**
 * Fetches the account's migration status.
 */
class GetMigrationProgressOperation : ApiOperation<MigrationProgressDto> {
    private var _httpStatusCode: Int? = null
    private var _response: MigrationProgressDto? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val res = httpClient.request("/account/migration-status") {
            method = HttpMethod.Get
        }
        _httpStatusCode = res.status.value
        // The body is read exactly once, with its target type chosen by the status: a 200 is
        // parsed as the DTO, and any other status is read as a String.
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = res.body()
        } else {
            _httpErrorMsg = res.body()
        }
    }

    override suspend fun getResult(): ApiResult<MigrationProgressDto> {
        // A parsed DTO takes priority. Without one, the result carries the status and error text,
        // and both are null if execute was never called.
        return _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
