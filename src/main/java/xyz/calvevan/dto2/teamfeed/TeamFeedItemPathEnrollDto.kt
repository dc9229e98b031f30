/*
 * Holds one path-enrollment entry for a team feed, and its type defaults to PATH_ENROLL.
 */
package xyz.calvevan.dto2.teamfeed

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.content.team.TeamFeedItemType

/**
 * Unlike the path-completion item, this one requires a recordId.
 */
data class TeamFeedItemPathEnrollDto(
    override val type: TeamFeedItemType = TeamFeedItemType.PATH_ENROLL,
    override val created: Instant,
    override val messageId: UUID,
    val userId: UUID,
    val recordId: UUID,
) : TeamFeedItemDto
