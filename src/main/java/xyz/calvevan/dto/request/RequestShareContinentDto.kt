package xyz.calvevan.dto.request

import java.util.UUID

/**
 * Used to send request to share the continent with selected users.
 * @param users is the list of users to share the continent with
 * @param write is the boolean indicating whether the user has permission to edit or just view continent
 */
data class RequestShareContinentDto(val users: List<UUID>, val write: Boolean)
