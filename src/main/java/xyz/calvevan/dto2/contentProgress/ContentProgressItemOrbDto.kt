/*
 * Holds one orb's progress record for ContentProgressItemDto, adding only an optional completion
 * time to the shared fields.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

/**
 * Jackson omits due and completed when they are null, and type defaults to ORB.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentProgressItemOrbDto(
  override val type: ContentItemType = ContentItemType.ORB,
  override val contentItemId: UUID,
  override val changed: Instant,
  override val due: Instant?,
  override val progress: Float,
  override val totalTimeSpentMillis: Long,
  override val progressExcludingSuspended: Float = 0f,
  val completed: Instant?,
) : ContentProgressItemDto
