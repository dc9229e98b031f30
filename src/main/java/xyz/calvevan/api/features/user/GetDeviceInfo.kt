/*
 * Fetches the current user's device info with a GET request. Two fields hold the outcome: execute
 * fills them and getResult reads them, so execute must run first. Before that, or if the request
 * throws, getResult gets a null status code.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.DeviceInfoDto

class GetDeviceInfo : ApiOperation<DeviceInfoDto> {

    private var statusCode: Int? = null

    private var deviceInfo: DeviceInfoDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        runCatching {
            val response = httpClient.request {
                url("/user/me/device")
                method = HttpMethod.Get
            }
            statusCode = response.status.value
            // The body is parsed only on a 200, so any other status leaves deviceInfo null.
            if(statusCode == 200) {
                deviceInfo = response.body<DeviceInfoDto?>()
            }
        }
    }

    override suspend fun getResult(): ApiResult<DeviceInfoDto> {
        return deviceInfo?.run {
            ApiResult.fromResponseCode(statusCode, this)
        } ?: ApiResult.fromResponseCode(statusCode)
    }
}
