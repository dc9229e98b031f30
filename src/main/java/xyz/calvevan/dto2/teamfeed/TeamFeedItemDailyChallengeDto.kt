/*
 * Feed item for one user's daily challenge play, carrying a score, a crown and a list of result
 * ids. Its type defaults to DAILY_CHALLENGE_PLAY.
 */
package xyz.calvevan.dto2.teamfeed

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.team.TeamFeedItemType
import xyz.calvevan.dto2.profile.CrownType

data class TeamFeedItemDailyChallengeDto(
    override val type: TeamFeedItemType = TeamFeedItemType.DAILY_CHALLENGE_PLAY,
    override val created: Instant,
    override val messageId: UUID,
    val userId: UUID,
    val score: Int,
    val crown: CrownType,
    val result: List<UUID>,
) : TeamFeedItemDto
