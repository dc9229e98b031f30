/*
 * Bundles one content item, one team and a list of user ids.
 */
package xyz.calvevan.dto2.contentProgress

import java.util.UUID

data class RequestContentItemTeamProgressDto(
    val contentItemId: UUID,
    val teamId: UUID,
    val users: List<UUID>
)
