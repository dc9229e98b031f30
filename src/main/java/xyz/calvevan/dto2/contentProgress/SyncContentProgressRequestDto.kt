/*
 * Carries a sync upload: progress updates, sessions and daily challenge activities are required
 * lists, while content ratings, general ratings and content edits default to null when not given.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import xyz.calvevan.dto2.activity.DailyChallengeActivityDto
import xyz.calvevan.dto2.activity.SessionDto
import xyz.calvevan.dto2.content.edits.ContentItemUserEditDto
import xyz.calvevan.dto2.rating.GeneralRatingDto
import xyz.calvevan.dto2.rating.UserContentItemRatingDto

/**
 * Null optional lists are left out when this object is written to JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SyncContentProgressRequestDto(
    val updates: List<ContentProgressItemDto>,
    val sessions: List<SessionDto>,
    val challengeActivities: List<DailyChallengeActivityDto>,
    val contentRatings: List<UserContentItemRatingDto>? = null,
    val generalRatings: List<GeneralRatingDto>? = null,
    val contentEdits: List<ContentItemUserEditDto>? = null,
    val lastSync: Instant
)
