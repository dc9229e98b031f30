/*
 * Feed item naming a user and an orb for an orb completion. Its type defaults to ORB_COMPLETE, so
 * callers may omit it.
 */
package xyz.calvevan.dto2.teamfeed

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.team.TeamFeedItemType

data class TeamFeedItemOrbCompleteDto(
    override val type: TeamFeedItemType = TeamFeedItemType.ORB_COMPLETE,
    override val created: Instant,
    override val messageId: UUID,
    val userId: UUID,
    val orbId: UUID,
) : TeamFeedItemDto
