/*
 * Holds one markdown page's progress record for ContentProgressItemDto, adding read history and
 * cumulativeTimeReading to the shared fields.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

/**
 * Null due, firstRead or lastRead are left out when Jackson serializes, and
 * progressExcludingSuspended defaults to 0f.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentProgressItemMarkdownPageDto(
  override val type: ContentItemType = ContentItemType.MARKDOWN_PAGE,
  override val contentItemId: UUID,
  override val changed: Instant,
  override val due: Instant?,
  override val progress: Float,
  override val totalTimeSpentMillis: Long,
  override val progressExcludingSuspended: Float = 0f,
  val firstRead: Instant?,
  val lastRead: Instant?,
  val timesRead: Int,
  val cumulativeTimeReading: Long,
) : ContentProgressItemDto
