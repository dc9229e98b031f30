/*
 * Response to an email verification request, carrying the device UUID and the expiry instant.
 */
package xyz.calvevan.dto2.account

import java.time.Instant
import java.util.UUID

data class RequestEmailVerificationResponseDto(
    val deviceId: UUID,
    val expires: Instant
)
