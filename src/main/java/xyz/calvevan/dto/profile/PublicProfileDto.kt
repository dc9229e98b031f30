/*
 * Carries the profile fields of one user as a Jackson-serialized data class, pairing required
 * identity fields with optional avatar, streak, challenge and pathway statistics. Each optional
 * field is nullable, defaults to null and is marked to be left out of the JSON when null.
 */
package xyz.calvevan.dto.profile

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID

/**
 * Because every optional field defaults to null, a profile built from only userId, handle and
 * created serializes with just those three plus pathwaysPublic and ratingsPublic, both true.
 */
data class PublicProfileDto(
    val userId: UUID,
    val handle: String,
    val created: Instant,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val avatarBody: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val avatarGear: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val avatarBackgroundGradient: String? = null,
    // True if we should show data about the user's pathways to other users
    val pathwaysPublic: Boolean = true,
    // True if we should show data about the user's ratings.
    val ratingsPublic: Boolean = true,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val currentStreakLength: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val currentStreakDay: Instant? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val currentStreakFrozen: Boolean? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val longestStreak: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val challengeCrownsGold: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val challengeCrownsDiamond: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val challengeParticipationCount: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val challengeCumulativeScore: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val completedTiles: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val pathwayData: List<PublicPathDataDto>? = null,
)
