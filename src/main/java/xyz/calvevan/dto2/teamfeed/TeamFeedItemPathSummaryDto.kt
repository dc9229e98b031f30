package xyz.calvevan.dto2.teamfeed

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.content.team.TeamFeedItemType

/**
 * Feed entry for a learner's summary of a learning session on a pathway.
 *
 * recordId names the pathway record it opens.
 */
data class TeamFeedItemPathSummaryDto(
    override val type: TeamFeedItemType,
    override val created: Instant,
    override val messageId: UUID,
    val userId: UUID,
    val recordId: UUID,
): TeamFeedItemDto
