/*
 * Wraps the single verification UUID returned by a send-login-link response.
 */
package xyz.calvevan.dto.response

import java.util.UUID

data class SendLoginLinkResponseDto(
    val verification: UUID
)
