/*
 * Pairs a tile's data with its orbs, given as OrbStructureDto, and implements
 * ReleasedContentStructureItem instead of ReleasedContentItem.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude

import java.util.UUID

import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.TileDataContentDto

/**
 * data has no override modifier, so ReleasedContentStructureItem does not declare it.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.BASIC_PATHWAYS)
data class TileStructureDto(
    override val id: UUID,
        override val type: ContentItemType = ContentItemType.TILE,
    override val maxContentLevel: ContentLevel,
    override val version: Int,
    val data: TileDataContentDto,
    val orbs: MutableList<OrbStructureDto>
) : ReleasedContentStructureItem
