/*
 * Email verification request naming the device, its type and where the login should lead.
 */
package xyz.calvevan.dto2.account

import xyz.calvevan.dto2.profile.DeviceType

data class RequestEmailVerificationDto(
    val email: String,
    val deviceName: String,
    val deviceType: DeviceType,
    val loginDestination: LoginDestination
)
