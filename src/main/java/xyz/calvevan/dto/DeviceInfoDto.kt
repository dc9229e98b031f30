/*
 * Carries one device's id, name, messaging token, app version, type, last-used time and UTM
 * campaign tags.
 */
package xyz.calvevan.dto

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto.metric.DeviceType

/**
 * Only deviceId and lastUsed lack defaults; NON_NULL drops appVersion, deviceType and the utm
 * fields from Jackson output when null.
 */
data class DeviceInfoDto(
    val deviceId: UUID,
    val deviceName: String? = null,
    val firebaseMessagingToken: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val appVersion: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val deviceType: DeviceType? = null,
    val lastUsed: Instant,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val utmSource: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val utmMedium: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val utmCampaign: String? = null,
)
