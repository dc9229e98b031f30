/*
 * Lets Jackson choose the concrete content data class from the numeric type field already present
 * in the JSON, so this one interface can read any registered kind.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

import xyz.calvevan.dto2.content.ContentItemType

/**
 * With EXISTING_PROPERTY, Jackson reads the type field to choose a class, and the item's own type
 * property writes it back; its JsonValue id matches the names below.
 */
@JsonTypeInfo(
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        use = JsonTypeInfo.Id.NAME
)
/**
 * For example, type 12 selects HowWhyDataContentDto; ContentItemType ids 0 and 7 have no entry
 * here.
 */
@JsonSubTypes(
        JsonSubTypes.Type(value = MarkdownPageDataContentDto::class, name = "1"),
        JsonSubTypes.Type(value = OrbDataContentDto::class, name = "2"),
        JsonSubTypes.Type(value = SummaryPageDataContentDto::class, name = "3"),
        JsonSubTypes.Type(value = TestItemDataContentDto::class, name = "5"),
        JsonSubTypes.Type(value = VideoDataContentDto::class, name = "4"),
        JsonSubTypes.Type(value = TestItemAdvancedDataContentDto::class, name = "6"),
        JsonSubTypes.Type(value = PathwayDataContentDto::class, name = "8"),
        JsonSubTypes.Type(value = TileDataContentDto::class, name = "9"),
        JsonSubTypes.Type(value = IntroPageDataContentDto::class, name = "10"),
        JsonSubTypes.Type(value = MultiReviewDataContentItem::class, name = "11"),
        JsonSubTypes.Type(value = HowWhyDataContentDto::class, name = "12")
)
interface DataContentItem {
    val type: ContentItemType
}
