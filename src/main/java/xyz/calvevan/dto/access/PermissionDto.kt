package xyz.calvevan.dto.access

import java.util.UUID

/**
 * One permission that a role grants.
 */
data class PermissionDto(
    val id: UUID,
    val name: String,
)
