/*
 * Names a content item and the source and destination teams for its transfer.
 */
package xyz.calvevan.dto2.content.team

import java.util.UUID

data class ContentItemTransferTeamsRequestDto(
    val itemId: UUID,
    val sourceTeam: UUID,
    val destinationTeam: UUID
)
