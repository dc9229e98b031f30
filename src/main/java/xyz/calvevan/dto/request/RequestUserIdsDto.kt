/*
 * Wraps a list of user IDs, which defaults to empty when omitted.
 */
package xyz.calvevan.dto.request

import java.util.UUID

data class RequestUserIdsDto(val userIds: List<UUID> = emptyList())
