/*
 * Enrolls a team in a certificate by POSTing a JSON enrollment request and keeps what the server
 * returned. The caller runs execute with a configured HttpClient, which records the status code
 * and either the decoded sync DTO or the error body. getResult then turns that stored state into
 * an ApiResult, so it reflects a response only after execute has finished.
 */
package xyz.calvevan.api.client.features.certification

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import java.util.UUID

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.certification.CertificationEnrollmentRequestDto
import xyz.calvevan.dto2.certification.CertificationSyncDto

class CertificationEnroll(
    private val teamId: UUID,
    private val certificateId: UUID,
    private val priorMean: Float?,
    private val priorStd: Float?
) : ApiOperation<CertificationSyncDto> {

    private var _response: CertificationSyncDto? = null
    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null


    override suspend fun execute(httpClient: HttpClient) {
        val result = httpClient.post("/certification/enroll") {
            contentType(ContentType.Application.Json)
            setBody(CertificationEnrollmentRequestDto(teamId, certificateId, priorMean, priorStd))
        }

        _httpStatusCode = result.status.value

        // Only status 200 is decoded as the DTO; any other code, including other 2xx codes, is
        // read as plain text.
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = result.call.body()
        } else {
            _httpErrorMsg = result.call.body()

        }
    }


    override suspend fun getResult(): ApiResult<CertificationSyncDto> {
        return _response?.let { ApiResult.withResult(it) } ?:
                ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
