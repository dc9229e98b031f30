/*
 * Common contract shared by every team feed item, so that Jackson can read a mixed list of items
 * back into the right concrete classes.
 */
package xyz.calvevan.dto2.teamfeed

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.team.TeamFeedItemType

/**
 * EXISTING_PROPERTY makes each subclass's own type field the discriminator. It is written out as
 * is and read back to choose the class, with no extra id field added.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "type",
)
/**
 * The incoming type value is compared as text with these names. For example, "6" yields
 * TeamFeedItemDailyChallengeDto.
 */
@JsonSubTypes(
    JsonSubTypes.Type(name = "2", value = TeamFeedItemPathEnrollDto::class),
    JsonSubTypes.Type(name = "1", value = TeamFeedItemOrbCompleteDto::class),
    JsonSubTypes.Type(name = "7", value = TeamFeedItemTileCompleteDto::class),
    JsonSubTypes.Type(name = "3", value = TeamFeedItemPathCompleteDto::class),
    JsonSubTypes.Type(name = "5", value = TeamFeedItemMemoryStrengthenedDto::class),
    JsonSubTypes.Type(name = "6", value = TeamFeedItemDailyChallengeDto::class),
    JsonSubTypes.Type(name = "8", value = TeamFeedItemCalvevanMessageDto::class),
    JsonSubTypes.Type(name = "9", value = TeamFeedItemTeamMessageDto::class),
)
interface TeamFeedItemDto {
    val type: TeamFeedItemType
    val created: Instant
    val messageId: UUID
}
