/*
 * Fetches the list of certifications offered by the server with a GET that takes no parameters.
 * execute records the status and either the decoded list or the error text, and getResult reads
 * that state afterward.
 */
package xyz.calvevan.api.client.features.certification

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.certification.CertificationDto

class GetAvailableCertifications : ApiOperation<List<CertificationDto>> {

    private var _response: List<CertificationDto>? = null
    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null


    override suspend fun execute(httpClient: HttpClient) {
        val result = httpClient.get("/certification/available")

        _httpStatusCode = result.status.value

        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = result.call.body()
        } else {
            _httpErrorMsg = result.call.body()

        }
    }


    /**
     * A 200 with an empty list still yields a result, because only a null list falls back to
     * withoutResult; before execute both values are null.
     */
    override suspend fun getResult(): ApiResult<List<CertificationDto>> {
        return _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
