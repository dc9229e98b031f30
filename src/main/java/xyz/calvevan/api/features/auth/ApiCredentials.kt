/*
 * Holds a user ID and a secret, both as UUIDs.
 */
package xyz.calvevan.api.features.auth

import java.util.UUID

data class ApiCredentials(val userId: UUID, val secret: UUID)
