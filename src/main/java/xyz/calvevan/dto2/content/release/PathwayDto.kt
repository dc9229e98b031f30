package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayDataContentDto

/**
 * Class which represents a transfer data object for the `Pathway`.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.BASIC_PATHWAYS)
data class PathwayDto(
    override val id: UUID,
    override val data: PathwayDataContentDto,
    override val type: ContentItemType = ContentItemType.PATHWAY,
    override val maxContentLevel: ContentLevel,
    override val version: Int,
    val tiles: List<TileDto>,
    val howWhy: List<HowWhyDto>?
) : ReleasedContentItem
