/*
 * Holds one tile-completion entry for a team feed, and its type defaults to TILE_COMPLETE.
 */
package xyz.calvevan.dto2.teamfeed

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.content.team.TeamFeedItemType

/**
 * It carries a tileId where path completion carries a recordId, and keeps elapsed time as a Long
 * of milliseconds.
 */
data class TeamFeedItemTileCompleteDto(
    override val type: TeamFeedItemType = TeamFeedItemType.TILE_COMPLETE,
    override val created: Instant,
    override val messageId: UUID,
    val userId: UUID,
    val tileId: UUID,
    val totalTimeSpentMillis: Long
): TeamFeedItemDto
