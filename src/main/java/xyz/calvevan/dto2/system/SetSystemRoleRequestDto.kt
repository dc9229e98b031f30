/*
 * Request that assigns a set of system roles, so no role repeats, to the user with the given UUID.
 */
package xyz.calvevan.dto2.system

import java.util.UUID

data class SetSystemRoleRequestDto(
    val userId: UUID,
    val roles: Set<SystemRoleDto>,
)
