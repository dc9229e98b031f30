/*
 * Holds one free-text team message in a team feed. Its type defaults to TEAM_MESSAGE, so callers
 * can leave it out.
 */
package xyz.calvevan.dto2.teamfeed

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.content.team.TeamFeedItemType

data class TeamFeedItemTeamMessageDto(
    override val type: TeamFeedItemType = TeamFeedItemType.TEAM_MESSAGE,
    override val created: Instant,
    override val messageId: UUID,
    val message: String
) : TeamFeedItemDto
