/*
 * Feed item that holds only a plain text message. Its type defaults to CALVEVAN_MESSAGE, so
 * constructors need not pass it.
 */
package xyz.calvevan.dto2.teamfeed

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.team.TeamFeedItemType

data class TeamFeedItemCalvevanMessageDto(
    override val type: TeamFeedItemType = TeamFeedItemType.CALVEVAN_MESSAGE,
    override val created: Instant,
    override val messageId: UUID,
    val message: String,
) : TeamFeedItemDto
