/*
 * Feed item recording a user's memory strengthening, with the counts dueCorrect and dueWrong. Its
 * type defaults to MEMORY_STRENGTHENED.
 */
package xyz.calvevan.dto2.teamfeed

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.team.TeamFeedItemType

data class TeamFeedItemMemoryStrengthenedDto(
    override val type: TeamFeedItemType = TeamFeedItemType.MEMORY_STRENGTHENED,
    override val created: Instant,
    override val messageId: UUID,
    val userId: UUID,
    val dueCorrect: Int,
    val dueWrong: Int,
) : TeamFeedItemDto
