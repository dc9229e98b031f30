/*
 * Same polymorphic scheme as ReleasedContentItem, but limited to the structural types (pathway,
 * tile, orb) and carrying no data payload.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType

/**
 * These names match the ReleasedContentItem names for the same kinds of item.
 */
@JsonSubTypes(
    JsonSubTypes.Type(
        PathwayStructureDto::class, name = "8"
    ),
    JsonSubTypes.Type(
        TileStructureDto::class, name = "9"
    ),
    JsonSubTypes.Type(
        OrbStructureDto::class, name = "2"
    )
)

@JsonTypeInfo(
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    use = JsonTypeInfo.Id.NAME,
    property = "type"
)
interface ReleasedContentStructureItem {
    val id: UUID
    val type: ContentItemType
    val maxContentLevel: ContentLevel
    val version: Int
}
