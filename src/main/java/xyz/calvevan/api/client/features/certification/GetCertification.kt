/*
 * Retrieves one certification of a team by GET, with the team and certification UUIDs placed in
 * the path. execute must run first: it stores the status code and, depending on that code, either
 * the decoded DTO or the error text. getResult then converts that stored state to an ApiResult.
 */
package xyz.calvevan.api.client.features.certification

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode

import java.util.UUID

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.certification.CertificationDto

class GetCertification(
    private val teamId: UUID,
    private val certificationId: UUID
) : ApiOperation<CertificationDto> {

    private var _response: CertificationDto? = null
    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        val result = httpClient.get("/certification/$teamId/certification/$certificationId")

        _httpStatusCode = result.status.value

        // The body is read once per call, as the DTO on status 200 and as plain text for every
        // other code.
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = result.call.body()
        } else {
            _httpErrorMsg = result.call.body()
        }
    }

    override suspend fun getResult(): ApiResult<CertificationDto> {
        return _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
