package xyz.calvevan.dto.request

import java.util.UUID

/**
 * Used to send request to stop sharing the continent.
 * @param users is the list of users to stop sharing the continent with
 */
data class RequestUnshareContinentDto(val users: List<UUID>)
