/*
 * Reports this device's name, app version, push token and campaign parameters as JSON to the
 * current user's device endpoint, and records only the HTTP status. execute builds the request
 * body from the constructor values, and getResult reads the status it left behind.
 */
package xyz.calvevan.api.features.user

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.util.UUID

import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.request.RequestDeviceInfoUpdateDto

class UpdateDeviceInfo(
    private val secret: UUID,
    private val appVersion: Int,
    private val firebaseToken: String?,
    private val deviceName: String?,
    private val utmSource: String?,
    private val utmMedium: String?,
    private val utmCampaign: String?
) : ApiOperation<Unit> {
    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Errors from building or sending the request are caught, so responseCode stays null.
        runCatching {
            // A null deviceName falls back to "New device" and the device type is always Android;
            // the other nullable fields pass through unchanged.
            val dto = RequestDeviceInfoUpdateDto(
                deviceName ?: "New device",
                firebaseToken,
                appVersion,
                DeviceType.ANDROID,
                secret,
                utmSource,
                utmMedium,
                utmCampaign
            )
            val response = httpClient.post("/user/me/device") {
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> = ApiResult.fromResponseCode(responseCode)
}
