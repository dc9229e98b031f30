/*
 * Holds one path-completion entry for a team feed. Its type defaults to PATH_COMPLETE, so callers
 * can leave it out.
 */
package xyz.calvevan.dto2.teamfeed

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.content.team.TeamFeedItemType

/**
 * recordId is nullable here, so a completion can be built without a record.
 */
data class TeamFeedItemPathCompleteDto(
    override val type: TeamFeedItemType = TeamFeedItemType.PATH_COMPLETE,
    override val created: Instant,
    override val messageId: UUID,
    val userId: UUID,
    val recordId: UUID?,
    val totalTimeSpentMillis: Long
): TeamFeedItemDto
