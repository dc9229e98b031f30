/*
 * Holds one intro page's progress record for ContentProgressItemDto, adding read timestamps and a
 * read count to the shared fields.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

/**
 * Jackson omits due, firstRead or lastRead from output when they are null, and type defaults to
 * INTRO_PAGE.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentProgressItemIntroPageDto(
  override val type: ContentItemType = ContentItemType.INTRO_PAGE,
  override val contentItemId: UUID,
  override val changed: Instant,
  override val due: Instant?,
  override val progress: Float,
  override val totalTimeSpentMillis: Long,
  override val progressExcludingSuspended: Float = 0f,
  val firstRead: Instant?,
  val lastRead: Instant?,
  val timesRead: Int,
) : ContentProgressItemDto
