/*
 * Holds a named role with its ID and permission list.
 */
package xyz.calvevan.dto.access

import java.util.UUID

data class RoleDto(
    val id: UUID,
    val name: String,
    val permissions: List<PermissionDto>,
)
