/*
 * Holds an SSO token, device details and optional onboarding settings for single sign-on.
 */
package xyz.calvevan.dto2.account

import com.fasterxml.jackson.annotation.JsonInclude
import xyz.calvevan.dto2.profile.DeviceType

/**
 * Null optional fields are dropped from serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class RequestSingleSignOnDto(
    val token: String,
    val deviceName: String,
    val deviceType: DeviceType,
    val loginDestination: LoginDestination,
    val accountConflictResolutionDto: AccountConflictResolutionDto = AccountConflictResolutionDto.NOT_SET,
    val retentionExperiment: Boolean? = null,
    val utcOffsetSeconds: Int? = null,
    val countryIso2Sim: String? = null,
    val weeklyLearningGoalMinutes: Int? = null
)
