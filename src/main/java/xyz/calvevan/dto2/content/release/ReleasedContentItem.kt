/*
 * Common shape of released content items, with Jackson polymorphic deserialization keyed by the
 * item's own type field. Each implementation carries its payload in data, a fixed ContentItemType,
 * the highest content level it holds and a version number.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.DataContentItem

/**
 * Each subtype's name must equal the serialized value of its ContentItemType, for example "3"
 * selects SummaryPageDto.
 */
@JsonSubTypes(
    JsonSubTypes.Type(
        MarkdownPageDto::class, name = "1"
    ),
    JsonSubTypes.Type(
        OrbDto::class, name = "2"
    ),
    JsonSubTypes.Type(
        SummaryPageDto::class, name = "3"
    ),
    JsonSubTypes.Type(
        TestItemDto::class, name = "5"
    ),
    JsonSubTypes.Type(
        VideoPageDto::class, name = "4"
    ),
    JsonSubTypes.Type(
        TestItemAdvancedDto::class, name = "6"
    ),
    JsonSubTypes.Type(
        PathwayDto::class, name = "8"
    ),
    JsonSubTypes.Type(
        TileDto::class, name = "9"
    ),
    JsonSubTypes.Type(
        IntroPageDto::class, name = "10"
    ),
    JsonSubTypes.Type(
        MultiReviewDto::class, name = "11"
    ),
    JsonSubTypes.Type(
        HowWhyDto::class, name = "12"
    ),
)
/**
 * EXISTING_PROPERTY makes Jackson write the class's own type field unchanged and read that same
 * field to choose the subtype.
 */
@JsonTypeInfo(
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    use = JsonTypeInfo.Id.NAME,
    property = "type"
)
interface ReleasedContentItem {
    val id: UUID
    val data: DataContentItem
    val type: ContentItemType
    val maxContentLevel: ContentLevel
    val version: Int
}
