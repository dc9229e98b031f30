/*
 * Describes a released Pathway's structure: its identity, type, content level, version and data,
 * with its tiles given as TileStructureDto items rather than the TileDto items in PathwayDto.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayDataContentDto

/**
 * The type defaults to ContentItemType.PATHWAY when a caller leaves it out, and null properties
 * are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.BASIC_PATHWAYS)
data class PathwayStructureDto(
    override val id: UUID,
    override val type: ContentItemType = ContentItemType.PATHWAY,
    override val maxContentLevel: ContentLevel,
    override val version: Int,
    val tiles: List<TileStructureDto>,
    val data: PathwayDataContentDto
) : ReleasedContentStructureItem
