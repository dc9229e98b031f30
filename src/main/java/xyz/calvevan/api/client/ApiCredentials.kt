/*
 * Identifies a device to the API, with an optional password and email.
 */
package xyz.calvevan.api.client

import java.util.UUID

data class ApiCredentials(
    val deviceId: UUID,
    val password: UUID?,
    val email: String?,
)
