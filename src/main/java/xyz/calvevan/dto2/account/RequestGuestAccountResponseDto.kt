/*
 * Holds the device ID and UUID password returned for a guest account.
 */
package xyz.calvevan.dto2.account

import java.util.UUID

data class RequestGuestAccountResponseDto(
    val deviceId: UUID,
    val password: UUID
)
