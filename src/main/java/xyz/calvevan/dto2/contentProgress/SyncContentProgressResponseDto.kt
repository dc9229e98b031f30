/*
 * Carries a sync reply: progress, activity-day, content-rating and edit lists are required,
 * general rating updates may be null, and updatedSyncTime holds the new sync instant.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import xyz.calvevan.dto2.activity.ActivityDayDto
import xyz.calvevan.dto2.content.edits.ContentItemUserEditDto
import xyz.calvevan.dto2.rating.GeneralRatingDto
import xyz.calvevan.dto2.rating.UserContentItemRatingDto

/**
 * Only generalRatingUpdates is nullable, so it is the only field this rule can omit.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SyncContentProgressResponseDto(
    val updates: List<ContentProgressItemDto>,
    val activityUpdates: List<ActivityDayDto>,
    val contentRatingUpdates: List<UserContentItemRatingDto>,
    val generalRatingUpdates: List<GeneralRatingDto>? = null,
    val contentEdits: List<ContentItemUserEditDto>,
    val updatedSyncTime: Instant
)
