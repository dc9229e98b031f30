/*
 * Holds device details and optional onboarding settings for a guest account request.
 */
package xyz.calvevan.dto2.account

import com.fasterxml.jackson.annotation.JsonInclude
import xyz.calvevan.dto2.profile.DeviceType

/**
 * Null optional fields are dropped from the serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class RequestGuestAccountDto(
    val deviceName: String,
    val deviceType: DeviceType,
    val loginDestination: LoginDestination,
    val retentionExperiment: Boolean? = null,
    val utcOffsetSeconds: Int? = null,
    val countryIso2Sim: String? = null,
    val weeklyLearningGoalMinutes: Int? = null
)
