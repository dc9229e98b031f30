package xyz.calvevan.dto.request

import java.util.UUID

/**
 * Used to send request to share the path with selected users.
 * @param pathId is the path we are sharing
 * @param users is the list of users to share the path with
 * @param write is the boolean indicating whether the user has permission to edit or just view path
 */
data class RequestSharePathDto(val pathId: UUID, val users: List<UUID>, val write: Boolean)
