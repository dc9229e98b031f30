package xyz.calvevan.dto2.teamfeed

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.content.team.TeamFeedItemType

/**
 * Feed entry for a learner's reflection on a pathway, shown with the pathway's title.
 *
 * recordId names its pathway record.
 */
data class TeamFeedItemReflectionDto(
    override val type: TeamFeedItemType,
    override val created: Instant,
    override val messageId: UUID,
    val userId: UUID,
    val recordId: UUID,
    val title: String,
): TeamFeedItemDto
