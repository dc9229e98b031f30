/*
 * Request body to rate the app overall from one device, with an optional comment.
 */
package xyz.calvevan.dto2.rating

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import xyz.calvevan.dto2.profile.DeviceType

/**
 * A null comment is left out when serialized.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class RateAppOverallRequestDto(
    val rating: Int,
    val deviceType: DeviceType,
    val lastChange: Instant,
    val comment: String?
)
