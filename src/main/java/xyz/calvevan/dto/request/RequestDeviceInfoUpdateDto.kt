package xyz.calvevan.dto.request

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto.metric.DeviceType

/**
 * Device info sent to update the device entity.
 *
 * @param deviceName is the name of the device
 * @param firebaseMessagingToken is the firebase messaging token of the device
 * @param secret is the device secret
 * @param appVersion is the version number of app
 * @param deviceType type of device in our enum
 */
data class RequestDeviceInfoUpdateDto(
        val deviceName: String,
        val firebaseMessagingToken: String? = null,
        @JsonInclude(JsonInclude.Include.NON_NULL) val appVersion: Int? = null,
        @JsonInclude(JsonInclude.Include.NON_NULL) val deviceType: DeviceType? = null,
        val secret: UUID,
        @JsonInclude(JsonInclude.Include.NON_NULL) val utmSource: String? = null,
        @JsonInclude(JsonInclude.Include.NON_NULL) val utmMedium: String? = null,
        @JsonInclude(JsonInclude.Include.NON_NULL) val utmCampaign: String? = null
)
