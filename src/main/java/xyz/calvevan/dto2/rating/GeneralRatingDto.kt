/*
 * Holds one general rating with its device, score, change time and optional comment.
 */
package xyz.calvevan.dto2.rating

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import xyz.calvevan.dto2.profile.DeviceType

/**
 * A null comment is left out of the serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class GeneralRatingDto(
    val type: GeneralRatingType,
    val deviceType: DeviceType,
    val rating: Int,
    val lastChange: Instant,
    val comment: String?
)
