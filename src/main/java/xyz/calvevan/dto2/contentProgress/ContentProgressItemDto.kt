/*
 * Declares the shared fields of a content progress item, which Jackson deserializes into one of
 * nine concrete classes chosen by the item's type value.
 */
package xyz.calvevan.dto2.contentProgress

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

/**
 * Jackson takes the type id from the item's own type property rather than adding a separate field,
 * so that property doubles as the class selector.
 */
@JsonTypeInfo(
  use = JsonTypeInfo.Id.NAME,
  include = JsonTypeInfo.As.EXISTING_PROPERTY,
  property = "type"
)
/**
 * Each name is the type id for one class, e.g. "9" selects ContentProgressItemTileDto.
 */
@JsonSubTypes(
  JsonSubTypes.Type(ContentProgressItemReviewDto::class, name = "11"),
  JsonSubTypes.Type(ContentProgressItemMarkdownPageDto::class, name = "1"),
  JsonSubTypes.Type(ContentProgressItemOrbDto::class, name = "2"),
  JsonSubTypes.Type(ContentProgressItemTileDto::class, name = "9"),
  JsonSubTypes.Type(ContentProgressItemPathwayDto::class, name = "8"),
  JsonSubTypes.Type(ContentProgressItemVideoPageDto::class, name = "4"),
  JsonSubTypes.Type(ContentProgressItemIntroPageDto::class, name = "10"),
  JsonSubTypes.Type(ContentProgressItemSummaryPageDto::class, name = "3"),
  JsonSubTypes.Type(ContentProgressItemHowWhyDto::class, name = "12"),
)
interface ContentProgressItemDto {
  val changed: Instant
  val contentItemId: UUID
  val due: Instant?
  val progress: Float
  val progressExcludingSuspended: Float
  val totalTimeSpentMillis: Long
  val type: ContentItemType
}
