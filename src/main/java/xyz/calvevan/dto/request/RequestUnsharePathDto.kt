/*
 * Pairs one path ID with the list of user IDs to unshare it from.
 */
package xyz.calvevan.dto.request

import java.util.UUID

data class RequestUnsharePathDto(
  val pathId: UUID,
  val users: List<UUID>
)
