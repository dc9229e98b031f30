/*
 * Names the device and login destination for resending an email verification.
 */
package xyz.calvevan.dto2.account

import java.util.UUID

data class RequestResendEmailVerificationDto(
    val deviceId: UUID,
    val loginDestination: LoginDestination
)
