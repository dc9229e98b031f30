/*
 * Pairs a user ID and UUID secret with device details for legacy sign-on.
 */
package xyz.calvevan.dto2.account

import java.util.UUID
import xyz.calvevan.dto2.profile.DeviceType

data class RequestLegacySignOnDto(
    val userId: UUID,
    val secret: UUID,
    val deviceName: String,
    val deviceType: DeviceType,
    val loginDestination: LoginDestination,
)
