/*
 * Response to an email change request: a device UUID and the instant it expires.
 */
package xyz.calvevan.dto2.account

import java.time.Instant
import java.util.UUID

data class RequestChangeEmailResponseDto(
    val deviceId: UUID,
    val expires: Instant
)
