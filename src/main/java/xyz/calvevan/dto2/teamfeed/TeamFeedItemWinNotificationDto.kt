package xyz.calvevan.dto2.teamfeed

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.content.team.TeamFeedItemType

/**
 * Feed entry for a notice from the team announcing a win in the cohort.
 */
data class TeamFeedItemWinNotificationDto(
    override val type: TeamFeedItemType,
    override val created: Instant,
    override val messageId: UUID,
): TeamFeedItemDto
