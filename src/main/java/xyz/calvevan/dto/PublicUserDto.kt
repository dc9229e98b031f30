/*
 * Public user profile in which the names, avatar, email and handle are nullable, and roles are
 * listed as UUIDs.
 */
package xyz.calvevan.dto

import java.time.Instant
import java.util.UUID

data class PublicUserDto(
    val userId: UUID,
    val firstName: String?,
    val lastName: String?,
    val avatarMediaId: UUID?,
    val email: String?,
    val created: Instant,
    val roles: List<UUID>,
    val progressStateMigrated: Boolean,
    val handle: String?
)
