/*
 * Sends a device DTO to the profile update-device endpoint and keeps the outcome for later
 * reading. execute does the POST and stores either the decoded DeviceDto (on status 200) or the
 * body text, plus the status code; getResult, called after execute, turns that stored state into
 * an ApiResult.
 */
package xyz.calvevan.api.client.features.profile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.profile.DeviceDto

internal class UpdateDevice(private val dto: DeviceDto) : ApiOperation<DeviceDto> {

    private var _response: DeviceDto? = null
    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.post("/profile/update-device") {
            contentType(ContentType.Application.Json)
            setBody(dto)
        }
        _httpStatusCode = response.status.value

        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body<DeviceDto?>()
        } else {
            _httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<DeviceDto> {
        // If execute never ran, the status was not 200, or a 200 body decoded to null, the status
        // code and error text go to withoutResult instead.
        return _response?.let {
            ApiResult.withResult(it)
        } ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
