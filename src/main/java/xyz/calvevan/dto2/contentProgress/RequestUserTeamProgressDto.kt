/*
 * Pairs one user and one team with a list of content item ids.
 */
package xyz.calvevan.dto2.contentProgress

import java.util.UUID

data class RequestUserTeamProgressDto(
    val userId: UUID,
    val teamId: UUID,
    val contentItems: List<UUID>
)
