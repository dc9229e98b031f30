/*
 * Pairs a device UUID with a password UUID in one immutable value.
 */
package xyz.calvevan.dto2.account

import java.util.UUID

data class RequestTokenVerificationResponseDto(val deviceId: UUID, val password: UUID)
